/*
 * Checks the card number when its field loses focus. The error is cleared if dialog accepts the
 * number and is set to owner's invalid-number string otherwise; gaining focus leaves the error
 * alone.
 */
package com.melvizo.mobilepayments.ui

import android.view.View
import com.melvizo.mobilepayments.R
import com.google.android.material.textfield.TextInputLayout

internal class CardNumberFocusListener(
        private val layout: TextInputLayout,
        private val dialog: CardFormBottomDialog,
        private val owner: CardFormBottomDialog
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            layout.error =
                    if (dialog.isCardNumberCorrect()) null
                    else owner.getString(R.string.melvizo_card_number_invalid)
        }
    }
}
