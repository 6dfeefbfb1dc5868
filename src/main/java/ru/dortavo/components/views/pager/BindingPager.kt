/*
 * ViewPager whose pages are binding view holders, shown through a BindingPagerAdapter created with
 * the width factor read by the base class.
 */
package ru.dortavo.components.views.pager

import android.content.Context
import android.util.AttributeSet
import ru.dortavo.components.views.pager.simple_adapter.AbstractPagerBindingViewHolder
import ru.dortavo.components.views.pager.simple_adapter.BaseSimplePagerAdapter
import ru.dortavo.components.views.pager.simple_adapter.BindingPagerAdapter

class BindingPager(
    context: Context,
    attrs: AttributeSet?
) : ASimplePager<AbstractPagerBindingViewHolder<*>>(context, attrs) {

    override fun newAdapterInstance(widthFactor: Float): BaseSimplePagerAdapter<AbstractPagerBindingViewHolder<*>> =
        BindingPagerAdapter(
            context = context,
            width = widthFactor
        )

    override fun setItems(data: List<AbstractPagerBindingViewHolder<*>>) {
        // If the adapter was replaced with another type, a new BindingPagerAdapter is installed
        // first so the cast below succeeds; this also adds another page listener.
        if (adapter !is BindingPagerAdapter) {
            initAdapter()
        }

        (adapter as BindingPagerAdapter).setItems(data)
    }
}
