/*
 * Spacing is decided per item by comparing its adapter position with the adapter's last index.
 */
package ru.dortavo.components.views.lists

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [verticalSpaceHeight] pixels below every item except the last.
 */
class VerticalSpaceItemDecoration(private val verticalSpaceHeight: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        // With 5 items, positions 0 to 3 get the space. A view with no adapter position, or no
        // adapter at all (last index -1), gets none.
        if (position != RecyclerView.NO_POSITION && position < lastPosition) {
            outRect.bottom = verticalSpaceHeight
        }
    }
}
