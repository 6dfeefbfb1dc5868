/*
 * One option row of a bottom dialog: label, optional icon and text colour, enabled flag and click
 * action.
 */
package ru.dortavo.components.views.bottom_dialog

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

class BottomDialogItem(
    val name: String,
    @DrawableRes val icon: Int? = null,
    @ColorRes val textColorRes: Int? = null,
    val isEnabled: Boolean = true,
    val action: () -> Unit
)
