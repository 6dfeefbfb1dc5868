package ru.dortavo.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout whose pressed and selected states reach every child and grandchild, clickable
 * or not, so the children's state selectors follow the whole layout.
 */
class SelectorChildLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun dispatchSetPressed(pressed: Boolean) {
        forEachDescendant { it.isPressed = pressed }
    }

    override fun dispatchSetSelected(selected: Boolean) {
        forEachDescendant { it.isSelected = selected }
    }

    private fun ViewGroup.forEachDescendant(action: (View) -> Unit) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            action(child)
            if (child is ViewGroup) child.forEachDescendant(action)
        }
    }
}
