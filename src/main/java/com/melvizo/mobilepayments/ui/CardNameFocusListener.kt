/*
 * Checks the cardholder name when its field loses focus. It shows the required-name message from
 * owner if dialog reports the name incorrect and clears the error otherwise; gaining focus changes
 * nothing.
 */
package com.melvizo.mobilepayments.ui

import android.view.View
import com.melvizo.mobilepayments.R
import com.google.android.material.textfield.TextInputLayout

internal class CardNameFocusListener(
        private val layout: TextInputLayout,
        private val dialog: CardFormBottomDialog,
        private val owner: CardFormBottomDialog
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            layout.error =
                    if (dialog.isCardNameCorrect()) null
                    else owner.getString(R.string.melvizo_cardholder_name_required)
        }
    }
}
