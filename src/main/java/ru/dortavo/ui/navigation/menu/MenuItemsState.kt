/*
 * Ordered item sets for the menu; SPECIAL adds FOR_YOU after HOME to the DEFAULT four.
 */
package ru.dortavo.ui.navigation.menu

enum class MenuItemsState(vararg val items: MenuItem) {
	DEFAULT(MenuItem.HOME, MenuItem.FINANCES, MenuItem.PROMO, MenuItem.MORE),
	SPECIAL(MenuItem.HOME, MenuItem.FOR_YOU, MenuItem.FINANCES, MenuItem.PROMO, MenuItem.MORE)
}
