/*
 * Base pager adapter that is also a mutable list of page holders, passing every list call to an
 * internal list. setItems replaces the list, rebuilds page titles and notifies the pager.
 * Subclasses create pages in instantiateItem, while removal, counting, width and titles are
 * handled here. Every page reports POSITION_NONE, so any data change makes the pager recreate all
 * pages.
 */
package ru.dortavo.components.views.pager.simple_adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

@SuppressLint("NotifyDataSetChanged")
abstract class BaseSimplePagerAdapter<M : BaseAbstractPagerViewHolder>
/**
 * Constructor.
 * @param context pass context
 * @param width pass width of page
 */(
    private val context: Context,
    private val width: Float,
) : PagerAdapter(), MutableList<M> {
    /**
     * Backing store for all MutableList calls; getCount reads its size through the size override.
     */
    private val itemList = mutableListOf<M>()
    private var titles: Array<String>? = null
    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    private fun initTitles(list: List<M>) {
        // Titles are all or nothing: if any holder lacks a title resource, getPageTitle returns
        // null for every position.
        titles = if (list.any { it.title == null }) {
            null
        } else {
            list.map { context.getString(it.title ?: -1) ?: "" }.toTypedArray()
        }
    }

    override fun getCount() = this.size

    /**
     * A page's key object is its root view, as returned by instantiateItem in the subclasses.
     */
    override fun isViewFromObject(view: View, p1: Any) = view == p1

    override fun getPageTitle(position: Int): CharSequence? = titles?.getOrNull(position)

    override fun getPageWidth(position: Int) = width

    override fun getItemPosition(`object`: Any) = POSITION_NONE

    /**
     * Assumes the container is a ViewPager and the object is the root view returned by
     * instantiateItem.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    /**
     * Set items into pager.
     */
    fun setItems(items: List<M>) {
        // Clearing first makes items replace rather than append, and titles are rebuilt from the
        // same list so their indexes match page positions.
        this.clear()
        addAll(items)
        initTitles(items)
        this.notifyDataSetChanged()
    }

    /**
     * Page is changed.
     * @param position current openPosition
     */
    fun pageChanged(position: Int) {
        // Throws IndexOutOfBoundsException if position is outside the current list.
        this[position].onPageActive(position)
    }

    override fun add(index: Int, element: M) = itemList.add(index, element)

    override fun add(element: M) = itemList.add(element)

    override val size get() = itemList.size

    override fun addAll(index: Int, elements: Collection<M>) = itemList.addAll(index, elements)

    override fun addAll(elements: Collection<M>) = itemList.addAll(elements)

    override fun clear() = itemList.clear()

    override fun contains(element: M): Boolean = itemList.contains(element)

    override fun containsAll(elements: Collection<M>) = itemList.containsAll(elements)

    override fun get(index: Int): M = itemList.get(index)

    override fun indexOf(element: M) = itemList.indexOf(element)

    override fun isEmpty() = itemList.isEmpty()

    override fun iterator(): MutableIterator<M> = itemList.iterator()

    override fun lastIndexOf(element: M) = itemList.lastIndexOf(element)

    override fun listIterator(): MutableListIterator<M> = itemList.listIterator()

    override fun listIterator(index: Int) = itemList.listIterator(index)

    override fun remove(element: M) = itemList.remove(element)

    override fun removeAll(elements: Collection<M>) = itemList.removeAll(elements)

    override fun removeAt(index: Int) = itemList.removeAt(index)

    override fun retainAll(elements: Collection<M>) = itemList.retainAll(elements)

    override fun set(index: Int, element: M) = itemList.set(index, element)

    override fun subList(fromIndex: Int, toIndex: Int) = itemList.subList(fromIndex, toIndex)
}
