package ru.dortavo.data.model

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

class DataApplicationModel (
        val title: String,
        val description: String,
        @SerializedName("url")
        val applicationUrl: String?,
        @SerializedName("icon")
        override var imageUrl: String?
) : BitmapUrlContainer {

    /**
     * Starts null and is not read from JSON (transient: Gson does not look into Bitmap); the icon
     * is loaded from imageUrl, which Gson reads from "icon".
     */
    @Transient
    override var imageBmp: Bitmap? = null

    companion object {
        const val DATASET_ID = 213
    }
}
