/*
 * Shows ExpanderContent items as RecyclerView rows built from view bindings, and each header row
 * holds one child binding inside the view found by containerId. onCreateViewHolder inflates the
 * child into that container and stores it on the row as a tag under containerId. onBind then binds
 * the header through onBindHeader and the child through the bind lambda. Subclasses call
 * updateExpanded to rotate an indicator, animate the container height and notify
 * onExpanderClicked.
 */
package ru.dortavo.viewslibrary.views.expandable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ru.dortavo.core.views.AbstractBindingAdapter

abstract class AExpandableBindingAdapter<VBHeader : ViewBinding, VBChild : ViewBinding, T : ExpanderContent>(
    override val viewBindingFun: (LayoutInflater, ViewGroup?) -> VBHeader,
    protected val bind: (VBChild, T, Int) -> Unit,
    private val containerId: Int,
    private val onExpanderClicked: ((VBHeader, T, position: Int, expanded: Boolean) -> Unit)? = null,
    private val viewBindingChildFun: (LayoutInflater, ViewGroup) -> VBChild,
) : AbstractBindingAdapter<VBHeader, T>() {

    /**
     * Every onCreateViewHolder call overwrites this, so it only refers to the child of the most
     * recently created row.
     */
    private var childViewHolderBinding: ViewHolderChildWithBinding<VBChild>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderWithBinding<VBHeader> {
        val refVH = super.onCreateViewHolder(parent, viewType)
        // This throws if the header layout has no view with containerId, because the result is
        // typed as non-null.
        val container: ViewGroup = refVH.itemView.findViewById(containerId)
        childViewHolderBinding = ViewHolderChildWithBinding(
            viewBindingChildFun(LayoutInflater.from(parent.context), container)
        )
        // Each header row keeps its own child, so a later rebind of the row binds that child.
        refVH.itemView.setTag(containerId, childViewHolderBinding)
        return refVH
    }

    override fun onBind(
        viewHolder: ViewHolderWithBinding<VBHeader>,
        item: T,
        position: Int
    ) {
        onBindHeader(viewHolder.binding, item, position)
        // If the tag is missing or holds another type, the child is not bound, but the header is
        // still bound.
        @Suppress("UNCHECKED_CAST")
        (viewHolder.itemView.getTag(containerId) as? ViewHolderChildWithBinding<VBChild>)?.let { bind(it.binding, item, position) }
    }

    abstract fun onBindHeader(binding: VBHeader, item: T, position: Int)

    protected fun updateExpanded(
        binding: VBHeader,
        expanding: Boolean,
        item: T,
        view: View? = null,
        position: Int
    ) {
        // The rotation comes from item.isExpanded, not from expanding: an item still marked
        // collapsed gets 90 and an expanded one gets -90.
        view?.rotation = if (!item.isExpanded) 90f else -90f
        changeViewHeightWithAnimation(binding.root.findViewById(containerId), expanding)
        onExpanderClicked?.invoke(binding, item, position, expanding)
    }

    private class ViewHolderChildWithBinding<VBChild : ViewBinding>(initBinding: VBChild) :
        RecyclerView.ViewHolder(initBinding.root) {
        private var _viewBinding: VBChild? = initBinding
        val binding get() = _viewBinding!!
    }
}
