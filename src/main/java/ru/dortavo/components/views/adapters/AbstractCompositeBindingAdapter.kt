/*
 * Builds each row from a ViewBinding made by viewBindingFun and passes it to onBind, after tagging
 * the row view with the item's hasDivider flag so CompositeItemDecoration can read it while
 * drawing.
 */
package ru.dortavo.components.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.dortavo.components.R

abstract class AbstractCompositeBindingAdapter : AbstractCompositeAdapter() {
    abstract val viewBindingFun: (LayoutInflater, ViewGroup, Int) -> ViewBinding

    abstract fun onBind(binding: ViewBinding, compositeItem: CompositeItem, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // The viewType is passed on so the factory can inflate a different layout for each item
        // type.
        val binding = viewBindingFun.invoke(LayoutInflater.from(parent.context), parent, viewType)
        return BindingViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val composite = items[position]
        holder.itemView.setTag(R.string.adapter_tag, composite.hasDivider)
        onBind((holder as BindingViewHolder).binding, composite, position)
    }

    inner class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
