/*
 * Draws the divider drawable over the list below rows whose view carries the hasDivider tag set by
 * AbstractCompositeBindingAdapter, so divider lines join runs of divider rows.
 */
package ru.dortavo.components.views.adapters

import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.dortavo.components.R

class CompositeItemDecoration(private val divider: Int): RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        val drawable = ContextCompat.getDrawable(parent.context, divider) ?: throw Exception("drawable is null")
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        // The last attached child is never given a divider, and fewer than two children draw
        // nothing.
        val num = childCount - 2
        if(num < 0) return
        for(i in 0..num) {
            val child = parent.getChildAt(i)
            val hasDivider = child.getTag(R.string.adapter_tag) as? Boolean == true
            if(hasDivider){
                val nextChild = if(i + 1 <= num) parent.getChildAt(i + 1) else null
                val nextHasDivider = nextChild?.getTag(R.string.adapter_tag) as? Boolean == true
                // With 4 children num is 2: rows 0 and 1 draw only if the next row is tagged,
                // while row 2 draws whenever it is tagged itself.
                if(i==num || nextHasDivider) {
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + drawable.intrinsicHeight
                    drawable.setBounds(left, top, right, bottom)
                    drawable.draw(c)
                }
            }
        }
    }
}
