/*
 * Compares item sets by size, then itemId position by position, so order counts; null never
 * matches.
 */
@file:JvmName("MenuItemsStateKt")

package ru.dortavo.ui.navigation.menu

infix fun MenuItemsState.isEquals(state: MenuItemsState?): Boolean {
	if (state == null) return false
	if (this.items.size != state.items.size) return false
	state.items.forEachIndexed { index, item ->
		if (item.itemId != this.items[index].itemId) return false
	}
	return true
}
