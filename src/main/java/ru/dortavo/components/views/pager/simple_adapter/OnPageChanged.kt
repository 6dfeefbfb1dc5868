/*
 * Page-change listener base that ignores scroll events, leaving subclasses to implement only
 * onPageSelected.
 */
package ru.dortavo.components.views.pager.simple_adapter

import androidx.viewpager.widget.ViewPager

abstract class OnPageChanged : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
