/*
 * Shows services in a RecyclerView as collapsible groups, where each distinct group name becomes a
 * header row followed by its services while expanded. update() stores the service list and derives
 * the groups. getItemCount() then flattens headers and visible children into viewTypes, which
 * getItemViewType, onCreateViewHolder and onBindViewHolder use to map each adapter position to a
 * data index and row type. Header taps go through onHeaderClick, which closes any open group
 * before expanding another, issues fine-grained notify calls and reports the header position
 * through headerChange. Toggles and row taps reach the caller through serviceChange and click,
 * while updateService and discard rebind a single service row.
 */
package ru.dortavo.screen.services.all

import android.content.Context
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.CompoundButton

import by.mts.client.R

import ru.dortavo.data.PriceService
import ru.dortavo.data.Service
import ru.dortavo.utils.Visual

class AllAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Resolved once at construction: API 23+ uses the getColor overload that takes a theme,
	 * passing null, and older versions use the deprecated one.
	 */
	val backColorExpanded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) context.resources.getColor(R.color.white, null) else context.resources.getColor(R.color.white)
	val backColorCollapsed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) context.resources.getColor(R.color.bgd_screen, null) else context.resources.getColor(R.color.bgd_screen)

	/**
	 * Entire list of groups.
	 */
	var group: List<String> = emptyList()
		private set

	/**
	 * Entire list of childs.
	 */
	var childs: List<Service> = emptyList()
		private set

	/**
	 * Maps a group index to 1 when expanded; absent keys read as 0, meaning collapsed. Keys follow
	 * the current group list and are remapped by update.
	 */
	private val headerExpandTracker = SparseIntArray()
	/**
	 * Maps an adapter position to (dataIndex, type). It is rebuilt on every getItemCount call, so
	 * lookups here describe the layout as of that last call.
	 */
	private val viewTypes = SparseArray<ViewType>()
	private val inflater = LayoutInflater.from(context)
	/**
	 * These callbacks must be assigned before a row is tapped or toggled, because reading an unset
	 * lateinit throws.
	 */
	lateinit var click: (Service) -> Unit
	lateinit var serviceChange: (Service, checked: Boolean) -> Unit
	lateinit var headerChange: (Int, opened: Boolean) -> Unit

	/**
	 * View type 1 is a group header and 2 a service row, matching getItemViewType; any other value
	 * throws.
	 */
	override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder = when (i) {
		1     -> ExpandedViewHolder(inflater.inflate(R.layout.item_header_expanded, viewGroup, false) )
		2     -> ServiceViewHolder(inflater.inflate(R.layout.item_subscribed_service, viewGroup, false))
		else  -> throw Exception("")
	}

	/**
	 * Besides counting rows, this rebuilds viewTypes. A child's dataIndex assumes childs lists
	 * each group's services contiguously and in group order. Example: group A has 2 services and
	 * is collapsed, and group B has 3 and is expanded. Header A lands at 0 and header B at 1.
	 * Positions 2..4 map to childs 2..4, since 2-(1+1)+2=2, and the method returns 5.
	 */
	override fun getItemCount(): Int {
		viewTypes.clear()
		var position: Int = 0
		var virtualItemsOfCollapsedGropus: Int = 0

		fun add(dataIndex: Int, type: Int) {
			viewTypes.put(position, ViewType(dataIndex, type))
			position++
		}

		repeat(group.size) { i ->
			add(dataIndex = i, type = 1)
			val childsCount = getChildCount(group[i])
			if (headerExpandTracker.get(i) != 0) {
				repeat(childsCount) {
					// index in childs: expanded children placed so far plus children of collapsed groups
					add(dataIndex = position - (i + 1) + virtualItemsOfCollapsedGropus, type = 2)
				}
			} else virtualItemsOfCollapsedGropus += childsCount
		}
		return position
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
		if (viewHolder is ExpandedViewHolder) viewHolder.bindHeaderViewHolder(viewTypes[i])
		if (viewHolder is ServiceViewHolder) viewHolder.bindServiceViewHolder(viewTypes[i])
	}

	/**
	 * Toggles a group. When expanding, any open group is collapsed first. If that group sat above
	 * the clicked header, the header moves up by the removed child count, so insertion and
	 * headerChange use the shifted position. Example: a clicked header at 5 with an open 3-child
	 * group above it ends at 2, and its children are inserted from 3. headerChange receives the
	 * header's adapter position and whether it opened.
	 */
	fun onHeaderClick(groupIndex: Int) {
		val groupChildCount = getChildCount(group[groupIndex])
		val groupPosition = getGroupPosition(groupIndex)
		if (headerExpandTracker.get(groupIndex) == 0) {
			var headerNewlyExpanded: Boolean = true
			var newGroupPosition = groupPosition
			for (i in 0 until headerExpandTracker.size()) {
				val iKey = headerExpandTracker.keyAt(i)
				if (headerExpandTracker.get(iKey) == 1) {
					val iKeyChildCount = getChildCount(group[iKey])
					val iKeyGroupPosition = getGroupPosition(iKey)
					removeExpandedItems(iKey)
					if (groupPosition > iKeyGroupPosition) {
						headerNewlyExpanded = false
						newGroupPosition = groupPosition - iKeyChildCount
						headerChange(groupPosition - iKeyChildCount, true)
					}
				}
			}

			headerExpandTracker.put(groupIndex, 1)
			notifyItemRangeInserted(newGroupPosition + 1, groupChildCount)
			// This runs only when no open group lay above; otherwise the position was already
			// reported inside the loop.
			if (headerNewlyExpanded) headerChange(groupPosition, true)
		} else {
			headerExpandTracker.put(groupIndex, 0)
			notifyItemRangeRemoved(groupPosition + 1, groupChildCount)
			headerChange(groupPosition, false)

		}
	}

	/**
	 * Collapses one group and rebinds its header, so its arrow and background show the collapsed
	 * state.
	 */
	private fun removeExpandedItems(groupIndex: Int) {
		val groupChildCount = getChildCount(group[groupIndex])
		val groupPosition = getGroupPosition(groupIndex)
		headerExpandTracker.put(groupIndex, 0)
		notifyItemRangeRemoved(groupPosition + 1, groupChildCount)
		notifyItemChanged(groupPosition)
	}

	/**
	 * Scans viewTypes linearly for the header of the given group and returns 0 when none is found.
	 */
	private fun getGroupPosition(dataIndex: Int): Int {
		repeat(viewTypes.size()) { i ->
			if (viewTypes[i].type == 1 && viewTypes[i].dataIndex == dataIndex) {
				return i
			}
		}
		return 0
	}

	override fun getItemViewType(position: Int): Int {
		return if (viewTypes[position].type == 1) 1 else 2
	}

	/**
	 * @return count of elemnts in group
	 */
	private fun getChildCount(groupName: String): Int {
		// Counts matches over the whole list on each call, so the result does not depend on
		// ordering.
		return childs.count { it.group == groupName }
	}

	/**
	 * @return if group with id (dataIndex) is expanded
	 */
	private fun isExpanded(dataIndex: Int) = headerExpandTracker.get(dataIndex) == 1

	/**
	 * Replaces all data with a full refresh and keeps open the groups whose names were open
	 * before.
	 */
	fun update(services: List<Service>) {
		val expandedGroups = group.filterIndexed { i, _ -> isExpanded(i) }
		this.childs = services
		// Groups keep the order in which they first appear in services; expansion state follows
		// the group name.
		this.group = this.childs.map { it.group }.distinct()
		headerExpandTracker.clear()
		group.forEachIndexed { i, g -> if (g in expandedGroups) headerExpandTracker.put(i, 1) }
		notifyDataSetChanged()
	}

	/**
	 * Rebinds the visible row of the service with this id, which resets its switch and button to
	 * the stored subscribed value.
	 */
	fun discard(id: Int) {
		repeat(viewTypes.size()) { i ->
			if (viewTypes[i].type == 2 && childs[viewTypes[i].dataIndex].id == id) {
				notifyItemChanged(i)
			}
		}
	}

	/**
	 * Copies only the subscribed flag into the stored service, then rebinds its visible row. The
	 * payload is passed along, but the base three-argument bind delegates to the two-argument
	 * onBindViewHolder, which does a full bind. Unknown ids are ignored.
	 */
	fun updateService(id: Int, s: Service) {
		val p = childs.indexOfFirst { it.id == id }
		if (p < 0) return
		childs[p].subscribed = s.subscribed
		repeat(viewTypes.size()) { i ->
			if (viewTypes[i].type == 2 && viewTypes[i].dataIndex == p) {
				notifyItemChanged(i, s)
			}
		}
	}

	inner class ServiceViewHolder(view: View) : RecyclerView.ViewHolder(view), CompoundButton.OnCheckedChangeListener {

		/**
		 * Holds the service bound last. It stays null until the first bind, so callbacks fired
		 * before then do nothing.
		 */
		var service: Service? = null
			private set

		/**
		 * Registered on both the switch and the button, so it serves whichever control is shown.
		 */
		override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
			service?.let { serviceChange(it, buttonView.isChecked) }
		}

		fun bindServiceViewHolder(viewType: ViewType) {
			val position: Int = viewType.dataIndex

			service = childs[position]
			itemView.tvTitle.text = service!!.title
			itemView.tvDesc.text = service!!.desc
			itemView.tvTitle.typeface = ResourcesCompat.getFont(context, R.font.lato_bold)!!
			itemView.tvDesc.typeface = ResourcesCompat.getFont(context, R.font.lato_light)!!
			val fBold = ResourcesCompat.getFont(context, R.font.lato_bold)!!
			val fRegular = ResourcesCompat.getFont(context, R.font.lato_regular)!!
			val newSize = Visual.dptopx(context.resources, 17)
			val newSize2 = Visual.dptopx(context.resources, 14)
			// detach listeners so that setting the state below does not report a change
			itemView.swService.setOnCheckedChangeListener(null)
			itemView.btnService.setOnCheckedChangeListener(null)
			itemView.tvPrice.text = PriceService.generateCaption(service!!.params, fBold, fRegular, newSize2, newSize)
			itemView.swService.isChecked = service!!.subscribed
			itemView.btnService.isChecked = service!!.subscribed
			// service.button picks the control: the button when true, otherwise the switch.
			itemView.swService.visibility = if (service!!.button) View.GONE else View.VISIBLE
			itemView.btnService.visibility = if (service!!.button) View.VISIBLE else View.GONE

			itemView.swService.setOnCheckedChangeListener(this)
			itemView.btnService.setOnCheckedChangeListener(this)
			itemView.setOnClickListener { service?.let { click(it) } }
		}

	}

	inner class ExpandedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		fun bindHeaderViewHolder(viewType: ViewType) {
			val index: Int = viewType.dataIndex
			itemView.tvHeader.text = title(group[index])
			itemView.tvHeader.typeface = ResourcesCompat.getFont(context, R.font.lato_light)!!
			val arrow = AppCompatResources.getDrawable(context, R.drawable.ic_keyboard_arrow_down_24dp)
			itemView.tvHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)
			drawArrow(index)
			// The arrow is redrawn here because onHeaderClick issues no notifyItemChanged for the
			// clicked header itself.
			itemView.setOnClickListener {
				onHeaderClick(index)
				drawArrow(index)

			}
		}

		/**
		 * Reads the expansion state at call time, so it reflects any change just made by
		 * onHeaderClick.
		 */
		fun drawArrow(index: Int) {
			if (isExpanded(index)) {
				itemView.setBackgroundColor(backColorExpanded)
				itemView.tvHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up_24dp, 0)
			} else {
				itemView.setBackgroundColor(backColorCollapsed)
				itemView.tvHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_24dp, 0)
			}
		}

		/**
		 * Maps the known group keys to localized title strings.
		 */
		private fun title(group: String): CharSequence {
			val titleResId = when (group) {
				"data_service_group_1" -> R.string.service_group_internet
				"data_service_group_2" -> R.string.service_group_minute
				"data_service_group_3" -> R.string.service_group_fun
				"data_service_group_4" -> R.string.service_group_options
				"data_service_group_5" -> R.string.service_group_roaming
				"data_service_group_6" -> R.string.service_group_finance
				"data_service_group_7" -> R.string.service_group_control_call
				"data_service_group_8" -> R.string.service_group_messages
				else                   -> 0
			}
			return context.getText(titleResId)
		}

	}
}

// Views of the item layouts, looked up by the ids the layouts give them.
private val View.tvHeader: TextView get() = findViewById(R.id.tvHeader)
/**
 * Each access calls findViewById again; no view is cached.
 */
private val View.tvTitle: TextView get() = findViewById(R.id.tvTitle)
private val View.tvDesc: TextView get() = findViewById(R.id.tvDesc)
private val View.tvPrice: TextView get() = findViewById(R.id.tvPrice)
private val View.swService: CompoundButton get() = findViewById(R.id.swService)
private val View.btnService: CompoundButton get() = findViewById(R.id.btnService)
