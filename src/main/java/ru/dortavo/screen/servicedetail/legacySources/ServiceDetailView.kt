/*
 * Contract between the service detail screen and its presenter: the Unit-returning methods are
 * commands that switch loading, content, error and dialog states, while the Observable methods
 * expose user actions for the presenter to subscribe to.
 */
package ru.dortavo.screen.servicedetail.legacySources

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.ServiceDetails
import ru.dortavo.data.model.ServiceParameters

/**
 * Интерфейс отображения экрана деталей услуги.
 */
interface ServiceDetailView : MvpView {
    fun setSubscribeButtonLoading(isLoading: Boolean)

    fun setUnsubscribeButtonLoading(isLoading: Boolean)

    /**
     * All three flags default to false, so callers name only the states they want shown.
     */
    fun setViewVisibility(isContentVisible: Boolean = false, isErrorVisible: Boolean = false, isLoading: Boolean = false)

    fun showServiceDetail(details: ServiceDetails, parameters: List<ServiceParameters>)

    fun showDialogSubscribe()

    fun showDialogUnsubscribe()

    fun showSuccessSubscribe(isSubscribe: Boolean)

    fun onClickSubscribe(): Observable<Unit>

    fun onClickUnSubscribe(): Observable<Unit>

    fun onRefresh(): Observable<Unit>

    fun onBackClick(): Observable<Unit>
}
