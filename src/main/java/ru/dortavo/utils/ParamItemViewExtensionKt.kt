/*
 * Builds a ParamItemView for a service entry and fills it with a trimmed title and unit, an icon
 * bitmap and a background. It gets wrap-content LinearLayout parameters, so it is meant to be
 * added to a LinearLayout.
 */
@file:JvmName("ParamItemViewExtensionKt")

package ru.dortavo.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import ru.dortavo.components.utils.dpToPx
import ru.dortavo.ui.view.ParamItemView

fun Context.getServiceView(
    icon: Bitmap?,
    title: String,
    unit: String,
    bg: Drawable?
): ParamItemView {
    return ParamItemView(this).apply {
        this.title = title.trim()
        this.unit = unit.trim()
        setIconBitmap(icon)
        setBackgroundFrame(bg)
        layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
                .apply {
                    // Margins are set in left, top, right, bottom order: 8dp on top and 16dp on
                    // the right.
                    setMargins(
                        0,
                        dpToPx(8, context),
                        dpToPx(16, context),
                        0
                    )
                }
    }
}
