/*
 * Contract the main screen implements for MainPresenter: menu rebuilding, text, visibility and tab
 * selection, plus back handling, hiding the splash screen, turning touch dispatch on or off, and
 * keyboard-visibility listeners.
 */
package ru.dortavo.mymts

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.ui.navigation.menu.MenuItemsState

interface MainView : MvpView {

    fun addKeyboardListener(listener: KeyboardListener)

    fun removeKeyboardListener(listener: KeyboardListener)

    fun hideSplashScreen()

    fun updateMenuText()

    fun selectNavigationItem(itemId: Int)

    fun changeMenu(menuItemsState: MenuItemsState)

    fun tryToGoBack()

    fun showMenu(isVisible: Boolean)

    fun setDispatchTouchEventEnabled(enabled: Boolean)

    interface KeyboardListener {
        fun keyboardVisibilityChanged(visible: Boolean)
    }
}
