/*
 * Binds the all-tariffs pager page. It inflates the page's layout, then shows either the
 * expandable tariff list or the error block, depending on whether the model's tariffs are
 * non-null. It also wires the reload button to show a skeleton and ask the model to refresh.
 */
package ru.dortavo.screen.tariffs.legacySources.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import by.mts.client.R

import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.views.pager.simple_adapter.AbstractPagerBindingViewHolder
import ru.dortavo.mymts.databinding.LayoutTariffsAllBinding

class AllTariffsViewHolder(private val model: AllTariffViewModel) : AbstractPagerBindingViewHolder<LayoutTariffsAllBinding>() {
    override val title: Int = R.string.tariffs_all

    override val viwBindingFun: (LayoutInflater, ViewGroup) -> LayoutTariffsAllBinding
        get() = { li, vg -> LayoutTariffsAllBinding.inflate(li, vg, false) }

    override fun bindView(binding: ViewBinding) {
        // Any other binding type returns silently and leaves the page unbound.
        if (binding !is LayoutTariffsAllBinding) return
        binding.apply {
            // Exactly one of the list and the error block is visible; a null tariff list shows
            // only the error block.
            rvTariff.isVisible = model.tariffs != null
            includeErrorTariff.root.isVisible = model.tariffs == null
            model.tariffs?.let {
                rvTariff.adapter = TariffExpandableAdapter().apply { setNewData(it) }
            }
            rvTariff.setHasFixedSize(true)
            rvTariff.setItemViewCacheSize(20)

            // Reload hides the error block and shows the skeleton before calling back, so the page
            // shows a loading state while the refresh runs; if sktTariff is null, only the error
            // block is hidden.
            includeErrorTariff.ivReload.clickThrottle {
                sktTariff?.visibility = View.VISIBLE
                sktTariff?.showSkeleton()
                includeErrorTariff.root.visibility = View.INVISIBLE
                model.onRefreshTariffs()
            }
        }
    }

    companion object
}
