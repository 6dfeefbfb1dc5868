/*
 * Cleans up cardholder text as it is typed and copies an uppercase version into a second field;
 * for example "  jo   ann" becomes "jo ann" here and "JO ANN" there.
 */
package com.melvizo.mobilepayments.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText

internal class CardHolderFormatWatcher(
        private val editText: EditText,
        private val cardHolderEdit: TextInputEditText
) : TextWatcher {

    private val regex = "\\s+".toRegex()

    override fun afterTextChanged(editable: Editable?) {
        var actual = editable?.toString() ?: ""

        if (actual.isNotEmpty()) {
            // collapse runs of whitespace into a single space
            actual = actual.trimStart().replace(regex) { " " }
        }

        // Without detaching first, setTextKeepState would fire this watcher again and loop.
        editText.removeTextChangedListener(this)
        editText.setTextKeepState(actual)

        // A blank result leaves the second field unchanged.
        if (!actual.isNullOrBlank()) {
            cardHolderEdit.setTextKeepState(actual.uppercase())
        }

        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
