/*
 * Declares the tariffs screen's data source. The Observable methods are its only readers of
 * tariffs, banners and the screen-history flag, while the refresh, load and check methods return
 * nothing.
 */
package ru.dortavo.screen.tariffs.domain

import io.reactivex.Observable
import ru.dortavo.data.BannerTariff
import ru.dortavo.data.BannerTariffSpecialOffer
import ru.dortavo.data.Tariff
import ru.dortavo.repository.IGenCallback

interface ITariffsRepository {

    fun tariff(): Observable<Tariff>

    fun tariffs(): Observable<List<Tariff>>

    fun banners(): Observable<List<BannerTariff>>

    fun bannersSpecialOffer(): Observable<List<BannerTariffSpecialOffer>>

    fun refresh()

    fun checkScreenHistoryEmpty()

    fun screenHistoryEmpty(): Observable<Boolean>

    fun loadCurrentTariffAll()
    fun loadTariffsAll()

    fun showDetails(tariff: Tariff, cb: IGenCallback<Void, String>)

}
