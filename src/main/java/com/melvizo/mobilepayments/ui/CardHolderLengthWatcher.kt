/*
 * Watches the length of the cardholder text. It clears the field's error while the field has
 * focus, moves focus on once the text reaches maxCardHolderLength exactly, and asks the dialog to
 * refresh its card state after every change.
 */
package com.melvizo.mobilepayments.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

internal class CardHolderLengthWatcher(
        private val layout: TextInputLayout,
        private val changeFocus: (EditText) -> Boolean,
        private val maxCardHolderLength: Int,
        private val dialog: CardFormBottomDialog
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        if (layout.editText?.hasFocus() == true) layout.error = null
        // Only an exact match moves focus, so text longer than the maximum does not.
        if (editable != null && editable.isNotEmpty() && editable.length == maxCardHolderLength) {
            layout.editText?.let { changeFocus(it) }
        }
        dialog.updateCardState()
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
