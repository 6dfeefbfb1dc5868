/*
 * Shows the connected services in one tab, split into two lists by the paid flag, each list with
 * its own ServiceItemAdapter sharing the same callbacks. bindView filters the shared mutable list
 * into free and paid sublists and hides a header when its sublist is empty. updateItem writes the
 * new service into the shared list, then finds its position in each sublist using the same filters
 * as bindView, so each adapter is told the matching row.
 */
package ru.dortavo.screen.services.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import by.mts.client.R
import ru.dortavo.mymts.databinding.FragmentServiceMyBinding
import ru.dortavo.screen.services.models.Service

class MyServicesViewHolder(
    private val services: MutableList<Service>,
    onClick: (Service) -> Unit,
    onChange: (Service, Boolean) -> Unit
) : ServicesViewHolder<FragmentServiceMyBinding>() {

    override val title: Int? = R.string.service_connected
    override val viwBindingFun: (LayoutInflater, ViewGroup) -> FragmentServiceMyBinding =
        { li, vg -> FragmentServiceMyBinding.inflate(li, vg, false) }

    private val adapterFree = ServiceItemAdapter(onClick, onChange)
    private val adapterPaid = ServiceItemAdapter(onClick, onChange)

    override fun updateItem(service: Service) {
        val indexUpdate = services.indexOfFirst { it.id == service.id }
        if (indexUpdate != -1) {
            services[indexUpdate] = service
        }
        // For example, with [A free, B paid, C free], updating C gives free index 1 and no paid
        // match, so only adapterFree is told.
        services.filter { !it.paid }.apply {
            val indexFree = indexOfFirst { it.id == service.id }
            if (indexFree != -1) {
                adapterFree.updateItem(service, indexFree)
            }
        }
        services.filter { it.paid }.apply {
            val indexPaid = indexOfFirst { it.id == service.id }
            if (indexPaid != -1) {
                adapterPaid.updateItem(service, indexPaid)
            }
        }
    }

    override fun bindView(binding: ViewBinding) {
        (binding as? FragmentServiceMyBinding)?.run {
            val servicesFree = services.filter { !it.paid }
            val servicesPaid = services.filter { it.paid }

            tvHeaderFree.isVisible = servicesFree.isNotEmpty()
            rvServiceFree.adapter = adapterFree.apply {
                setNewData(servicesFree)
            }

            tvHeaderPaid.isVisible = servicesPaid.isNotEmpty()
            rvServicePaid.adapter = adapterPaid.apply {
                setNewData(servicesPaid)
            }
        }
    }
}
