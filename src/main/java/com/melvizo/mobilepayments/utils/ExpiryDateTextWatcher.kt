/*
 * Limits what is typed into the layout's edit text so that its first two characters form a month
 * from 01 to 12. Each edit is checked on its first and second characters and then replaced in
 * place.
 */
package com.melvizo.mobilepayments.utils

import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.onExpiryTextChanged() {
    // Do not allow user to input wrong expiry month
    editText?.addTextChangedListener(object : TextWatcher {

        // Holds the last text handled, so a repeated value returns early.
        private var previousValue: String? = null

        override fun afterTextChanged(editable: Editable?) {
            val str: String = editable.toString()
            if (str == previousValue) {
                return
            }
            previousValue = str
            val strLen = str.length
            var correct = str
            if (strLen > 0) {
                when {
                    // A second 0 is dropped, so 00 becomes 0, while 05 stays.
                    str[0] == '0' -> {
                        if (strLen > 1) {
                            correct = if (str[1] == '0') {
                                str.substring(0, 1)
                            } else {
                                str
                            }
                        }
                    }
                    // Only 10, 11 and 12 survive, so 13 becomes 1.
                    str[0] == '1' -> {
                        if (strLen > 1) {
                            correct = when (str[1]) {
                                '0', '1', '2' -> str
                                else -> str.substring(0, 1)
                            }
                        }
                    }
                    // Any other single character is prefixed with 0, so 7 becomes 07.
                    strLen == 1 -> {
                        correct = "0$str"
                    }
                    else -> {
                        // Longer text with any other first character is cleared.
                        correct = ""
                    }
                }
            }

            previousValue = correct
            // Detaching the watcher stops the replace from calling it again.
            editText?.removeTextChangedListener(this)
            editable?.replace(0, editable.length, correct)
            editText?.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    })
}
