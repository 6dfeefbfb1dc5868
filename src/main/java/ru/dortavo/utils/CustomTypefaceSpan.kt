package ru.dortavo.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * TypefaceSpan that draws its text with the given [customTypeface] object (for example one loaded from
 * a font resource) instead of a font family name; the style bits of the text are kept.
 */
class CustomTypefaceSpan(family: String, private val customTypeface: Typeface) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }

    private fun applyTypeface(paint: Paint) {
        val oldStyle = paint.typeface?.style ?: 0
        val fake = oldStyle and customTypeface.style.inv()
        if ((fake and Typeface.BOLD) != 0) paint.isFakeBoldText = true
        if ((fake and Typeface.ITALIC) != 0) paint.textSkewX = -0.25f
        paint.typeface = customTypeface
    }
}
