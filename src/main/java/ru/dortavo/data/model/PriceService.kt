/*
 * Holds a price text, its unit, an optional icon string and a replaceable bitmap.
 */
package ru.dortavo.data.model

import android.graphics.Bitmap

data class PriceService(
    override var imageBmp: Bitmap?,
    val itemPrice: String, val itemUnit: String,
    val icon: String?
) : BitmapContainer
