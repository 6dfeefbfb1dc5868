package ru.dortavo.core.utils

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A link span that keeps the link colour and click handling of URLSpan but draws no underline.
 */
class URLSpanNoUnderline(url: String?) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
