/*
 * ViewPager whose pages are plain view holders, shown through a SimplePagerAdapter that is
 * notified when a page is selected.
 */
package ru.dortavo.components.views.pager

import android.content.Context
import android.util.AttributeSet
import ru.dortavo.components.views.pager.simple_adapter.AbstractPagerViewHolder
import ru.dortavo.components.views.pager.simple_adapter.BaseSimplePagerAdapter
import ru.dortavo.components.views.pager.simple_adapter.SimplePagerAdapter

class SimplePager(
    context: Context,
    attrs: AttributeSet?
) : ASimplePager<AbstractPagerViewHolder>(context, attrs) {

    override fun newAdapterInstance(widthFactor: Float): BaseSimplePagerAdapter<*> =
        SimplePagerAdapter(
            context = context,
            width = widthFactor
        )

    override fun setItems(data: List<AbstractPagerViewHolder>) {
        // If the adapter was replaced with another type, a new SimplePagerAdapter is installed
        // first so the cast below succeeds.
        if (adapter !is SimplePagerAdapter) {
            initAdapter()
        }

        (adapter as SimplePagerAdapter).setItems(data)
    }
}
