/*
 * Declares a page holder that builds its view through a binding factory, then fills it through
 * bindView.
 */
package ru.dortavo.components.views.pager.simple_adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

abstract class AbstractPagerBindingViewHolder<VB : ViewBinding>() : BaseAbstractPagerViewHolder() {
    abstract val viwBindingFun: (LayoutInflater, ViewGroup) -> VB
    abstract fun bindView(binding: ViewBinding)
}
