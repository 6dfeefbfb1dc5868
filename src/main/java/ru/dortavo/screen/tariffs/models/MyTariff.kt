/*
 * Bundles one tariff with its special-offer banners and common banners. Any of the three may be
 * null.
 */
package ru.dortavo.screen.tariffs.models

import ru.dortavo.data.model.BannerTariff
import ru.dortavo.data.model.BannerTariffSpecialOffer
import ru.dortavo.data.model.Tariff

class MyTariff (
    val tariff: Tariff?,
    val specialOfferBanners : List<BannerTariffSpecialOffer>?,
    val commonBanners : List<BannerTariff>?
)
