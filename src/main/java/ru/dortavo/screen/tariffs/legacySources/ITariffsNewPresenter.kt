/*
 * Presenter contract for TariffsView, adding selection of the tab position.
 */
package ru.dortavo.screen.tariffs.legacySources

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface ITariffsNewPresenter : MvpPresenter<TariffsView> {
    fun setTabsPosition(position: Int)
}
