/*
 * Reacts to each card number edit. It clears the field's error while the field is focused, moves
 * focus on when dialog accepts the current length, and then has owner refresh the card state.
 */
package com.melvizo.mobilepayments.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

internal class CardNumberTextWatcher(
        private val layout: TextInputLayout,
        private val changeFocus: (EditText) -> Boolean,
        private val dialog: CardFormBottomDialog,
        private val owner: CardFormBottomDialog
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        if (layout.editText?.hasFocus() == true) layout.error = null
        if (editable != null && editable.isNotEmpty()) {
            // The check uses the raw character count, not the parsed number, so it depends only on
            // how many characters the field holds.
            val number = editable.length
            if (dialog.isCardMaxLengthAccepted(number)) {
                layout.editText?.let { changeFocus(it) }
            }
        }
        // This runs on every edit, including empty text, so the card state also updates when the
        // field is cleared.
        owner.updateCardState()
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
