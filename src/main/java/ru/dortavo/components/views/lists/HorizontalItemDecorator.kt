package ru.dortavo.components.views.lists

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a horizontal line of [color], [height] pixels thick, under every item except the last,
 * inset by [paddingStart] on the left and [paddingEnd] on the right. Items are moved apart by the
 * line's height.
 */
class HorizontalItemDecorator(
    @ColorInt color: Int,
    private val height: Int,
    private val paddingStart: Int,
    private val paddingEnd: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isLast(view, parent)) outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = (parent.paddingLeft + paddingStart).toFloat()
        val right = (parent.width - parent.paddingRight - paddingEnd).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = (child.bottom + params.bottomMargin).toFloat() + child.translationY
            c.drawRect(left, top, right, top + height, paint)
        }
    }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        return position == RecyclerView.NO_POSITION || position == (parent.adapter?.itemCount ?: 0) - 1
    }
}
