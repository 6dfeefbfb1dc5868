/*
 * Holds one pager item's optional link, icon, texts, id and image, plus a callback that receives
 * the item.
 */
package ru.dortavo.screen.home

import android.graphics.Bitmap
import java.io.Serializable

data class PagerModel(
    val url: String? = null,
    val icon: Int? = null,
    val title: String? = null,
    val description: String? = null,
    val id: Int? = null,
    val bitmap: Bitmap? = null,
    val onSelect: ((PagerModel) -> Unit)? = null
) : Serializable
