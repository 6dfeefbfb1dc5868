/*
 * Pager adapter for layout-based holders. Each page inflates the holder's layout unattached, binds
 * it, then adds it at index 0 and returns it as the page key.
 */
package ru.dortavo.components.views.pager.simple_adapter

import android.content.Context
import android.view.ViewGroup

class SimplePagerAdapter(context: Context, width: Float) :
    BaseSimplePagerAdapter<AbstractPagerViewHolder>(context, width) {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = this[position]
        val inflate = inflater.inflate(holder.layoutRes, container, false)
        holder.bindView(inflate)
        container.addView(inflate, 0)
        return inflate
    }
}
