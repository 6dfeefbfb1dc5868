/*
 * The view contract the presenter drives: it renders the title, the loading or error state and the
 * details, and emits the refresh and back events.
 */
package ru.dortavo.screen.counters.details

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.DataCounterGroupDetails

interface ICounterDetailsView : MvpView {
    fun showTitle(title: String)

    /**
     * With both flags false, the content state is shown.
     */
    fun showViews(showLoading: Boolean = false, showError: Boolean = false)

    fun fillCountersGroupDetails(counters: List<DataCounterGroupDetails>)

    fun onRefresh(): Observable<Unit>

    fun onBack(): Observable<Unit>
}
