/*
 * Hides the soft keyboard for this view's window, but only while the input method is active.
 */
package com.melvizo.mobilepayments.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.hideSoftKeyboard() {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    if (imm?.isActive == true) {
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}
