/*
 * Works like the binding adapter but with plain views: AbstractSimpleAdapter inflates layoutRes
 * for each row, and childLayoutRes is then inflated into the container found by containerId.
 * onBind binds the header with onBindHeader and passes the whole row view to bind. updateExpanded
 * animates the container and notifies onExpanderClicked.
 */
package ru.dortavo.viewslibrary.views.expandable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.dortavo.core.views.AbstractSimpleAdapter

abstract class AbstractExpandableAdapter<T : ExpanderContent>(
    layoutRes: Int,
    protected val childLayoutRes: Int,
    private val containerId: Int,
    private val onExpanderClicked: ((View, T, position: Int, expanded: Boolean) -> Unit)? = null,
    protected val bind: (View, T, Int) -> Unit,
) : AbstractSimpleAdapter<T>(layoutRes) {

    override fun onBind(view: View, item: T, position: Int) {
        onBindHeader(view, item, position)
        bind.invoke(view, item, position)
    }

    abstract fun onBindHeader(view: View, item: T, position: Int)

    protected fun updateExpanded(
        view: View,
        expanding: Boolean,
        item: T,
        expanderView: View? = null,
        position: Int
    ) {
        expanderView?.rotation = if (!item.isExpanded) 90f else -90f
        changeViewHeightWithAnimation(view.findViewById(containerId), expanding)
        onExpanderClicked?.invoke(view, item, position, expanding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val refVH = super.onCreateViewHolder(parent, viewType)
        val container: ViewGroup = refVH.itemView.findViewById(containerId)
        // Because attachToRoot is true, the child is added once for each created holder, so
        // rebinding a recycled row reuses it instead of inflating it again.
        LayoutInflater.from(parent.context).inflate(childLayoutRes, container, true)
        return refVH
    }

}
