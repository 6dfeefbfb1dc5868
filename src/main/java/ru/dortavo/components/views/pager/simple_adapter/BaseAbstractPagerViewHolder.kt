package ru.dortavo.components.views.pager.simple_adapter

/**
 * One page of a simple pager. [title] is the page title's string resource; the pager shows titles
 * only when every page has one.
 */
abstract class BaseAbstractPagerViewHolder {

    open val title: Int? = null

    /**
     * Called when this page becomes the selected one.
     */
    open fun onPageActive(position: Int) {}
}
