/*
 * Maps each animation style to an enter and an exit animation resource; the navigator uses the
 * same pair for both push and pop.
 */
package ru.dortavo.components.screen.animations

import ru.dortavo.components.R

enum class AnimationType(
    val inAnimation: Int,
    val outAnimation: Int
) {
    DEFAULT(
        inAnimation = R.anim.fragment_erter_default,
        outAnimation = R.anim.fragment_exit_default
    ),
    TAB(
        inAnimation = R.anim.tab_animation_enter,
        outAnimation = R.anim.tab_animation_exit
    ),
    MODAL(
        inAnimation = R.anim.modal_enter,
        outAnimation = R.anim.modal_exit
    ),
    ALPHA(
        inAnimation = R.anim.fragment_enter_alpha,
        outAnimation = R.anim.fragment_exit_alpha
    )
}
