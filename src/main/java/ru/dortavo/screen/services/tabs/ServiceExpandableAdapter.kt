/*
 * Binds each expandable group's child row by giving its nested RecyclerView a new
 * ServiceItemAdapter filled with that group's services, whose clicks and switch changes are
 * forwarded to the group's onSelect and onChange.
 */
package ru.dortavo.screen.services.tabs

import ru.dortavo.mymts.databinding.ItemServiceExpanderContentBinding
import ru.dortavo.screen.services.models.ServiceContentViewModelLegacy
import ru.dortavo.ui.view.expandable.ExpandableListAdapterBinding

class ServiceExpandableAdapter : ExpandableListAdapterBinding<ItemServiceExpanderContentBinding, ServiceContentViewModelLegacy>(
    childBinding = ItemServiceExpanderContentBinding::inflate,
    bind = { vb, item, _ ->
        vb.rvDetails.apply {
            val adapter = ServiceItemAdapter(
                { service -> item.onSelect(service) },
                { service, value -> item.onChange(service, value) }
            ).apply {
                setNewData(item.services)
            }
            this.adapter = adapter
        }
    }
)
