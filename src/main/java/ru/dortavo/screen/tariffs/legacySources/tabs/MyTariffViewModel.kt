/*
 * Holds the tariff data, banners and callbacks for the current-tariff page. The view holder reads
 * the data and calls the callbacks on user actions.
 */
package ru.dortavo.screen.tariffs.legacySources.tabs

import ru.dortavo.data.model.Tariff
import ru.dortavo.screen.tariffs.models.MyTariff
import ru.dortavo.ui.view.infinitePager.BannerViewHolder

class MyTariffViewModel(
    val tariffData: MyTariff,
    val banners: List<BannerViewHolder>?,

    val onRefresh: () -> Unit,
    val onRefreshTariff: () -> Unit,
    val onRefreshBanners: () -> Unit,
    val onChangedClick: () -> Unit,
    private val onPageChanged: (Int) -> Unit,
    val onSelect: (Tariff) -> Unit,

    private val bannerPos: Int
)
