/*
 * Declares tariff-details data operations: tariff and agreement penalty lookups return Singles,
 * the tariff change and cookie upload return Completables, and the lock check is synchronous.
 */
package ru.dortavo.screen.tariffdetails

import io.reactivex.Completable
import io.reactivex.Single

import ru.dortavo.data.model.DataTariffDetails
import ru.dortavo.screen.numberAgreemens.model.DataPenalty

interface ITariffDetailsInteractor {
    fun getTariffDetails(tariffId: String): Single<DataTariffDetails>
    fun getNumberAgreements(contractNumber: Int): Single<MutableList<DataPenalty>>
    fun tryChangeTariff(tariff: DataTariffDetails): Completable
    fun sendCookies(cookies: Map<String, String>): Completable
    fun isLocked(): Boolean
}
