/*
 * Expandable list adapter in which each child row holds a RecyclerView. On each bind it builds a
 * new BindingAdapter that shows the group's tariffs as cards, and a tap on a card passes that
 * tariff to the group's onSelect.
 */
package ru.dortavo.screen.tariffs.legacySources.tabs

import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.data.model.Tariff
import ru.dortavo.mymts.databinding.ItemRvContainerBinding
import ru.dortavo.mymts.databinding.ItemTariffNewBinding
import ru.dortavo.screen.tariffs.legacySources.models.TariffContentViewModel
import ru.dortavo.screen.tariffs.tabs.fillTariffCard
import ru.dortavo.ui.view.expandable.ExpandableListAdapterBinding

class TariffExpandableAdapter :
    ExpandableListAdapterBinding<ItemRvContainerBinding, TariffContentViewModel>(
        childBinding = { li, vg -> ItemRvContainerBinding.inflate(li, vg) },
        bind = { binding, data, _ ->
            binding.rvDetails.adapter = BindingAdapter<ItemTariffNewBinding, Tariff>(
                viewBindingFun = { li, vg -> ItemTariffNewBinding.inflate(li, vg, false) },
                bind = { itemBinding, tariff, _ ->
                    itemBinding.fillTariffCard(tariff) { data.onSelect(tariff) }
                }).apply {
                // A new inner adapter and data are set on every bind, so a recycled row never
                // keeps another group's tariffs.
                setNewData(data.tariffs)
            }
        }
    )
