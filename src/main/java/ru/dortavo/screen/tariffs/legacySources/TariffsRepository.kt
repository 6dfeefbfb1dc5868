/*
 * Implements ITariffsRepository by passing each call straight to one ApiClient endpoint, with no
 * caching, mapping or error handling of its own.
 */
package ru.dortavo.screen.tariffs.legacySources

import io.reactivex.Single

import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.data.model.BannerSpecialOffer
import ru.dortavo.data.model.BannerTariff
import ru.dortavo.data.model.TariffCurrent
import ru.dortavo.network.ApiClient
import ru.dortavo.repository.ITariffsRepository

class TariffsRepository(private val api: ApiClient) : ITariffsRepository {
    override fun getBanners(): Single<List<BannerTariff>> {
        return api.getBannersTariff()
    }

    override fun getCurrentTariff(): Single<TariffCurrent> {
        return api.getCurrentTariff()
    }

    override fun getBannersSpecialOffer(): Single<List<BannerSpecialOffer>> {
        return api.getBannerSpecialOffer()
    }

    /**
     * The full tariff list comes back as a raw SynnapsJson aggregate; splitting it into groups is
     * left to the caller.
     */
    override fun getAllTariffs(): Single<SynnapsJson> {
        return api.getTariffsAggregate()
    }

}
