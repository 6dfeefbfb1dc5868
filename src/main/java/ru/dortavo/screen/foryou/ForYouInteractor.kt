/*
 * Forwards offer loading and offer-click logging to the repository. Once the log call completes,
 * it clears the stored local push and offer id.
 */
package ru.dortavo.screen.foryou

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.DataSpecialOfferMain
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.repository.IForYouRepository

class ForYouInteractor(
    private val repository: IForYouRepository,
    private val storage: IStorageProvider
) : IForYouInteractor {

    override fun sendLogSpecialOffer(offerId: String): Completable {
        return repository.sendLogSpecialOffer(offerId)
            .doOnComplete(this::clearOfferCookies)
    }

    override fun loadOffers(): Single<List<DataSpecialOfferMain>> {
        return repository.getOffers()
    }

    private fun clearOfferCookies() {
        storage.localPush = ""
        storage.offerId = ""
    }
}
