package ru.dortavo.components.model

import android.graphics.Bitmap

/**
 * Класс, хранящий изображение в формате Bitmap
 */
sealed class ImageData {
    /**
     * The bitmap defaults to null, so an empty wrapper is allowed.
     */
    class BitmapWrapper(val bmp: Bitmap? = null): ImageData()
}
