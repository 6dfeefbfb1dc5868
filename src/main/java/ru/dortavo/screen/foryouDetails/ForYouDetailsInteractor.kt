/*
 * Caches the last loaded offer details and applies the offer. loadDetails resets the push flags
 * and stores the fetched details. applyOffer and getButtonState read that cache, so before a
 * successful load they see a default DataSpecialOfferDetails. saveQueryParams stores offer_id,
 * which decides whether applyOffer reports the result afterwards.
 */
package ru.dortavo.screen.foryouDetails

import io.reactivex.Completable
import io.reactivex.Single

import ru.dortavo.data.model.DataSpecialOfferDetails
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.repository.IForYouDetailsReposiroty
import ru.dortavo.utils.Helper.toCompletableByResult

class ForYouDetailsInteractor(
    private val repo: IForYouDetailsReposiroty,
    private val storage: IStorageProvider
) : IForYouDetailsInteractor {

    /**
     * This holds the default value until the first successful loadDetails.
     */
    private var data: DataSpecialOfferDetails = DataSpecialOfferDetails()

    override fun loadDetails(): Single<DataSpecialOfferDetails> {
        initPushDetails()
        return repo.getSpecialInfoDetails().doOnSuccess { data = it }
    }

    override fun applyOffer(): Completable {
        // This is read when applyOffer is called, not when the returned Completable runs.
        val isLogSpecialOffer = storage.offerId.isNotBlank()
        return data.getButtonState().let {
            when (it) {
                ButtonOfferState.PLUG_AVAILABLE ->
                    repo.plugService(data).toCompletableByResult().andThen(sendSasmaCode(isLogSpecialOffer))
                ButtonOfferState.CHANGE_TARIFF_AVAILABLE ->
                    repo.plugTariff(data).toCompletableByResult().andThen(sendSasmaCode(isLogSpecialOffer))
                else -> Completable.never()
            }
        }
    }

    override fun isAccountBlocked() = storage.isLocked

    override fun getButtonState() = data.getButtonState()

    override fun saveQueryParams(queryParams: Map<String, String>): Completable {
        // A missing offer_id stores an empty string, which turns off result reporting.
        storage.offerId = queryParams["offer_id"] ?: ""
        return repo.saveQueryParams(queryParams).ignoreElement()
    }

    private fun initPushDetails() {
        storage.hasPushOffer = false
        // localPush acts as a one-shot flag: the value "1" is cleared and turns hasPushOffer on,
        // and any other value leaves it off.
        if (storage.localPush != "1") return
        storage.localPush = ""
        storage.hasPushOffer = true
    }

    private fun sendSasmaCode(isLogSpecialOffer: Boolean): Completable {
        if (!isLogSpecialOffer) return Completable.complete()
        val messageClass = if (storage.hasPushOffer) "34" else "27"

        // offerId is cleared only after the report completes, so a failed report leaves it set.
        return repo.sendPlugResult(data.id, messageClass).toCompletableByResult().doOnComplete { storage.offerId = "" }
    }

    companion object
}
