/*
 * Animation listener with no-op start and repeat callbacks, so implementers only need to override
 * onAnimationEnd.
 */
package ru.dortavo.components.utils.animation

import android.view.animation.Animation

interface AnimationEndListener : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}
