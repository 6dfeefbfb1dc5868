/*
 * Shows bonus items as an accordion list in a RecyclerView, with one header row per distinct group
 * followed by that group's items when the group is expanded. update stores the items and derives
 * the groups. getItemCount rebuilds viewTypes, the position map that getItemViewType,
 * onBindViewHolder and groupPosition all read. A header tap runs onHeaderClick, which collapses
 * any other open group, records the new state in headerExpandTracker, sends the matching insert or
 * remove notifications and reports the header's position through headerChange. click and
 * headerChange must be assigned before rows are bound or tapped.
 */
package ru.dortavo.screen.bonuses.bonusesOld.adapter

import android.content.Context
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.screen.bonuses.bonusesOld.domain.BonusOldPresent
import ru.dortavo.screen.bonuses.bonusesOld.domain.PriceBonus
import ru.dortavo.utils.Visual

class PresentsAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the distinct group codes in order of first appearance in childs. A group's index here
     * is its key in headerExpandTracker and its header's dataIndex.
     */
    var group = listOf<String>()
        private set
    var childs = listOf<BonusOldPresent>()
        private set

    /**
     * Maps a group index to 1 when the group is expanded, and to 0 or no entry when it is
     * collapsed. onHeaderClick keeps at most one group at 1.
     */
    private val headerExpandTracker = SparseIntArray()
    /**
     * Maps an adapter position to a ViewType. Keys run from 0 up to getItemCount, so groupPosition
     * also uses them as positions. The map only matches the current state after the latest
     * getItemCount call.
     */
    private val viewTypes = SparseArray<ViewType>()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Receives the bound bonus when a child row is tapped.
     */
    lateinit var click: (BonusOldPresent) -> Unit
    /**
     * Called with a header's adapter position and whether its group is now expanded.
     */
    lateinit var headerChange: (Int, Boolean) -> Unit

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PARENT_TYPE -> ExpandedViewHolder(
                inflater.inflate(R.layout.item_header_expanded, viewGroup, false)
            )
            CHILD_TYPE -> BonusesViewHolder(inflater.inflate(R.layout.item_bonus, viewGroup, false))
            else -> { throw Exception("") }
        }
    }

    // Rebuilds the flat position -> (data index, type) map for headers and children of expanded groups
    override fun getItemCount(): Int = run {
        var itemCount = 0
        var iterator = 0
        viewTypes.clear()

        for (index in 0 until group.size) {
            viewTypes.put(itemCount++, ViewType(index, PARENT_TYPE))
            val childCount = getChildCount(group[index])

            // A child's dataIndex is its position, minus the headers so far, plus the children of
            // collapsed groups before it. This assumes childs holds each group's items
            // contiguously and in group order. Example: A has 2 items and B has 3, with only B
            // open, so B's rows 2..4 map to childs 2..4.
            if (headerExpandTracker[index] != 0) {
                for (i in 0 until childCount) {
                    viewTypes.put(itemCount, ViewType(itemCount - (index + 1) + iterator, CHILD_TYPE))
                    itemCount++
                }
            } else {
                // Hidden children still count toward the offset for later groups.
                iterator += childCount
            }
        }

        itemCount
    }

    /**
     * Scans all of childs, so each call is linear in the item count.
     */
    private fun getChildCount(groupText: String) = childs.count { it.group == groupText }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Both holders take the position's ViewType. Its dataIndex is a group index for headers
        // and a childs index for children.
        if (viewHolder is ExpandedViewHolder) { viewHolder.bindHeaderViewHolder(viewTypes[position]) }
        if (viewHolder is BonusesViewHolder) { viewHolder.bindTariffViewHolder(viewTypes[position]) }
    }

    fun onHeaderClick(groupIndex: Int) {
        val groupCount = getChildCount(group[groupIndex])
        var groupPosition = groupPosition(groupIndex)

        // Expanding: first collapse every other open group, and move this header's position up
        // when the collapsed group lay above it.
        if (headerExpandTracker[groupIndex] == 0) {
            var positionChanges = true
            for (i in 0 until headerExpandTracker.size()) {
                val key = headerExpandTracker.keyAt(i)
                if (headerExpandTracker[key] == 1) {
                    val currentExpandableGroupChildCount = getChildCount(group[key])
                    val currentExpandableGroupPosition = groupPosition(key)
                    removeExpandedItems(key)
                    // Example: A (2 items) is open at 0 and B is tapped at 3. A's rows 1..2 are
                    // removed, B moves to 1, and headerChange(1, true) fires here and not again
                    // below.
                    if (groupPosition > currentExpandableGroupPosition) headerChange(
                        groupPosition - currentExpandableGroupChildCount,
                        true
                    ).also {
                        positionChanges = false
                        groupPosition -= currentExpandableGroupChildCount
                    }
                }
            }
            // Inserts this group's rows right after its header, at the adjusted position.
            headerExpandTracker.put(groupIndex, 1)
            notifyItemRangeInserted(groupPosition + 1, groupCount)
            if (positionChanges) headerChange(groupPosition, true)
        } else {
            // Collapsing: removes the rows after the header and reports the header as closed.
            headerExpandTracker.put(groupIndex, 0)
            notifyItemRangeRemoved(groupPosition + 1, groupCount)
            headerChange(groupPosition, false)
        }
    }

    /**
     * Marks the group collapsed, removes its rows and rebinds its header so drawArrow shows it
     * closed.
     */
    private fun removeExpandedItems(groupIndex: Int) {
        val groupItemCount = getChildCount(group[groupIndex])
        val groupPosition = groupPosition(groupIndex)

        headerExpandTracker.put(groupIndex, 0)
        notifyItemRangeRemoved(groupPosition + 1, groupItemCount)
        notifyItemChanged(groupPosition)
    }

    /**
     * Scans viewTypes linearly for the header row of groupIndex and falls back to 0 if none is
     * found.
     */
    private fun groupPosition(groupIndex: Int): Int {
        for (i in 0 until viewTypes.size()) {
            if (viewTypes[i].dataIndex == groupIndex && viewTypes[i].type == PARENT_TYPE) {
                return i
            }
        }
        return 0
    }

    override fun getItemViewType(position: Int): Int =
        if (viewTypes[position].type == PARENT_TYPE) PARENT_TYPE else CHILD_TYPE

    /**
     * Takes a group index, not an adapter position.
     */
    private fun isExpanded(position: Int): Boolean = headerExpandTracker[position] == 1

    /**
     * Does not notify the adapter or reset headerExpandTracker, so expansion state stays attached
     * to group indices.
     */
    fun update(bonusesGroups: List<BonusOldPresent>) {
        childs = bonusesGroups
        group = bonusesGroups.map { it.group }.distinctBy { it }
    }

    inner class BonusesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var bonus: BonusOldPresent? = null
            private set

        fun bindTariffViewHolder(viewType: ViewType) {
            val position = viewType.dataIndex
            // dataIndex is an index into childs, worked out in getItemCount.
            bonus = childs[position]

            val title: AppCompatTextView? = itemView.findViewById(R.id.tvTitle)
            val price: AppCompatTextView? = itemView.findViewById(R.id.tvPrice)

            title?.run {
                text = bonus!!.title
                val tfRegular = ResourcesCompat.getFont(this@PresentsAdapter.context, R.font.roboto_regular)!!
                typeface = tfRegular
            }
            val tfAllert = ResourcesCompat.getFont(context, R.font.roboto_bold)!!
            val tfRegular = ResourcesCompat.getFont(context, R.font.roboto_regular)!!
            val priceSizeSmall = Visual.dptopx(context.resources, 15)
            val priceSizeBig = Visual.dptopx(context.resources, 13)
            price?.run {
                text = PriceBonus.generateCaption(bonus!!.value, tfAllert, tfRegular, priceSizeBig, priceSizeSmall)
            }
            // The listener reads the bonus field at tap time, so it reports whatever item was
            // bound last.
            itemView.clickThrottle {
                bonus?.let {
                    click(it)
                }
            }
        }
    }

    inner class ExpandedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindHeaderViewHolder(viewType: ViewType) {
            // For headers, dataIndex is the group index, used for the title, the arrow and the
            // tap.
            val position = viewType.dataIndex

            itemView.findViewById<AppCompatTextView>(R.id.tvHeader)?.run {
                text = title(group[position])
                val tfRegular = ResourcesCompat.getFont(this@PresentsAdapter.context, R.font.roboto_regular)!!
                typeface = tfRegular
            }

            drawArrow(position)

            // onHeaderClick updates headerExpandTracker first, so drawArrow then shows the new
            // state.
            itemView.clickThrottle {
                onHeaderClick(position)
                drawArrow(position)
            }
        }

        fun drawArrow(position: Int) {
            val arrow =
                if (isExpanded(position)) R.drawable.ic_arrow_expandable_up else R.drawable.ic_arrow_expandable_down

            itemView.findViewById<AppCompatTextView>(R.id.tvHeader)
                ?.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0)
        }

        /**
         * Maps a group code to its string resource. Unknown codes show an empty title.
         */
        private fun title(code: String): CharSequence =
            when (code) {
                "data_bonuses_group_1" -> context.getText(R.string.bonuses_group_1)
                "data_bonuses_group_2" -> context.getText(R.string.bonuses_group_2)
                "data_bonuses_group_3" -> context.getText(R.string.bonuses_group_3)
                "data_bonuses_group_4" -> context.getText(R.string.bonuses_group_4)
                "data_bonuses_group_5" -> context.getText(R.string.bonuses_group_5)
                "data_bonuses_group_6" -> context.getText(R.string.bonuses_group_6)
                "data_bonuses_group_7" -> context.getText(R.string.bonuses_group_7)
                "data_bonuses_group_8" -> context.getText(R.string.bonuses_group_8)
                "data_bonuses_group_9" -> context.getText(R.string.bonuses_group_9)
                "data_bonuses_group_10" -> context.getText(R.string.bonuses_group_10)
                "data_bonuses_group_11" -> context.getText(R.string.bonuses_group_11)
                else -> ""
            }
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val PARENT_TYPE = 1
        private const val CHILD_TYPE = 2
    }
}
