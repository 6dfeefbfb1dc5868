/*
 * View-binding version of the expandable list adapter. The header is always an
 * ItemExpandableListBinding, and each child's binding comes from the caller's childBinding
 * factory. onBindHeader sets the title and toggles the item's expanded state on click.
 */
package ru.dortavo.ui.view.expandable

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import by.mts.client.R
import ru.dortavo.mymts.databinding.ItemExpandableListBinding
import ru.dortavo.viewslibrary.views.expandable.AExpandableBindingAdapter
import ru.dortavo.viewslibrary.views.expandable.ExpanderContent
import ru.dortavo.viewslibrary.views.expandable.getHeaderTitle

open class ExpandableListAdapterBinding<VB : ViewBinding, T : ExpanderContent>(
    secureFunction: ((headerViewBinding: ItemExpandableListBinding, content: T, position: Int, needToRequest: Boolean) -> Unit)? = null,
    childBinding: (LayoutInflater, ViewGroup) -> VB,
    bind: (childViewBinding: VB, content: T, position: Int) -> Unit,
) : AExpandableBindingAdapter<ItemExpandableListBinding, VB, T>({ inflater, vg ->
    ItemExpandableListBinding.inflate(inflater, vg, false)
}, bind, R.id.flContainer, secureFunction, childBinding) {
    override fun onBindHeader(binding: ItemExpandableListBinding, item: T, position: Int) {
        binding.tvTitle.text = item.getHeaderTitle(binding.root.context)
        updateExpanded(binding, item.isExpanded, item, binding.ivArrow, position)
        // Flips isExpanded on the item and re-applies it, so later rebinds of this position keep
        // the user's choice.
        binding.header.setOnClickListener {
            item.isExpanded = !item.isExpanded
            updateExpanded(binding, item.isExpanded, item, binding.ivArrow, position)
        }
    }
}
