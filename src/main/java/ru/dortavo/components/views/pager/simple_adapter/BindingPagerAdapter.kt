/*
 * Pager adapter for binding-based holders. Each page is created by calling the holder's binding
 * factory with the container, binding it, then adding its root at index 0.
 */
package ru.dortavo.components.views.pager.simple_adapter

import android.content.Context
import android.view.ViewGroup

class BindingPagerAdapter(context: Context, width: Float) :
    BaseSimplePagerAdapter<AbstractPagerBindingViewHolder<*>>(context, width) {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        this[position].run {
            val view = viwBindingFun.invoke(inflater, container)
            val root = view.root
            bindView(view)

            container.addView(root, 0)
            return root
        }
    }
}
