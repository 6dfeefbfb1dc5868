package templates

/**
 * Drag-and-drop contract of reorderable lists: an ItemTouchHelper callback hands the rows' moves
 * and dismissals to the adapter through ItemTouchHelperAdapter.
 */
object DraggableRecyclerView {

    interface ItemTouchHelperAdapter {

        /**
         * Moves the row at fromPosition to toPosition; false when the move is refused.
         */
        fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

        /**
         * The row at position was swiped away.
         */
        fun onItemDismiss(position: Int)
    }
}
