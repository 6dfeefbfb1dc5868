/*
 * Shows bonus presents as collapsible groups: one header row per distinct group, followed by that
 * group's presents while it is open. update stores the list and derives the groups. getItemCount
 * rebuilds viewTypes, the row-to-data map that getItemViewType, onBindViewHolder and groupPosition
 * then read. Tapping a header calls onHeaderClick, which first closes any other open group, so at
 * most one is open, and then reports the header's position through headerChange.
 */
package ru.dortavo.screen.bonuses.adapter

import android.content.Context
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import by.mts.client.R

import ru.dortavo.data.BonusPresent
import ru.dortavo.data.PriceBonus
import ru.dortavo.utils.Visual

class PresentsAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keyed by group index: 1 means the group is open, and 0 or a missing key means closed, since
     * SparseIntArray.get returns 0 for absent keys.
     */
    private val headerExpandTracker = SparseIntArray()
    /**
     * Maps each row position to a ViewType and is refilled on every getItemCount call, so reads
     * elsewhere see the layout from that last call.
     */
    private val viewTypes = SparseArray<ViewType>()
    private val inflater = LayoutInflater.from(context)

    /**
     * API 23 and later use the getColor overload that takes a theme, and older versions use the
     * deprecated one.
     */
    val backColorExpanded: Int = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) context.resources.getColor(R.color.white, null)
    else context.resources.getColor(R.color.white)

    val backColorCollapsed: Int = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) context.resources.getColor(R.color.bgd_screen, null)
    else context.resources.getColor(R.color.bgd_screen)

    /**
     * Invoked with the bound present when a bonus row is tapped.
     */
    lateinit var click: (present: BonusPresent) -> Unit

    var group = emptyList<String>()
        private set

    var childs = emptyList<BonusPresent>()
        private set

    /**
     * Receives the header's adapter position, and whether its group is now open, after each header
     * tap.
     */
    lateinit var headerChange: (position: Int, opened: Boolean) -> Unit

    override fun onCreateViewHolder(viewGroup: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        return when (itemType) {
            1 -> {
                val v = inflater.inflate(R.layout.item_header_expanded, viewGroup, false)
                ExpandedViewHolder(v)
            }
            2 -> {
                val v = inflater.inflate(R.layout.item_bonus, viewGroup, false)
                BonusesViewHolder(v)
            }
            else -> throw Exception("")
        }
    }

    /**
     * Example: group A has 2 presents and is closed, group B has 3 and is open, so the headers sit
     * at rows 0 and 1 and the children at rows 2 to 4. headerOffset is 2 after A, so row 2 maps to
     * 2 - 2 + 2 = 2 in childs. This relies on childs holding each group's presents contiguously,
     * in group order.
     */
    override fun getItemCount(): Int {
        viewTypes.clear()
        var count = 0
        var headerOffset = 0
        group.indices.forEach { i ->
            viewTypes.put(count++, ViewType(i, 1))
            val childsSize = getChildCount(group[i])
            if (headerExpandTracker.get(i) != 0) {
                repeat(childsSize) {
                    // index in childs: items so far minus headers, plus children of collapsed groups
                    viewTypes.put(count, ViewType(count - (i + 1) + headerOffset, 2))
                    count++
                }
            } else {
                headerOffset += childsSize
            }
        }
        return count
    }

    private fun getChildCount(group: String) = this.childs.count { it.group == group }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as? ExpandedViewHolder)?.bindHeaderViewHolder(viewTypes.get(position))
        (viewHolder as? BonusesViewHolder)?.bindTariffViewHolder(viewTypes.get(position))
    }

    /**
     * Positions come from viewTypes as built before this tap. When an earlier open group is
     * closed, the header position moves back by that group's child count, and headerChange is sent
     * once with the shifted position.
     */
    fun onHeaderClick(index: Int) {
        val count = getChildCount(group[index])
        var headerPosition = groupPosition(index)

        if (headerExpandTracker.get(index) == 0) {

            var updateHeader = true
            (0 until headerExpandTracker.size())
                .map { headerExpandTracker.keyAt(it) }.forEach {
                    if (headerExpandTracker.get(it) == 1) {
                        val addingItemCount = getChildCount(group[it])
                        val addingItemPosition = groupPosition(it)
                        removeExpandedItems(it)
                        if (headerPosition > addingItemPosition) {
                            updateHeader = false
                            headerPosition -= addingItemCount
                            headerChange(headerPosition, true)
                        }
                    }
                }

            headerExpandTracker.put(index, 1)
            notifyItemRangeInserted(headerPosition + 1, count)
            if (updateHeader) headerChange(headerPosition, true)

        } else {
            headerExpandTracker.put(index, 0)
            notifyItemRangeRemoved(headerPosition + 1, count)
            headerChange(headerPosition, false)
        }
    }

    /**
     * Closes one group: marks it 0, removes its child rows and rebinds its header so that
     * drawArrow shows the collapsed state.
     */
    private fun removeExpandedItems(index: Int) {
        val count = getChildCount(group[index])
        val headerPosition = groupPosition(index)
        headerExpandTracker.put(index, 0)
        notifyItemRangeRemoved(headerPosition + 1, count)
        notifyItemChanged(headerPosition)
    }

    /**
     * Scans viewTypes for the header of the given group, and returns 0, the first row, if none is
     * found.
     */
    private fun groupPosition(dataIndex: Int): Int {
        (0 until viewTypes.size()).forEach {
            if (viewTypes.get(it).type == 1 && viewTypes.get(it).dataIndex == dataIndex) {
                return it
            }
        }
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        if (viewTypes.get(position).type == 1) return 1
        return 2
    }

    /**
     * Takes a group index, not a row position.
     */
    private fun isExpanded(position: Int): Boolean = headerExpandTracker.get(position) == 1

    /**
     * Groups keep the order in which they first appear, so presents in groups x, x, y yield the
     * groups x, y.
     */
    fun update(bonusesGroups: List<BonusPresent>) {
        childs = bonusesGroups
        group = childs.map { it.group }.distinct()
    }

    inner class BonusesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var bonus: BonusPresent? = null
            private set

        /**
         * Finds the present through the row's dataIndex in childs. The price caption is built from
         * its value, two typefaces, and sizes of 13 and 15 dp converted to pixels.
         */
        fun bindTariffViewHolder(viewType: ViewType) {

            bonus = childs[viewType.dataIndex]

            itemView.tvTitle.text = bonus!!.title

            itemView.tvTitle.typeface = ResourcesCompat.getFont(context, R.font.lato_regular)!!

            val fontLight = ResourcesCompat.getFont(context, R.font.lato_light)!!
            val mediumFont = ResourcesCompat.getFont(context, R.font.lato_light)!!
            val fontSmall = Visual.dptopx(context.resources, 15)
            val fontPrice = Visual.dptopx(context.resources, 13)

            itemView.tvPrice.text =
                PriceBonus.generateCaption(bonus!!.value, fontLight, mediumFont, fontPrice, fontSmall)

            // The listener reads the bonus field, so after a rebind it passes the present that was
            // bound last.
            itemView.setOnClickListener { if (bonus != null) click(bonus!!) }
        }
    }

    inner class ExpandedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindHeaderViewHolder(viewType: ViewType) {

            val index = viewType.dataIndex

            itemView.tvHeader.text = title(group[index])
            itemView.tvHeader.typeface = ResourcesCompat.getFont(context, R.font.lato_light)!!

            drawArrow(index)

            // drawArrow runs again right after the toggle so that the tapped header updates at
            // once.
            itemView.setOnClickListener {
                onHeaderClick(index)
                drawArrow(index)
            }
        }

        internal fun drawArrow(index: Int) {
            if (isExpanded(index)) {
                itemView.setBackgroundColor(backColorExpanded)
                itemView.tvHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up_24dp, 0)
            } else {
                itemView.setBackgroundColor(backColorCollapsed)
                itemView.tvHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_24dp, 0)
            }
        }

        /**
         * Maps a known group key to its string resource, and passes 0 to getText for any other
         * key.
         */
        private fun title(group: String): CharSequence{
            return context.getText(when(group){
                "data_bonuses_group_1" -> R.string.bonuses_group_1
                "data_bonuses_group_2" -> R.string.bonuses_group_2
                "data_bonuses_group_3" -> R.string.bonuses_group_3
                "data_bonuses_group_4" -> R.string.bonuses_group_4
                "data_bonuses_group_5" -> R.string.bonuses_group_5
                "data_bonuses_group_6" -> R.string.bonuses_group_6
                "data_bonuses_group_7" -> R.string.bonuses_group_7
                "data_bonuses_group_8" -> R.string.bonuses_group_8
                "data_bonuses_group_9" -> R.string.bonuses_group_9
                "data_bonuses_group_10" -> R.string.bonuses_group_10
                "data_bonuses_group_11" -> R.string.bonuses_group_11
                else -> 0
            })
        }

    }
}

// Views of the item layouts, looked up by the ids the layouts give them.
private val View.tvTitle: TextView get() = findViewById(R.id.tvTitle)
private val View.tvPrice: TextView get() = findViewById(R.id.tvPrice)
private val View.tvHeader: TextView get() = findViewById(R.id.tvHeader)
