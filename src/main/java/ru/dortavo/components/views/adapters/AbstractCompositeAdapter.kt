/*
 * Holds RecyclerView rows as a list of CompositeItem, uses each item's viewType as the row type,
 * and edits that list before sending the matching change notification; subclasses create and bind
 * holders.
 */
package ru.dortavo.components.views.adapters

import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList

abstract class AbstractCompositeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val items: LinkedList<CompositeItem> = LinkedList()

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<CompositeItem>) {
        // Passing the new list through the private overload clears the old rows first, so this
        // call replaces the contents rather than appending.
        setItems {
            this.items.addAll(items)
        }
    }

    fun updateItem(item: CompositeItem, position: Int) {
        items[position] = item
        notifyItemChanged(position)
    }


    fun deleteItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    // Clears the list, lets the given function refill it, then refreshes the whole adapter
    private fun setItems(function: () -> Unit) {
        items.clear()
        function()
        notifyDataSetChanged()
    }
}
