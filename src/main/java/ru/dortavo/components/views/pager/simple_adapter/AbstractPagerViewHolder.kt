/*
 * Declares a page holder that names a layout resource to inflate, then fills the inflated view.
 */
package ru.dortavo.components.views.pager.simple_adapter

import android.view.View

import androidx.annotation.LayoutRes

abstract class AbstractPagerViewHolder(
    @LayoutRes val layoutRes: Int,
) : BaseAbstractPagerViewHolder() {
    abstract fun bindView(view: View)
}
