/*
 * Changes the tariff and then optionally logs a special-offer event. A storage flag is set while
 * the change request is in flight and cleared when it ends. Logging runs only after success, and
 * its errors are swallowed.
 */
package ru.dortavo.screen.numberAgreemens

import io.reactivex.Completable
import io.reactivex.Observable

import ru.dortavo.data.model.DataTariffDetails
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.repository.ISasmaRepository
import ru.dortavo.repository.ITariffDetailsRepository
import ru.dortavo.utils.Helper.toCompletableByResult

class NumberAgreementsInteractor(
    private val tariffRepo: ITariffDetailsRepository,
    private val sasmaRepo: ISasmaRepository,
    private val storage: IStorageProvider

) : INumberAgreementsInteractor {

    override fun tryChangeTariff(tariff: DataTariffDetails): Completable =
        storage.run { localTemp = "change_tariff" }
            .let {
                tariffRepo.postChangeTariff(tariff.tariffId)
                    .doOnEvent { _, _ -> storage.localTemp = "" }
                    .toCompletableByResult()
                    .andThen(Completable.defer {
                        logSpecialOffer(storage.offerId, tariff.needLogSpecialOffer).ignoreElements().onErrorComplete()
                    })
            }

    private fun logSpecialOffer(
        offerId: String,
        needLogSpecialOffer: Boolean
    ) = when {
        // если PUSH, то код отличается
        storage.hasPushOffer -> {
            // This branch is checked first, so a push offer takes priority even when
            // needLogSpecialOffer is true.
            sasmaRepo.postLogSpecialOfferEvent(
                "34",
                offerId
            )
        }

        needLogSpecialOffer -> {
            sasmaRepo.postLogSpecialOfferEvent(
                "27",
                offerId
            )
        }

        else -> {
            // не логируем
            Observable.just(Unit)
        }
    }

    companion object
}
