/*
 * Extension helpers for scrolling a NestedScrollView to a nested child and for turning arbitrary
 * values into strings.
 */
@file:JvmName("HelperKt")

package ru.dortavo.utils

import android.view.View
import android.view.ViewParent
import androidx.core.widget.NestedScrollView
import ru.dortavo.components.screen.SynnapsMenuState

/**
 * Плавная прокрутка к view: суммирует отступы родителей (не более 10 уровней) до самого NestedScrollView.
 */
fun NestedScrollView.smoothScrollTo(view: View) {
    // Starts from the view's offset inside its direct parent. The loop then adds each ancestor's
    // offset until it reaches this scroll view, giving the child's top within the scroll content.
    var top = view.top
    var parent: ViewParent? = view.parent
    // At most 10 ancestors are summed, so a deeper child gets only a partial offset.
    for (i in 0 until 10) {
        if (parent as View === this) {
            break
        }
        top += (parent as View).top
        parent = (parent as View).parent
    }
    smoothScrollTo(0, top)
}

/**
 * Strings come back unchanged and SynnapsMenuState yields its name. Anything else falls back to
 * toString.
 */
fun Any.objectToString(): String =
    when (this) {
        is String -> {
            this
        }
        is SynnapsMenuState -> {
            this.name
        }
        else -> this.toString()
    }
