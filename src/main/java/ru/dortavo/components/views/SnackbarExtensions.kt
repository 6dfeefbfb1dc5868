package ru.dortavo.components.views

import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/**
 * Stretches the snackbar across the whole width of its container.
 */
fun Snackbar.extended(): Snackbar = apply {
    val params = view.layoutParams
    params.width = ViewGroup.LayoutParams.MATCH_PARENT
    view.layoutParams = params
}
