/*
 * Handles CVC edits. It clears the error while the field is focused, moves focus to the next
 * target once dialog accepts the current length, and always asks owner to refresh the card state.
 */
package com.melvizo.mobilepayments.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

internal class CvcLengthWatcher(
        private val layout: TextInputLayout,
        private val changeFocus: (EditText) -> Boolean,
        private val dialog: CardFormBottomDialog,
        private val owner: CardFormBottomDialog
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        if (layout.editText?.hasFocus() == true) layout.error = null
        // Empty text skips the length check, so deleting the whole CVC never moves focus.
        if (editable != null && editable.isNotEmpty()) {
            val cvcLength = editable.length
            if (dialog.isCardCvcLengthAccepted(cvcLength)) {
                layout.editText?.let { changeFocus(it)
                }
            }
        }
        owner.updateCardState()
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
