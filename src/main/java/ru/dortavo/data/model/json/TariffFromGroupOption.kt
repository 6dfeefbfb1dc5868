/*
 * Tariff option with unit and value text, whose image URL comes from the JSON key icon.
 */
package ru.dortavo.data.model.json

import android.graphics.Bitmap

import com.google.gson.annotations.SerializedName

import ru.dortavo.data.model.BitmapUrlContainer

class TariffFromGroupOption(
    val unit: String = "",
    val value: String = "",
    @SerializedName("icon") override var imageUrl: String?
) : BitmapUrlContainer {

    /**
     * Not a constructor value, so it starts null.
     */
    override var imageBmp: Bitmap? = null
}
