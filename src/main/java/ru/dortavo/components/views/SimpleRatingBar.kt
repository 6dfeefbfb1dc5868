package ru.dortavo.components.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * Star rating bar; the user sets the rating by touch and getRating reads it.
 */
class SimpleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRatingBar(context, attrs)
