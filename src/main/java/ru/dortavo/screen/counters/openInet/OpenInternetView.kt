/*
 * The presenter drives this contract: it toggles the skeleton, content and error panels, pushes
 * screen data in, and subscribes to the back, refresh and tariff-click event streams.
 */
package ru.dortavo.screen.counters.openInet

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.screen.counters.openInet.model.OpenInternetDetails

interface OpenInternetView : MvpView {

    /**
     * Each flag defaults to false, so a call that names one flag leaves the other two false.
     */
    fun showViews(
        showSkeleton: Boolean = false,
        showContent: Boolean = false,
        showError: Boolean = false
    )

    fun setScreenData(diagramValues: OpenInternetDetails?)

    fun onBack(): Observable<Unit>

    fun onRefresh(): Observable<Unit>

    fun onTariffClick(): Observable<Unit>

}
