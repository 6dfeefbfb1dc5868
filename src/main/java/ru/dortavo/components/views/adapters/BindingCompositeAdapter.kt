/*
 * Lets callers supply binding creation and row binding as lambdas instead of subclassing; onBind
 * forwards the binding, item and position to the given bind function.
 */
package ru.dortavo.components.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

open class BindingCompositeAdapter(
    override val viewBindingFun: (LayoutInflater, ViewGroup, Int) -> ViewBinding,
    private val bind: (ViewBinding, CompositeItem, Int) -> Unit
) :
    AbstractCompositeBindingAdapter() {

    override fun onBind(binding: ViewBinding, compositeItem: CompositeItem, position: Int) {
        bind(binding, compositeItem, position)
    }
}
