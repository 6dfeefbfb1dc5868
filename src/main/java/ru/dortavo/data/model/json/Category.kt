package ru.dortavo.data.model.json

import android.graphics.Color
import android.util.Log

/**
 * The color string is kept raw and only parsed when color_2 is read.
 */
class Category(
    val id: String,
    val title: String,
    val color: String,
    var amount: Float = 0.0f
) {
    // Falls back to Color.GRAY when the color string cannot be parsed, so the slice still shows
    val color_2: Int
        get() {
            // Color.parseColor runs again on every read because nothing caches the result.
            return try {
                Color.parseColor(color)
            } catch (e: Exception) {
                Log.e(TAG, e.message, e)
                Color.GRAY
            }
        }

    companion object {

        private const val TAG = "Category"
    }

}
