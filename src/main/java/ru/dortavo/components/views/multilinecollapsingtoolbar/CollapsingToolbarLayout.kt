package ru.dortavo.components.views.multilinecollapsingtoolbar

import android.content.Context
import android.util.AttributeSet

/**
 * Collapsing toolbar of the app's scrolling screens. It collapses and expands its title with the
 * app bar as Material's CollapsingToolbarLayout does, configured by the same attributes.
 */
class CollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.google.android.material.appbar.CollapsingToolbarLayout(context, attrs)
