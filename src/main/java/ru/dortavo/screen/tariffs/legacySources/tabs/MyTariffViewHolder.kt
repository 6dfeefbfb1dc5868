/*
 * Builds the current-tariff pager page: it shows the tariff card or an error block with a reload
 * button, fills the banner pager or its own error block, and sets up swipe-to-refresh. Every user
 * action goes to a callback on MyTariffViewModel. The holder keeps no state of its own beyond the
 * activity and the model.
 */
package ru.dortavo.screen.tariffs.legacySources.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import by.mts.client.R
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.views.pager.simple_adapter.AbstractPagerBindingViewHolder
import ru.dortavo.mymts.databinding.LayoutTariffsMyBinding
import ru.dortavo.screen.tariffs.tabs.fillTariffCard
import ru.dortavo.ui.view.infinitePager.BannerViewHolder
import ru.dortavo.ui.view.infinitePager.SasmaBannerFragment

class MyTariffViewHolder(
    private val fragmentActivity: FragmentActivity,
    private val model: MyTariffViewModel
) : AbstractPagerBindingViewHolder<LayoutTariffsMyBinding>() {

    /**
     * attachToRoot is false, so inflation does not add the view to the parent.
     */
    override val viwBindingFun: (LayoutInflater, ViewGroup) -> LayoutTariffsMyBinding
        get() = { li: LayoutInflater, vg: ViewGroup ->
            LayoutTariffsMyBinding.inflate(li, vg, false)
        }

    override val title: Int = R.string.tariffs_current

    override fun bindView(binding: ViewBinding) {
        // Any other binding type is ignored without error.
        if (binding !is LayoutTariffsMyBinding) return
        val tariff = model.tariffData.tariff
        val banners = model.banners ?: emptyList<BannerViewHolder>()
        val hasBanners = banners.isNotEmpty()

        with(binding) {
            // tariff section
            include.root.visibility = if (tariff == null) View.INVISIBLE else View.VISIBLE
            if (tariff != null) include.fillTariffCard(tariff) { model.onSelect(tariff) }
            includeErrorTariff.root.visibility = if (tariff == null) View.VISIBLE else View.GONE
            includeErrorTariff.ivReload.clickThrottle {
                // Reload shows the skeleton and makes the error block INVISIBLE, keeping its
                // space, before asking the model to refresh the tariff.
                sktTariff.apply { visibility = View.VISIBLE; showSkeleton() }
                includeErrorTariff.root.visibility = View.INVISIBLE
                model.onRefreshTariff()
            }
            this.include.tvMyTariff.visibility = View.GONE
            btnChange.clickThrottle { model.onChangedClick() }

            // banners section
            if (hasBanners) {
                // the first loaded banner image defines the size of all banner pages
                val bmp = banners.firstOrNull { it.image != null }?.image
                // The boolean is true only for two or more banners. Every page gets the size of
                // the first banner that has an image; if no banner has one, null height and width
                // are passed.
                pagerOffers.setItems(banners, fragmentActivity, banners.size > 1) {
                    SasmaBannerFragment.newInstance(
                        it,
                        bmp?.height,
                        bmp?.width
                    )
                }
            }
            // A null banner list counts as empty, so the pager is hidden and the banner error
            // block is shown.
            pagerOffers.visibility = if (hasBanners) View.VISIBLE else View.GONE
            includeErrorBanners.root.visibility = if (hasBanners) View.GONE else View.VISIBLE
            includeErrorBanners.ivReload.clickThrottle {
                sktBanner.apply { visibility = View.VISIBLE; showSkeleton() }
                includeErrorBanners.root.visibility = View.INVISIBLE
                model.onRefreshBanners()
            }

            swipeRefresh.setOnRefreshListener {
                // The swipe indicator is cleared at once instead of staying on while the refresh
                // runs.
                swipeRefresh.isRefreshing = false
                model.onRefresh()
            }
        }
    }
}
