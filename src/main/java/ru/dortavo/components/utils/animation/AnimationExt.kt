/*
 * Extension functions that fade a view in or out with an AlphaAnimation. animateShow fixes a fade
 * from 0 to 1. The Boolean overload turns visible into a from/to pair and keeps the default 300 ms
 * duration. The general overload builds the animation and keeps the final alpha. It then either
 * calls onEnd when the fade finishes or, with no onEnd, manages visibility itself.
 */
package ru.dortavo.components.utils.animation

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

fun View.animateShow(startOffset: Long = 0L, onEnd: (() -> Unit)? = null) =
    animateVisibility(true, startOffset, onEnd)

fun View.animateVisibility(visible: Boolean, startOffset: Long, onEnd: (() -> Unit)?) {
    this.animateVisibility(
        if (visible) 0f else 1f,
        if (visible) 1f else 0f,
        startOffset,
        onEnd = onEnd,
    )
}

fun View.animateVisibility(
    from: Float = 0f,
    to: Float = 1f,
    startOffset: Long = 0L,
    duration: Long = 300L,
    onEnd: (() -> Unit)? = null,
) {
    val anim = AlphaAnimation(from, to)
    anim.duration = duration
    anim.startOffset = startOffset
    anim.fillAfter = true
    if (onEnd != null) {
        anim.setAnimationListener(object : AnimationEndListener {
            override fun onAnimationEnd(animation: Animation) {
                onEnd()
            }
        })
    }
    // With a callback, visibility is left alone for the caller to manage. Without one, a fade to
    // exactly 1 makes the view VISIBLE at once, and any other target sets it to GONE when the fade
    // ends.
    if (onEnd == null) {
        if (to == 1f) {
            visibility = View.VISIBLE
        } else {
            anim.setAnimationListener(object : AnimationEndListener {
                override fun onAnimationEnd(animation: Animation) {
                    this@animateVisibility.visibility = View.GONE
                }
            })
        }
    }
    startAnimation(anim)
}
