/*
 * Shows a user's services in a RecyclerView, split into a paid section and a free section, each
 * led by a header row. update rebuilds the whole flat row list from Service objects, while discard
 * and updateService redraw a single row found by service id. Each view holder binds either a
 * header or a service row. It sends toggle changes to serviceChange and row taps to click, so both
 * callbacks must be assigned before the user can interact with a bound row.
 */
package ru.dortavo.screen.services.subscribed

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.CompoundButton

import by.mts.client.R

import ru.dortavo.data.PriceService
import ru.dortavo.data.Service
import ru.dortavo.screen.services.subscribed.SubscribedItem.HeaderItem
import ru.dortavo.screen.services.subscribed.SubscribedItem.ServiceItem
import ru.dortavo.utils.Visual

class SubscribedAdapter(val context: Context) : RecyclerView.Adapter<SubscribedAdapter.SubscribedViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var list: List<SubscribedItem> = listOf()

    /**
     * Both callbacks are lateinit, so reading either one before it is assigned throws
     * UninitializedPropertyAccessException the first time a row is tapped or toggled.
     */
    lateinit var click: (Service) -> Unit
    lateinit var serviceChange: (Service, Boolean) -> Unit

    // view types: 1 - header, 2 - service
    override fun onCreateViewHolder(vgroup: ViewGroup, vtype: Int) =
            when (vtype) {
                1 -> inflater.inflate(R.layout.item_subscribed_header, vgroup, false)
                2 -> inflater.inflate(R.layout.item_subscribed_service, vgroup, false)
                else -> throw Exception("service view type error $vtype")
            }.let { SubscribedViewHolder(it) }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(viewholder: SubscribedViewHolder, i: Int) =
            viewholder.bind(list[i])

    /**
     * These numbers must match the ones onCreateViewHolder inflates for. The when needs no else,
     * so these two cases cover every SubscribedItem.
     */
    override fun getItemViewType(position: Int) = when (list[position]) {
        is SubscribedItem.HeaderItem -> 1
        is SubscribedItem.ServiceItem -> 2
    }

    fun update(items: List<Service>) {
        Log.d("SubscribedAdapter", "update: ")
        // For example, services A (paid), B (free) and C (paid) become [paid header, A, C, free
        // header, B]. Both headers are always added, even when a section is empty, so service
        // positions are shifted by the header rows.
        list = listOf<SubscribedItem>().toMutableList()
                .apply {
                    this.add(HeaderItem(context.getString(R.string.service_paid)))
                    this.addAll(items.filter { it.paid }.map { ServiceItem(it) })
                    this.add(HeaderItem(context.getString(R.string.service_free)))
                    this.addAll(items.filter { !it.paid }.map { ServiceItem(it) })
                }
        notifyDataSetChanged()
    }

    fun discard(id: Int) {
        Log.d("SubscribedAdapter", "discard: $id")
        // The row is found by id rather than by list index because of the header rows. The Service
        // is left unchanged, so rebinding sets the toggles back from its subscribed flag, which
        // reverts what the user switched.
        val pos = list.indexOfFirst { it is ServiceItem && it.service.id == id }
        notifyItemChanged(pos)
    }

    fun updateService(id: Int, service: Service) {
        val pos = list.indexOfFirst { it is ServiceItem && it.service.id == id }
        // A missing id leaves the list untouched.
        if (pos < 0) return
        (list[pos] as? ServiceItem)?.service = service
        // The new service is passed as a payload, but only the two-argument onBindViewHolder is
        // overridden, so the row is fully rebound.
        notifyItemChanged(pos, service)

    }

    inner class SubscribedViewHolder(view: View) : RecyclerView.ViewHolder(view), CompoundButton.OnCheckedChangeListener {

        /**
         * This is kept so that the single listener shared by both toggles knows which service the
         * row shows.
         */
        private var item: SubscribedItem? = null

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            Log.d("SubscribedAdapter", "onCheckedChanged: $item")
            (item as? ServiceItem)?.let {
                serviceChange(it.service, buttonView.isChecked)
            }

        }

        fun bind(item: SubscribedItem) {
            this.item = item
            if (item is SubscribedItem.HeaderItem) {
                itemView.tvHeader.text = item.title
                itemView.tvHeader.typeface = ResourcesCompat.getFont(context, R.font.lato_light)!!
            } else if (item is SubscribedItem.ServiceItem) {
                itemView.tvTitle.text = item.service.title
                itemView.tvDesc.text = item.service.desc

                itemView.tvTitle.typeface = ResourcesCompat.getFont(context, R.font.lato_bold)!!
                itemView.tvDesc.typeface = ResourcesCompat.getFont(context, R.font.lato_light)!!

                val fontHead = ResourcesCompat.getFont(context, R.font.lato_bold)!!
                val fontRegular = ResourcesCompat.getFont(context, R.font.lato_regular)!!

                // The unit size is passed to generateCaption before the header size.
                val priceHeaderSize = Visual.dptopx(context.resources, 17)
                val priceUnitSize = Visual.dptopx(context.resources, 14)

                itemView.tvPrice.text = PriceService.generateCaption(item.service.params, fontHead, fontRegular, priceUnitSize, priceHeaderSize)

                // detach listeners so restoring the checked state doesn't fire a change
                itemView.swService.setOnCheckedChangeListener(null)
                itemView.btnService.setOnCheckedChangeListener(null)

                // Both toggles get the same state even though only one is visible, so switching
                // the visible control later shows the correct value.
                itemView.swService.isChecked = item.service.subscribed
                itemView.btnService.isChecked = item.service.subscribed

                // When service.button is true, the button is shown in place of the switch.
                itemView.swService.visibility = if (item.service.button) View.GONE else View.VISIBLE
                itemView.btnService.visibility = if (item.service.button) View.VISIBLE else View.GONE

                itemView.swService.setOnCheckedChangeListener(this)
                itemView.btnService.setOnCheckedChangeListener(this)

                // Each bind replaces the earlier click listener, so a recycled view reports only
                // its current service.
                itemView.setOnClickListener { click((item as ServiceItem).service) }

            }
        }
    }

    companion object
}

// Views of the item layouts, looked up by the ids the layouts give them.
private val View.tvHeader: TextView get() = findViewById(R.id.tvHeader)
/**
 * Each access calls findViewById again, so every bind repeats these lookups.
 */
private val View.tvTitle: TextView get() = findViewById(R.id.tvTitle)
private val View.tvDesc: TextView get() = findViewById(R.id.tvDesc)
private val View.tvPrice: TextView get() = findViewById(R.id.tvPrice)
private val View.swService: CompoundButton get() = findViewById(R.id.swService)
private val View.btnService: CompoundButton get() = findViewById(R.id.btnService)
