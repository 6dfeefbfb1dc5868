/*
 * Shows tariffs in a RecyclerView, grouped under headers that can be opened and closed; opening
 * one header closes any other open one. update stores the tariffs, sets the group order and
 * restores which groups are open. getItemCount then rebuilds the position map that
 * getItemViewType, onBindViewHolder and groupPosition read. A header tap runs onHeaderClick, which
 * changes the open flags, sends insert and remove notifications and reports the header position
 * through headerChange. A tariff tap goes to click, and both callbacks must be assigned before any
 * tap.
 */
package ru.dortavo.screen.tariffs.all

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

import ru.dortavo.data.PriceService
import ru.dortavo.data.Tariff
import ru.dortavo.utils.Visual

class AllAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the tariff of a tapped row; it is lateinit, so a tap before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var click: (Tariff) -> Unit
    /**
     * Receives a header's adapter position, with true after the group opens and false after it
     * closes; if an open group above was closed first, the position given is the shifted one.
     */
    lateinit var headerChange: (Int, Boolean) -> Unit

    var group: List<String> = emptyList()
        private set

    var childs: List<Tariff> = emptyList()
        private set


    /**
     * Keyed by group index: 1 means open, and 0 or a missing key means closed, since
     * SparseIntArray.get returns 0 for a missing key.
     */
    private val headerExpandTracker = SparseIntArray()

    /**
     * Maps each adapter position to a group or child index plus the raw type 1 or 2; each
     * getItemCount call rebuilds it.
     */
    private val viewTypes = SparseArray<ViewType>()
    private val inflater = LayoutInflater.from(context)

    /**
     * Background of an open header; the getColor overload that takes a theme exists only from API
     * 23 (M).
     */
    val backColorExpanded: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        context.resources.getColor(R.color.white, null) else
        context.resources.getColor(R.color.white)

    val backColorCollapsed: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        context.resources.getColor(R.color.bgd_screen, null) else
        context.resources.getColor(R.color.bgd_screen)

    /**
     * The view type comes from getItemViewType, 1 for headers and 2 for tariffs; any other value
     * throws.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) : RecyclerView.ViewHolder = when (viewType) {
        1 -> ExpandedViewHolder(inflater.inflate(R.layout.item_header_expanded, viewGroup, false))
        2 -> TariffViewHolder(inflater.inflate(R.layout.item_tariff, viewGroup, false))
        else -> throw Exception("")
    }

    override fun getItemCount(): Int {
        // The map is rebuilt on every call. Example: A with 2 tariffs closed and B with 3 open
        // gives A's header at 0, B's header at 1, and B's tariffs at 2..4 with child indexes 2, 3
        // and 4.
        viewTypes.clear()
        val groupSize = group.size

        var size = 0
        var remains = 0
        repeat(groupSize) { groupIndex ->
            viewTypes.put(size++, ViewType(groupIndex, 1))
            val itemCount = getChildCount(group[groupIndex])

            if (headerExpandTracker[groupIndex] != 0) {
                // size - (groupIndex + 1) counts the children already placed, and remains adds
                // those of closed groups. So the index is the number of tariffs in earlier groups
                // plus the offset, which matches childs only when each group's tariffs sit
                // together there, in group order.
                repeat(itemCount) {
                    // data index of the child in childs
                    viewTypes.put(size, ViewType(size - (groupIndex + 1) + remains, 2))
                    size++
                }
            }
            else {
                remains += itemCount
            }
        }

        return size
    }

    /**
     * Scans all of childs on each call and gives 0 for a name with no tariffs.
     */
    private fun getChildCount(groupName: String): Int = childs.filter { it.group == groupName }.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        if (viewHolder is ExpandedViewHolder) {
            viewHolder.bindHeaderViewHolder(viewTypes[pos])
        }
        if (viewHolder is TariffViewHolder) {
            viewHolder.bindTariffViewHolder(viewTypes[pos])
        }
    }

    /**
     * dataIndex is a group index. Positions come from the map built before this tap, because
     * viewTypes is not rebuilt until the next getItemCount.
     */
    fun onHeaderClick(dataIndex: Int) {
        val itemCount = getChildCount(group[dataIndex])
        val actualPosition = groupPosition(dataIndex)

        if (headerExpandTracker[dataIndex] == 0) {
            // stays true unless a group above was collapsed and the shifted position was already reported
            var needScrollBack = true
            var insertPosition = actualPosition

            // collapse all other and change size of items list
            for (j in 0 until headerExpandTracker.size()) {
                val expandedKey = headerExpandTracker.keyAt(j)

                if (headerExpandTracker[expandedKey] == 1) {
                    val expandedItemCount = getChildCount(group[expandedKey])
                    val expandedPosition = groupPosition(expandedKey)

                    removeExpandedItems(expandedKey)

                    // A header below the closed group moves up by that group's child count. With A
                    // (2 tariffs) open at 0 and B at 3, tapping B removes 1..2, reports 1, then
                    // inserts B's 3 tariffs at 2..4.
                    if (actualPosition > expandedPosition) {
                        insertPosition = actualPosition - expandedItemCount
                        headerChange(insertPosition, true)
                        needScrollBack = false
                    }
                }
            }

            // expand
            headerExpandTracker.put(dataIndex, 1)

            notifyItemRangeInserted(insertPosition + 1, itemCount)

            // Reached with the unshifted position when no open group lay above.
            if (needScrollBack) headerChange(actualPosition, true)
        }
        else {
            // collapse
            headerExpandTracker.put(dataIndex, 0)

            notifyItemRangeRemoved(actualPosition + 1, itemCount)

            headerChange(actualPosition, false)
        }
    }

    /**
     * Closes one group and notifies a change on its header, so that header rebinds with the closed
     * background and arrow.
     */
    private fun removeExpandedItems(dataIndex: Int) {
        val itemCount = getChildCount(group[dataIndex])
        val expandedPosition = groupPosition(dataIndex)

        headerExpandTracker.put(dataIndex, 0)
        notifyItemRangeRemoved(expandedPosition + 1, itemCount)
        notifyItemChanged(expandedPosition)
    }

    private fun groupPosition(dataIndex: Int) : Int {
        // Scans in position order and returns the first header entry whose dataIndex matches; 0 when
        // none does.
        repeat(viewTypes.size()) {
            if (viewTypes[it].type == TYPE_HEADER && viewTypes[it].dataIndex == dataIndex)
                return it
        }

        return 0
    }

    /**
     * Headers give view type 1 and tariffs give 2, the values onCreateViewHolder expects.
     */
    override fun getItemViewType(position: Int): Int =
            when (viewTypes[position].type) {
                TYPE_HEADER -> TYPE_HEADER_EXPANDED
                TYPE_TARIFF -> TYPE_TARIFF
                else -> TYPE_TARIFF
            }

    private fun isExpanded(dataIndex: Int): Boolean = headerExpandTracker[dataIndex] == 1

    inner class ExpandedViewHolder(view : View) : RecyclerView.ViewHolder(view) {

        fun bindHeaderViewHolder(viewType: ViewType) {
            val dataIndex = viewType.dataIndex
            val title = title(group[dataIndex])
            itemView.tvHeader.text = title
            itemView.tvHeader.typeface = ResourcesCompat.getFont(context, R.font.lato_light)!!
            drawArrow(dataIndex)

            // drawArrow runs after onHeaderClick to repaint this header at once, because only the
            // other headers that were closed get notifyItemChanged.
            itemView.setOnClickListener {
                onHeaderClick(dataIndex)
                drawArrow(dataIndex)
            }
        }

        /**
         * An open group gets the white background and an up arrow, and a closed one the screen
         * background and a down arrow; the arrow is drawn to the right of tvHeader's text.
         */
        fun drawArrow(dataIndex: Int) {
            if (isExpanded(dataIndex)) {
                itemView.setBackgroundColor(backColorExpanded)
                itemView.tvHeader.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_keyboard_arrow_up_24dp,
                        0
                )
            } else {
                itemView.setBackgroundColor(backColorCollapsed)
                itemView.tvHeader.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_keyboard_arrow_down_24dp,
                        0
                )
            }
        }

        private fun title(groupName: String): CharSequence = context.getText(when(groupName) {
            "data_tariffs_special" -> R.string.tariffs_group_special
            "data_tariffs_calls" -> R.string.tariffs_group_calls
            "data_tariffs_corporative" -> R.string.tariffs_group_corporative
            "data_tariffs_phones" -> R.string.tariffs_group_phones
            "data_tariffs_internet" -> R.string.tariffs_group_internet
            else -> 0
        })
    }

    inner class TariffViewHolder(view : View) : RecyclerView.ViewHolder(view) {

        /**
         * Holds the last bound tariff; the click listener reads it, so a recycled holder reports
         * the row it currently shows.
         */
        var tariff: Tariff? = null
            private set

        fun bindTariffViewHolder(viewType: ViewType){
            // Takes viewType's first component, the child index into childs.
            val (dataIndex) = viewType
            val tariff = childs[dataIndex]
            this.tariff = tariff

            itemView.tvTitle.text = tariff.title
            itemView.tvDesc.text = tariff.desc

            itemView.tvTitle.typeface = ResourcesCompat.getFont(context, R.font.lato_bold)!!
            itemView.tvDesc.typeface = ResourcesCompat.getFont(context, R.font.lato_light)!!
            itemView.tvMine.typeface = ResourcesCompat.getFont(context, R.font.lato_light)!!

            val fontBold = ResourcesCompat.getFont(context, R.font.lato_bold)!!
            val fontRegular = ResourcesCompat.getFont(context, R.font.lato_regular)!!

            // Sizes come from Visual.dptopx with 18 and 15 and are passed, with the bold and
            // regular fonts, to build the price caption.
            val textSize = Visual.dptopx(context.resources, 18)
            val textSizeS = Visual.dptopx(context.resources, 15)
            itemView.tvPrice.text = PriceService.generateCaption(tariff.params, fontBold, fontRegular, textSizeS, textSize)
            itemView.tvMine.visibility = if (tariff.mine) View.VISIBLE else View.GONE

            itemView.setOnClickListener {
                this.tariff?.let { click(it) }
            }
        }
    }

    fun update(tariffs: List<Tariff>) {
        // Open groups are remembered by name before the lists are replaced, because the open flags
        // are keyed by index and indexes can shift.
        val expandedGroups = group.filterIndexed { i, _ -> headerExpandTracker[i] == 1 }
        childs = tariffs
        // Groups keep the order in which they first appear in tariffs; expansion state follows
        // the group name.
        group = childs.map { it.group }.distinct()
        // A group stays open if its name appears again at any index; a group that is gone loses
        // its state.
        headerExpandTracker.clear()
        group.forEachIndexed { i, g -> if (g in expandedGroups) headerExpandTracker.put(i, 1) }
        notifyDataSetChanged()
    }

    companion object {
        /**
         * TYPE_HEADER and TYPE_TARIFF are the raw types stored in viewTypes; TYPE_HEADER_EXPANDED
         * is the header view type given to RecyclerView and has the same value as TYPE_HEADER.
         */
        private const val TYPE_HEADER = 1
        private const val TYPE_TARIFF = 2

        private const val TYPE_HEADER_EXPANDED = 1
    }
}

// Views of the item layouts, looked up by the ids the layouts give them.
private val View.tvHeader: TextView get() = findViewById(R.id.tvHeader)
/**
 * Each access calls findViewById again; the holders keep no reference to the views.
 */
private val View.tvTitle: TextView get() = findViewById(R.id.tvTitle)
private val View.tvDesc: TextView get() = findViewById(R.id.tvDesc)
private val View.tvMine: TextView get() = findViewById(R.id.tvMine)
private val View.tvPrice: TextView get() = findViewById(R.id.tvPrice)
