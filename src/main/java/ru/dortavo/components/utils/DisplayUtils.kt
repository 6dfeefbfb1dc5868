package ru.dortavo.components.utils

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts dp to whole pixels with the display density of [context], rounding to the nearest pixel.
 */
fun dpToPx(dp: Int, context: Context): Int =
    (dp * context.resources.displayMetrics.density).roundToInt()

/**
 * This value in dp as whole pixels, see [dpToPx].
 */
@JvmName("dpToPxOf")
fun Int.dpToPx(context: Context): Int = dpToPx(this, context)
