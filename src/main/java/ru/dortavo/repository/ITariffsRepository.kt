/*
 * Declares four independent Single reads with no arguments: tariff banners, all tariffs as
 * SynnapsJson, special-offer banners and the current tariff.
 */
package ru.dortavo.repository

import io.reactivex.Single
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.data.model.BannerSpecialOffer
import ru.dortavo.data.model.BannerTariff
import ru.dortavo.data.model.TariffCurrent

interface ITariffsRepository {

    fun getBanners(): Single<List<BannerTariff>>

    fun getAllTariffs(): Single<SynnapsJson>

    fun getBannersSpecialOffer(): Single<List<BannerSpecialOffer>>

    fun getCurrentTariff(): Single<TariffCurrent>
}
