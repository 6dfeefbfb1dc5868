/*
 * Extension helpers that restyle a Material Snackbar in place and return the same instance, so
 * calls can be chained. addMargins and setBackground each change one property of the snackbar's
 * view. configSnackbar, config and styled combine them with fixed values.
 */
package ru.dortavo.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import by.mts.client.R
import com.google.android.material.snackbar.Snackbar
import ru.dortavo.utils.Visual

/**
 * Assumes the snackbar view's layout params are MarginLayoutParams and gives all four sides the
 * same pixel margin; assigning the params back makes the view use the new margins.
 */
fun Snackbar.addMargins(margin: Int) = apply {
	with(this.view.layoutParams as ViewGroup.MarginLayoutParams) {
		setMargins(margin, margin, margin, margin)
		this@addMargins.view.layoutParams = this
	}
}

fun Snackbar.setBackground(drawable: Drawable) = apply { this.view.background = drawable }

/**
 * Add margin and custom rounded background to snackbar
 *
 * @Param margin to add for snackbar
 *
 * @Param drawable to set to snackbar
 *
 * @return constructed snackbar
 */
fun Snackbar.configSnackbar(
	context: Context,
	margin: Int,
	drawable: Drawable,
) = addMargins(margin).setBackground(drawable).apply { ViewCompat.setElevation(this.view, 6F) }

fun Snackbar.config(drawable: Drawable, margin: Int) = apply {
	with(this.view.layoutParams as ViewGroup.MarginLayoutParams) {
		setMargins(margin, margin, margin, margin)
		this@config.view.layoutParams = this
	}
	this.view.background = drawable
	ViewCompat.setElevation(this.view, 6F)
}

/**
 * Applies an 8 dp margin, converted to pixels, and the themed snackbar_bkg drawable; unlike
 * config, it sets no elevation.
 */
fun Snackbar.styled() = addMargins(Visual.dptopx(context.resources, 8)).setBackground(context.resources.getDrawable(R.drawable.snackbar_bkg, context.theme))
