/*
 * Stacks a horizontally paging ViewPager2 of banner fragments above a row of dot indicators and
 * can advance pages on a timer. At construction it reads styled attributes for the gap between
 * pages, the side padding and the auto-scroll interval. setItems installs a fresh
 * EndlessScrollAdapter, hides the pager and dots for an empty list, and in endless mode jumps to a
 * middle position aligned to the first item. It then registers a single page-change callback,
 * replacing any earlier one, which repaints the dots and restarts the timer. The timer restarts on
 * every page selection and on attach and is cancelled on detach, so pages only move while the view
 * is on screen.
 */
package ru.dortavo.ui.view.infinitePager

import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.roundToInt
import ru.dortavo.components.utils.dpToPx
import ru.dortavo.mymts.R

class InfiniteBannerPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var viewpager: ViewPager2
    /**
     * One ImageView per real item is added by setupPager, so child index equals item index.
     */
    internal val llDots: LinearLayout
    /**
     * Built on the main looper so the posted runnable touches the pager on the UI thread.
     */
    private val pagerHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Delay in milliseconds; scrollBanners acts on any value above -1, including 0.
     */
    private var scrollInterval = INTERVAL_DISABLED
    /**
     * Kept so a later setItems can unregister the previous callback instead of stacking another.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private val pagerScrollRunnable: Runnable by lazy {
        Runnable {
            // The page change fires onPageSelected, which calls scrollBanners and schedules the
            // next step, so the chain keeps itself going.
            viewpager.currentItem = viewpager.currentItem + 1
        }
    }

    init {
        orientation = VERTICAL

        viewpager = ViewPager2(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // With clipping off and side padding, neighbouring pages show at the edges.
            clipChildren = false
            clipToPadding = false
            offscreenPageLimit = 3
            (getChildAt(0) as? RecyclerView)?.apply {
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            }
        }

        llDots = LinearLayout(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
                setMargins(0, TABS_MARGIN_TOP.dpToPx(context), 0, 0)
            }
            orientation = HORIZONTAL
        }

        addView(viewpager)
        addView(llDots)

        // An exception while reading is logged and skips the remaining attributes; finally still
        // recycles the array.
        context.theme.obtainStyledAttributes(attrs, R.styleable.InfiniteBannerPager, 0, 0).apply {
            try {
                // A missing attribute falls back to 8 pixels, since the default is returned
                // unconverted.
                viewpager.setPageTransformer(MarginPageTransformer(getOffset(this)))
                scrollInterval = getIntervalScroll(this)
                getPadding(this).let {
                    viewpager.setPadding(it, 0, it, 0)
                }

            } catch (e: Exception) {
                Log.e(TAG, "init", e)
            } finally {
                recycle()
            }
        }
    }

    @Suppress("unused")
    fun setIntervalMillis(millis: Long) {
        // Takes effect on the next scrollBanners call; an advance already posted keeps its old
        // delay.
        scrollInterval = millis
    }

    fun setItems(
            data: List<BannerViewHolder>,
            activity: FragmentActivity,
            isTabsVisible: Boolean = false,
            isEndless: Boolean = true,
            fragment: (BannerViewHolder) -> Fragment,
    ) {
        val adapter = EndlessScrollAdapter(activity, isEndless, fragment).apply {
            setItems(data)
        }
        llDots.visibility = if (isTabsVisible && data.isNotEmpty()) VISIBLE else GONE
        viewpager.adapter = adapter
        viewpager.visibility = if (data.isEmpty()) GONE else VISIBLE
        if (data.isEmpty()) return
        val realSize = data.size
        if (isTabsVisible) {
            // The first dot is marked selected straight away, before any page-change callback has
            // fired.
            setupPager(realSize)
            val default = getIcon(selected = true)
            (llDots.getChildAt(0) as ImageView).setImageResource(default)
        }
        if (isEndless) {
            // The start position is the first multiple of realSize at or after half the count,
            // e.g. half 7 with 3 items gives 7, 8, then 9.
            viewpager.setCurrentItem(calcStartPos(adapter.itemCount / 2, realSize), false)
        }
        // Starts the countdown to the first automatic advance.
        scrollBanners()
        pageChangeCallback?.let { viewpager.unregisterOnPageChangeCallback(it) }
        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (isTabsVisible) {
                    // Maps the adapter position back to a real item, e.g. position 8 with 3 items
                    // gives dot 2.
                    val realPos = position % realSize
                    data.forEachIndexed { index, _ ->
                        val default = getIcon(realPos == index)
                        (llDots.getChildAt(index) as? ImageView)?.setImageResource(default)
                    }
                }
                // Restarting here also resets the countdown after a manual swipe.
                scrollBanners()
            }
        }.also { pageChangeCallback = it })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes auto-scroll after reattaching, but only if the adapter has pages.
        if ((viewpager.adapter?.itemCount ?: 0) > 0) scrollBanners()
    }

    override fun onDetachedFromWindow() {
        pagerHandler.removeCallbacks(pagerScrollRunnable)
        super.onDetachedFromWindow()
    }

    internal fun scrollBanners() {
        if (scrollInterval > INTERVAL_DISABLED) {
            // Removing first leaves at most one advance pending.
            pagerHandler.removeCallbacks(pagerScrollRunnable)
            pagerHandler.postDelayed(pagerScrollRunnable, scrollInterval)
        }
    }

    // First position at or after pos that shows the first item
    private fun calcStartPos(pos: Int, size: Int): Int {
        // Recurses at most size - 1 times, since one of any size consecutive numbers is a multiple
        // of size.
        return if (pos % size == 0) pos else calcStartPos(pos + 1, size)
    }

    private fun setupPager(size: Int) {
        // Dots are rebuilt from scratch on every call.
        llDots.removeAllViews()
        if (size == 0) return
        val w = DOTS_RADIUS.dpToPx(context)
        repeat(size) {
            val dotView = ImageView(context)
            dotView.layoutParams = LayoutParams(w, w).apply {
                DOTS_HORIZONTAL_MARGIN.dpToPx(dotView.context).also { horizontalMargin ->
                    setMargins(horizontalMargin, 0, horizontalMargin, 0)
                }
            }
            dotView.setImageResource(by.mts.client.R.drawable.pager_default_dot)
            llDots.addView(dotView)
            llDots.bringToFront()
        }
    }

    private fun getOffset(array: TypedArray) = array.getDimension(0, DEFAULT_OFFSET).roundToInt()

    private fun getPadding(array: TypedArray) = array.getDimension(1, 0f).roundToInt()

    /**
     * Defaults to -1 so auto-scroll stays off when the attribute is absent.
     */
    private fun getIntervalScroll(array: TypedArray) =
        array.getInt(2, INTERVAL_DISABLED.toInt()).toLong()

    @DrawableRes
    internal fun getIcon(selected: Boolean): Int = if (selected) by.mts.client.R.drawable.pager_selected_dot else by.mts.client.R.drawable.pager_default_dot

    companion object {
        private const val TAG = "InfinitePager"
        private const val INTERVAL_DISABLED = -1L
        private const val DEFAULT_OFFSET = 8f
        private const val TABS_MARGIN_TOP = 10
        private const val DOTS_RADIUS = 6
        private const val DOTS_HORIZONTAL_MARGIN = 4
    }
}
