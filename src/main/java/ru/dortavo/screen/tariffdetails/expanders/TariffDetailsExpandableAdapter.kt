/*
 * Fills the content of each expanded section with a nested RecyclerView that lists the section's
 * payments.
 */
package ru.dortavo.screen.tariffdetails.expanders

import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import ru.dortavo.screen.tariffdetails.TariffPaymentsAdapter
import ru.dortavo.ui.view.expandable.ExpandableListAdapter

class TariffDetailsExpandableAdapter : ExpandableListAdapter<TariffDetailExpanderContent>(
    contentId = R.layout.item_rv_container,
    bind = { view, value, position ->
        val list = view.findViewById<RecyclerView>(R.id.rvDetails)
        list?.also {
           // A new adapter is built on every bind, using the flash icon for payments without a
           // bitmap; if rvDetails is absent, the bind does nothing.
           val adapter = TariffPaymentsAdapter(R.drawable.ic_flash_on).apply { setNewData(value.payments) }
            it.adapter = adapter
        }
    }
)
