/*
 * Animates a view between zero and its content height over 300 ms, then restores a wrap-content
 * height and sets the final visibility.
 */
package ru.dortavo.viewslibrary.views.expandable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

fun changeViewHeightWithAnimation(view: View, isExpanding: Boolean) {
    var startHeight = 0
    var endHeight: Int
    if (isExpanding) {
        view.visibility = View.VISIBLE
        // The view is measured with its current width as exact and its height unspecified to find
        // the full content height to expand to. A view that has never been laid out has width 0.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        endHeight = view.measuredHeight
    } else {
        endHeight = 0
        startHeight = view.height
    }
    val animator = ValueAnimator.ofInt(startHeight, endHeight).apply {
        interpolator = AccelerateDecelerateInterpolator()
        duration = 300L
        addUpdateListener {
            view.layoutParams = view.layoutParams.apply {
                height = it.animatedValue as Int
            }
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                // The height goes back to WRAP_CONTENT so later content changes can resize the
                // view. A collapse ends as GONE so the view takes no space.
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.visibility = if (isExpanding) View.VISIBLE else View.GONE
            }
        })
    }
    animator.start()
}
