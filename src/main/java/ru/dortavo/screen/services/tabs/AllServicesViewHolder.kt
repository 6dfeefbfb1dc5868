/*
 * Shows every service group as an expandable list in one tab, backed by a single
 * ServiceExpandableAdapter. bindView hands the group list to that adapter and attaches it to the
 * RecyclerView. updateItem later replaces a service inside those same group lists and tells the
 * adapter which group position changed.
 */
package ru.dortavo.screen.services.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import by.mts.client.R
import ru.dortavo.mymts.databinding.FragmentServiceAllBinding
import ru.dortavo.screen.services.models.Service
import ru.dortavo.screen.services.models.ServiceContentViewModelLegacy

class AllServicesViewHolder
    (private val services: List<ServiceContentViewModelLegacy>) :
    ServicesViewHolder<FragmentServiceAllBinding>() {

    override val title: Int? = R.string.tariffs_all
    override val viwBindingFun: (LayoutInflater, ViewGroup) -> FragmentServiceAllBinding =
        { li, vg -> FragmentServiceAllBinding.inflate(li, vg, false) }

    private val adapter = ServiceExpandableAdapter()

    override fun updateItem(service: Service) {
        // Every group containing the service is updated, not only the first one
        services.forEach { topService ->
            val index = topService.services.indexOfFirst {
                it.id == service.id
            }
            if (index != -1) {
                topService.services[index] = service
                // The group is reported by its position in services, which matches the order given
                // to setNewData in bindView.
                adapter.updateItem(topService, services.indexOf(topService))
            }
        }
    }

    override fun bindView(binding: ViewBinding) {
        (binding as? FragmentServiceAllBinding)?.run {
            rvService.apply {
                setHasFixedSize(true)
                setItemViewCacheSize(20)
                // The qualifier is needed because, inside apply, the bare name adapter refers to
                // the RecyclerView's own property.
                this@AllServicesViewHolder.adapter.setNewData(services)
                adapter = this@AllServicesViewHolder.adapter
            }
        }
    }

    companion object
}
