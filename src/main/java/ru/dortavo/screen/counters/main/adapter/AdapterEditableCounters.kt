/*
 * Feeds a RecyclerView with counter rows split under two headers: the first three counters sit
 * under a "shown on main" title, and the rest sit under a second title whose index is kept in
 * posAdditionalGroup. setCounterItems builds that list, and onBind routes each item to a title or
 * counter binding. setEditable turns drag handles on and row clicks off. While editing, touching a
 * handle asks dragListener to start a drag, onItemMove reorders items and keeps the second header
 * at its index, and getResultItems reads the counters back in their new order.
 */
package ru.dortavo.screen.counters.main.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import by.mts.client.R
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.setMargins
import ru.dortavo.components.views.adapters.AbstractCompositeBindingAdapter
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.data.model.DataCounterItem
import ru.dortavo.mymts.databinding.ItemCounterBinding
import ru.dortavo.mymts.databinding.LayoutUppercaseTitleBinding
import templates.DraggableRecyclerView
import java.util.Collections

class AdapterEditableCounters(
    private val onClick: (DataCounterItem) -> Unit,
    private val dragListener: OnStartDragListener,
) : AbstractCompositeBindingAdapter(), DraggableRecyclerView.ItemTouchHelperAdapter {

    override val viewBindingFun: ((LayoutInflater, ViewGroup, Int) -> ViewBinding)
        get() = { layoutInflater, parent, viewType ->
            when (viewType) {
                0 -> LayoutUppercaseTitleBinding.inflate(
                    layoutInflater, parent, false
                )
                1,
                2,
                3 -> ItemCounterBinding.inflate(
                    layoutInflater, parent, false
                )
                else -> throw Exception("unknown view type $viewType")
            }
        }

    /**
     * Index of the second header in items, or -1 when there are three counters or fewer; only
     * wrapComposite sets it.
     */
    private var posAdditionalGroup: Int = -1
    private var isEditable: Boolean = false

    override fun onBind(binding: ViewBinding, item: CompositeItem, adapterPos: Int) {
        when {
            item is CompositeItem.TextRes && binding is LayoutUppercaseTitleBinding -> {
                handleTitle(binding, binding.root.context.getString(item.res))
            }
            item is CompositeItem.TextString && binding is LayoutUppercaseTitleBinding -> {
                handleTitle(binding, item.text)
            }
            // Data rows bind with editable false, so they get no handle or touch listener;
            // DraggableData rows get both.
            item is CompositeItem.Data<*> && binding is ItemCounterBinding -> {
                handleCounter(binding, item.data as DataCounterItem)
            }
            item is CompositeItem.DraggableData<*> && binding is ItemCounterBinding -> {
                handleCounter(binding, item.data as DataCounterItem, true)
            }
            else -> throw Exception("unknown view type ${item.viewType}")
        }
    }

    override fun onItemDismiss(position: Int) {
        /* Not needed */
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Dropping onto either header is refused. When a counter crosses the boundary,
        // swapItemAndDividerIfNeed first swaps the header with the target, so after the loop the
        // header is back at posAdditionalGroup and the neighbour is pushed across. Example:
        // [H0,A,B,C,H1,D], moving C from 3 to 5, gives [H0,A,B,D,H1,C].
        if (toPosition != 0 && toPosition != posAdditionalGroup) {
            if (fromPosition < toPosition) {
                swapItemAndDividerIfNeed(toPosition, posAdditionalGroup + 1)
                for (i in fromPosition until toPosition) {
                    Collections.swap(items, i, i + 1)
                }
            } else {
                // Moving up across the header mirrors this: [H0,A,B,C,H1,D], with D moving from 5
                // to 3, gives [H0,A,B,D,H1,C].
                swapItemAndDividerIfNeed(toPosition, posAdditionalGroup - 1)
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(items, i, i - 1)
                }
            }
            notifyItemMoved(fromPosition, toPosition)
            return true
        }
        return false
    }

    fun setEditable(isEditable: Boolean) {
        this.isEditable = isEditable
        // Rebinds every row so that handle visibility and the click check in handleCounter pick up
        // the new mode.
        notifyDataSetChanged()
    }

    fun setCounterItems(dataCounterItems: List<DataCounterItem>) {
        setItems(wrapComposite(dataCounterItems))
    }

    /**
     * Drops both headers and returns the counters in current display order, so counters above the
     * second header come first.
     */
    fun getResultItems(): List<DataCounterItem> {
        return items.map {
            if (it is CompositeItem.DraggableData<*>) {
                it.data as? DataCounterItem
            } else {
                (it as? CompositeItem.Data<*>)?.data as? DataCounterItem
            }
        }.filterNotNull()
    }

    private fun swapItemAndDividerIfNeed(currentPos: Int, needPos: Int) {
        if (currentPos == needPos) {
            Collections.swap(items, posAdditionalGroup, needPos)
            notifyItemMoved(posAdditionalGroup, needPos)
        }
    }

    // Counters beyond the main-screen limit go below a separate "add counter" header
    private fun wrapComposite(list: List<DataCounterItem>): List<CompositeItem> {
        val resultItems = mutableListOf<CompositeItem>()
        resultItems.add(CompositeItem.TextRes(R.string.shown_on_main))
        list.forEachIndexed { index, item ->
            if (index == MAXIMUM_MAIN_SCREEN_COUNTERS) {
                resultItems.add(CompositeItem.TextRes(R.string.add_counter))
                // Example: five counters give [title, c0, c1, c2, header, c3, c4] and
                // posAdditionalGroup = 4.
                posAdditionalGroup = resultItems.lastIndex
            }
            resultItems.add(CompositeItem.DraggableData(item))
        }
        return resultItems
    }

    private fun handleTitle(
        binding: LayoutUppercaseTitleBinding,
        value: String,
    ) {
        with (binding) {
            tvTitleUppercase.setMargins(top = 14)
            tvTitleUppercase.text = value
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleCounter(
        binding: ItemCounterBinding,
        item: DataCounterItem,
        editable: Boolean = false,
    ) {
        with(binding) {
            tvTitle.text = item.groupTitle
            tvUsedValue.text = item.formatValue()
            // A total of 10.5 shows as "10.50" with the unit; a zero or negative total shows the
            // unit alone.
            if (item.groupTotal > 0f) {
                tvTotalValue.text = binding.root.context.getString(
                    R.string.counter_total_and_unit,
                    String.format("%.2f", item.groupTotal),
                    item.groupUnit
                )
            } else {
                tvTotalValue.text = item.groupUnit
            }
            // The handle needs both a draggable row and edit mode to be on.
            ivRightImage.isVisible = editable && isEditable
            val hasTotal = !item.isUnlimited && item.groupTotal > 0f
            pbCounter.isVisible = hasTotal
            if (hasTotal) {
                pbCounter.progress = item.getProgress()
            }
            // Clicks are still received in edit mode but do nothing then.
            ccContainer.clickThrottle {
                if (!isEditable) {
                    onClick(item)
                }
            }
            ivInfinity.isVisible = item.isUnlimited
            tvUsedValue.isVisible = !item.isUnlimited
            if (editable) {
                binding.ivRightImage.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        // The position is looked up at touch time because moves change it after
                        // binding. Matching is by equality, so the first equal counter wins, and
                        // no match passes -1.
                        val index = items.indexOfFirst {
                            val itemData = (it as? CompositeItem.DraggableData<*>)?.data as? DataCounterItem
                            itemData == item
                        }
                        dragListener.onStartDrag(index)
                    }
                    // Returning false leaves the touch event unconsumed.
                    false
                }
            }
        }
    }

    companion object {
        private const val MAXIMUM_MAIN_SCREEN_COUNTERS = 3
    }

}
