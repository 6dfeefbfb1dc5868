/*
 * Checks the CVC when its field loses focus. It clears the error when dialog reports the CVC
 * correct and otherwise shows owner's cvcError text, read at that moment.
 */
package com.melvizo.mobilepayments.ui

import android.view.View
import com.google.android.material.textfield.TextInputLayout

internal class CvcFocusListener(
        private val layout: TextInputLayout,
        private val dialog: CardFormBottomDialog,
        private val owner: CardFormBottomDialog
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            layout.error =
                    if (dialog.isCVCCorrect()) null
                    else owner.cvcError
        }
    }
}
