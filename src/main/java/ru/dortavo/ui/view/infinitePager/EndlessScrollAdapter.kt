/*
 * Pager adapter that builds a fragment per banner through the supplied factory. When isEndless is
 * true, it cycles over the items.
 */
package ru.dortavo.ui.view.infinitePager

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class EndlessScrollAdapter(
    fm: FragmentActivity,
    private val isEndless: Boolean,
    private val fragment: (item: BannerViewHolder) -> Fragment,
) : FragmentStateAdapter(fm) {

    private val items = mutableListOf<BannerViewHolder>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<BannerViewHolder>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * An endless pager reports Int.MAX_VALUE pages, so it can be swiped almost without limit; an
     * empty list always gives 0.
     */
    override fun getItemCount() = if (items.isEmpty()) 0 else if (isEndless) Int.MAX_VALUE else items.size

    /**
     * Positions wrap by remainder; for example, with 3 items, position 7 shows item 1.
     */
    override fun createFragment(position: Int): Fragment = fragment(items[position.rem(items.size)])
}
