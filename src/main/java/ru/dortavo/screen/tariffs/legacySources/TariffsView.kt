/*
 * View contract the tariffs presenter drives: it receives content through showTariffs, toggles
 * which of four panes is visible, and emits back and refresh events as Observables.
 */
package ru.dortavo.screen.tariffs.legacySources

import io.reactivex.Observable

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.screen.tariffs.legacySources.tabs.AllTariffViewModel
import ru.dortavo.screen.tariffs.legacySources.tabs.MyTariffViewModel

interface TariffsView : MvpView {

    fun showAllTariffs()

    fun showTariffs(
        myTariff: MyTariffViewModel?,
        allTariffs: AllTariffViewModel,
        position: Int = 0
    )

    /**
     * Every flag defaults to false, so a call that names only one flag hides all the other panes.
     */
    fun setViewVisibility(
        myTariffVisible: Boolean = false,
        allTariffVisible: Boolean = false,
        errorVisible: Boolean = false,
        progressVisible: Boolean = false
    )

    fun onBack(): Observable<Unit>
    fun onRefresh(): Observable<Unit>

}
