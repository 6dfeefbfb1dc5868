/*
 * Describes a shop banner that Gson reads from the JSON keys shown below, defaulting every field
 * to an empty string, and reports whether the banner has any content at all.
 */
package ru.dortavo.data.model

import com.google.gson.annotations.SerializedName

//{
//    "title": "Настройка Wi-Fi",
//    "description": "...",
//    "icon": "...",
//    "url_android": "...",
//    "url_ios": "..."
//}
class DataBannerShop (
    val title: String = "",
    val description: String = "",
    val icon: String = "",
    @SerializedName("url_ios")
    val urlIos: String = "",
    @SerializedName("url_android")
    val urlAndroid: String = ""
) {
    /**
     * True only when all five fields are blank, so whitespace-only text also counts as empty.
     */
    fun isEmpty(): Boolean {
        return title.isBlank() &&
                description.isBlank() &&
                icon.isBlank() &&
                urlIos.isBlank() &&
                urlAndroid.isBlank()
    }
}
