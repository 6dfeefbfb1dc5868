/*
 * Declares the tariff-change operation that the agreements presenter runs through its interactor.
 */
package ru.dortavo.screen.numberAgreemens

import io.reactivex.Completable

import ru.dortavo.data.model.DataTariffDetails

interface INumberAgreementsInteractor {
    fun tryChangeTariff(tariff: DataTariffDetails): Completable
}
