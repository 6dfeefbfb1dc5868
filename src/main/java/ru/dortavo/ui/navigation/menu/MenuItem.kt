/*
 * Bottom menu entries, each linking a screen id to a menu item id, title string and icon; isEquals
 * compares entries by itemId alone. titleRes defaults to an empty string resource, icon to null
 * and groupId to 0, which no entry overrides.
 */
package ru.dortavo.ui.navigation.menu

import by.mts.client.R

enum class MenuItem(
    val screenId: Int,
    val itemId: Int,
    val titleRes: Int = R.string.empty,
    val icon: Int? = null,
    val groupId: Int = 0) {
    FOR_YOU(
        3656,
        R.id.menu_for_you,
        R.string.bottom_menu_foryou,
        R.drawable.ic_menu_for_you,
    ),
    HOME(
        1973,
        R.id.menu_home,
        R.string.bottom_menu_my_mts,
        R.drawable.ic_menu_my_mts,
    ),
    FINANCES(
        1001,
        R.id.menu_finance,
        R.string.bottom_menu_finances,
        R.drawable.ic_menu_finances,
    ),
    PROMO(
        2530,
        R.id.menu_promo,
        R.string.bottom_menu_promo,
        R.drawable.ic_menu_promo,
    ),
    MORE(
        2970,
        R.id.menu_other,
        R.string.bottom_menu_other,
        R.drawable.ic_menu_other,
    )
}
