/*
 * Declares the interactor operations the tariffs presenter uses, all returning an RxJava Single
 * except isAuthorized, which answers synchronously.
 */
package ru.dortavo.screen.tariffs.legacySources

import io.reactivex.Single

import kotlin.Pair

import ru.dortavo.data.model.BannerTariff
import ru.dortavo.data.model.BannerTariffSpecialOffer
import ru.dortavo.data.model.Tariff
import ru.dortavo.screen.tariffs.models.Container
import ru.dortavo.screen.tariffs.models.MyTariff

interface ITariffsNewInteractor {
    fun getMyTariffAllData(): Single<MyTariff>
    fun getAllTariffs(): Single<Container<Map<String, List<Tariff>>>>
    fun isAuthorized(): Boolean
    fun fetchMyTariffData(): Single<Container<Tariff>>
    /**
     * Either list in the pair may be null, so callers must handle each one being missing on its
     * own.
     */
    fun fetchBannersData(): Single<Pair<List<BannerTariff>?, List<BannerTariffSpecialOffer>?>>
}
