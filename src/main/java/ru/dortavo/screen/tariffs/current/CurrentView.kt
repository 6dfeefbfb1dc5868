/*
 * Callbacks the current-tariff presenter invokes on the main thread. The error method is shared by
 * all three data streams.
 */
package ru.dortavo.screen.tariffs.current

import com.hannesdorfmann.mosby3.mvp.MvpView
import ru.dortavo.data.BannerTariff
import ru.dortavo.data.BannerTariffSpecialOffer
import ru.dortavo.data.Tariff

interface CurrentView : MvpView {
    fun load(tariff: Tariff)
    fun error(error: Throwable)
    fun changeTab(numberTab: Int)
    fun showSkeleton(show: Boolean)
    fun loadBannersPager(tariffBanners: List<BannerTariff>)
    fun loadSpecialOfferPager(banners: List<BannerTariffSpecialOffer>)
}
