/*
 * Base ViewPager that reads a page margin and a width factor from XML attributes, creates its
 * adapter through the subclass hook and can turn swiping off. The adapter is created in the init
 * block, so newAdapterInstance runs during construction of this base class. Swipes are blocked by
 * refusing touch events. A nested child given by id can be reported as scrollable, so the pager
 * leaves drags over it to that child.
 */
package ru.dortavo.components.views.pager

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.annotation.IdRes
import ru.dortavo.components.R
import ru.dortavo.components.views.pager.simple_adapter.BaseAbstractPagerViewHolder
import ru.dortavo.components.views.pager.simple_adapter.BaseSimplePagerAdapter
import ru.dortavo.components.views.pager.simple_adapter.OnPageChanged
import ru.dortavo.components.views.pager.simple_adapter.SimplePagerAdapter
import kotlin.math.roundToInt

abstract class ASimplePager<M : BaseAbstractPagerViewHolder>(
    context: Context,
    attrs: AttributeSet?
) : HeightWrappingViewPager(context, attrs) {

    private var isSwipeDisabled = false
    private var scrollableViewId: Int? = null
    private var scrollableView: View? = null
    private var widthFactor: Float = 1f

    init {
        // Absent attributes fall back to a margin of 0 and a width factor of 1; the margin
        // dimension is rounded to whole pixels, and the typed array is recycled even when reading
        // fails.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.SimplePager, 0, 0)
        try {
            setPageMargin(
                a.getDimension(R.styleable.SimplePager_sp_pageMargin, 0f).roundToInt()
            )
            widthFactor = a.getFloat(R.styleable.SimplePager_widthFactor, 1f)
        } catch (e: Exception) {
            Log.e("SimplePager", "init", e)
        } finally {
            a.recycle()
        }
        initAdapter()
    }

    fun setSwipeDisabled(isDisabled: Boolean) {
        isSwipeDisabled = isDisabled
    }

    /**
     * Returning true tells the pager that the view under the touch can scroll, so the pager does
     * not start paging for that drag.
     */
    override fun canScroll(v: View?, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        if (scrollableViewId == null) return super.canScroll(v, checkV, dx, x, y)

        // Check whether we asked to just scroll the content of nestedScrollable view, then
        // pass the parent calls down the view hierarchy until we arrive to the nestedScrollable child.
        val scrollableView = scrollableView
            ?: v?.findViewById<View?>(scrollableViewId!!)
                .also { scrollableView = it } ?: return super.canScroll(v, checkV, dx, x, y)
        // The nested view is looked up from the first v that contains it and cached in the field;
        // when v is that view, scrolling is reported regardless of dx.
        return if (v !== this && v === scrollableView) true else super.canScroll(
            v,
            checkV,
            dx,
            x,
            y
        )
    }

    fun setNestedScrollableChildId(@IdRes childId: Int) {
        scrollableViewId = childId
    }

    abstract fun newAdapterInstance(widthFactor: Float): BaseSimplePagerAdapter<*>
    abstract fun setItems(data: List<M>)

    /**
     * Each call sets a fresh adapter and registers one more page listener; only a
     * SimplePagerAdapter is told about page selection, for other adapters the listener does
     * nothing.
     */
    protected fun initAdapter() {
        val pagerAdapter: BaseSimplePagerAdapter<*> = newAdapterInstance(widthFactor)
        adapter = pagerAdapter
        addOnPageChangeListener(object : OnPageChanged() {
            override fun onPageSelected(position: Int) {
                (this@ASimplePager.adapter as? SimplePagerAdapter)?.pageChanged(position)
            }
        })
    }

    /**
     * With swiping disabled the pager neither intercepts nor consumes touches, so child views
     * still receive them.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeDisabled) false else super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeDisabled) false else super.onTouchEvent(event)
    }

    companion object
}
