/*
 * Draws the divider drawable below every attached row except the last, ignoring item tags; each
 * line spans the list's inner width and starts just under the row's bottom margin, at the
 * drawable's intrinsic height.
 */
package ru.dortavo.components.views.adapters

import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class CustomItemDecoration(private val divider: Int): RecyclerView.ItemDecoration() {
    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        val drawable = ContextCompat.getDrawable(parent.context, divider) ?: throw Exception("drawable is null")
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        // Skipping the last child means 3 children give 2 dividers, and fewer than two give none.
        val num = childCount - 2
        if(num < 0) return
        for(i in 0..num) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + drawable.intrinsicHeight
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(c)
        }
    }
}
