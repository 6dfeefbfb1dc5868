/*
 * Base RecyclerView adapter that stores items in a protected list and passes each bound position
 * to the abstract onBind together with its item. setNewData clears the list, refills it and
 * notifies a full change, while updateItem replaces one entry and notifies only that position.
 */
package ru.dortavo.core.views

import androidx.recyclerview.widget.RecyclerView
import ru.dortavo.core.utils.ignoreException

abstract class AbstractAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract fun onBind(holder: VH, item: T, position: Int)
    protected val items = arrayListOf<T>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBind(holder, items[position], position)
    }

    /**
     * Replace data set of adapter
     * @param array - new data
     */
    fun setNewData(array: Array<T>) {
        setNewData(array.toList())
    }

    /**
     * return whole list of items in recycle
     */
    fun getData(): List<T> = items

    fun setNewData(iterable: Iterable<T>) {
        items.clear()
        items.addAll(iterable)
        this.notifyDataSetChanged()
    }

    fun updateItem(item: T, position: Int) {
        ignoreException {
            items[position] = item
            notifyItemChanged(position)
        }
    }

    protected fun isLast(item: T): Boolean = items.last() == item

    override fun getItemId(position: Int): Long = position.toLong()
    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getItemViewType(position: Int): Int = position
}
