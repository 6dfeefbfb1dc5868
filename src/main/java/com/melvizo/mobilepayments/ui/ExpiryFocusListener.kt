/*
 * Checks the expiry date when its field loses focus. It sets owner's invalid-expiration message if
 * dialog rejects the date and clears the error when it passes; gaining focus does nothing.
 */
package com.melvizo.mobilepayments.ui

import android.view.View
import com.melvizo.mobilepayments.R
import com.google.android.material.textfield.TextInputLayout

internal class ExpiryFocusListener(
        private val layout: TextInputLayout,
        private val dialog: CardFormBottomDialog,
        private val owner: CardFormBottomDialog
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            layout.error =
                    if (dialog.isExpiryCorrect()) null
                    else owner.getString(R.string.melvizo_expiration_invalid)
        }
    }
}
