/*
 * Presenter contract for MainView: back navigation, menu routing, start/stop lifecycle, a map-kit
 * readiness flag and saving the last menu item.
 */
package ru.dortavo.mymts

import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.ui.navigation.menu.MenuItem

interface IMainPresenter : MvpPresenter<MainView> {

    fun back()
    fun setItemRouting(item: MenuItem)
    fun initialize()
    var mMapKitReady: Boolean
    fun onStop()
    fun onStart()
    fun saveMenuState(lastItemId: Int?)
}
