/*
 * Declares what the services presenter drives: the back, refresh, reload, subscribe and
 * unsubscribe streams it subscribes to on attach, and display calls for the tab list, visibility
 * states, confirmation dialogs and success messages.
 */
package ru.dortavo.screen.services

import io.reactivex.Observable
import kotlin.Unit
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.screen.services.models.Service
import ru.dortavo.screen.services.tabs.ServicesViewHolder

interface ServiceView : MvpView {

    fun onBack(): Observable<Unit>

    fun onRefresh(): Observable<Unit>

    fun onReloadServiceClick(): Observable<Service>

    fun onSubscribeServiceClick(): Observable<Service>

    fun onUnsubscribeServiceClick(): Observable<Service>

    fun showServices(services: List<ServicesViewHolder<*>>)

    /**
     * Every flag defaults to false, so a call turns off each state it does not name.
     */
    fun setViewVisibility(
        isContentVisible: Boolean = false,
        isErrorVisible: Boolean = false,
        isLoadingVisible: Boolean = false,
        isRefreshEnabled: Boolean = false
    )

    fun showSuccessSubscribe(isSubscribe: Boolean)

    fun showDialogSubscribe(service: Service)

    fun showDialogUnsubscribe(service: Service)

}
