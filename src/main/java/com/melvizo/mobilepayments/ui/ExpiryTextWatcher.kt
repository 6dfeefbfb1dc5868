/*
 * Handles expiry edits in the same way as the other length watchers. It clears the focused field's
 * error, moves focus on when dialog accepts the entered length, and then refreshes the card state
 * through owner.
 */
package com.melvizo.mobilepayments.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

internal class ExpiryTextWatcher(
        private val layout: TextInputLayout,
        private val changeFocus: (EditText) -> Boolean,
        private val dialog: CardFormBottomDialog,
        private val owner: CardFormBottomDialog
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        if (layout.editText?.hasFocus() == true) layout.error = null
        if (editable != null && editable.isNotEmpty()) {
            val expiryLength = editable.length
            if (dialog.isCardExpireLengthAccepted(expiryLength)) {
                layout.editText?.let { changeFocus(it) }
            }
        }
        // This refresh runs on every edit, even empty or rejected ones, so dependent state also
        // updates when text is deleted.
        owner.updateCardState()
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
