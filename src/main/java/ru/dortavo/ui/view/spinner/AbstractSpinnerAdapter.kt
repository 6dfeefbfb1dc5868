/*
 * Implements a spinner and list adapter over a mutable list. Each row is built through a
 * caller-supplied binding factory and filled by a bind callback, which also receives the stored
 * selected position. setNewData replaces the list and notifies registered observers.
 * setSelectedPosition only stores the value, so bind sees the new value only when rows are built
 * again. Collapsed and drop-down rows both get a new view on every call.
 */
package ru.dortavo.ui.view.spinner

import android.database.DataSetObservable
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import android.widget.SpinnerAdapter
import androidx.viewbinding.ViewBinding

/**
 * Адаптеры, работающие с ViewBinding
 */
abstract class AbstractSpinnerAdapter<VB : ViewBinding, T>(
    val viewBindingFun: (LayoutInflater, ViewGroup) -> VB,
    private val bind: (VB, T, position: Int, selectedPosition: Int?) -> Unit
) : SpinnerAdapter, ListAdapter {

    private val datasetObservable = DataSetObservable()
    /**
     * Starts at -1 rather than null and is passed unchanged to bind until setSelectedPosition
     * replaces it.
     */
    private var selectedPosition: Int? = -1
    protected val items = mutableListOf<T>()

    override fun registerDataSetObserver(observer: DataSetObserver?) {
        datasetObservable.registerObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
        datasetObservable.unregisterObserver(observer)
    }

    override fun getCount(): Int = items.count()

    override fun getItem(position: Int): T = items[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = initViewBinding(parent, position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        initViewBinding(parent, position)

    /**
     * Inflates a new binding into parent, binds the item at position, and returns the root; a
     * position outside items throws from the list.
     */
    private fun initViewBinding(parent: ViewGroup, position: Int): View {
        val inflater = LayoutInflater.from(parent.context)
        return viewBindingFun.invoke(inflater, parent).let {
            bind.invoke(it, items[position], position, selectedPosition)
            it.root
        }
    }

    /**
     * Clearing before adding leaves exactly the iterable's elements, and observers are notified
     * once after both steps.
     */
    fun setNewData(iterable: Iterable<T>) {
        items.clear()
        items.addAll(iterable)
        datasetObservable.notifyChanged()
    }

    /**
     * Sends no change notification, so views already built keep what bind gave them until they are
     * rebuilt.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    // Adapter overrides

    override fun areAllItemsEnabled(): Boolean = true

    override fun isEnabled(position: Int): Boolean = true

    override fun getItemId(position: Int): Long = position.toLong()

    override fun isEmpty() = items.isEmpty()

    override fun getItemViewType(position: Int) = SINGLE_TYPE

    override fun getViewTypeCount() = 1

    override fun hasStableIds() = true

    companion object {
        private const val SINGLE_TYPE = 1
    }

}
