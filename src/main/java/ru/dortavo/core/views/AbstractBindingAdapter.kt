/*
 * Specialises the base adapter for view binding. Each holder is built by calling the
 * subclass-supplied viewBindingFun with an inflater from the parent's context, and the holder
 * wraps the resulting binding, whose root becomes the item view. Binding still reads from the
 * items list and calls the abstract onBind, so subclasses reach their views through
 * holder.binding.
 */
package ru.dortavo.core.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Адаптер для привязки данных через viewBinding
 * @param VB Класс вьюбиндинга
 * @param T Класс модельки
 */
abstract class AbstractBindingAdapter<VB : ViewBinding, T> :
    AbstractAdapter<T, AbstractBindingAdapter.ViewHolderWithBinding<VB>>() {
    abstract val viewBindingFun: (inflater: LayoutInflater, parent: ViewGroup) -> VB

    class ViewHolderWithBinding<VB : ViewBinding>(initBinding: VB) : RecyclerView.ViewHolder(initBinding.root) {
        private var _viewBinding = initBinding
        val binding: VB
            get() = _viewBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderWithBinding<VB> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = viewBindingFun(inflater, parent)
        return ViewHolderWithBinding(binding)
    }

    override fun onBindViewHolder(holder: ViewHolderWithBinding<VB>, position: Int) {
        this.onBind(holder, this.items[position], position)
    }
}
