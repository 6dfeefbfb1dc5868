/*
 * Contract for a bottom dialog that can be shown and hidden.
 */
package ru.dortavo.components.views.bottom_dialog

import androidx.fragment.app.FragmentManager

interface BottomDialog {
    fun show(fragmentManager: FragmentManager)
    fun hide()
}
