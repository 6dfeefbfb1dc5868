/*
 * Turns repository calls into the results the service detail presenter needs. Both loaders zip
 * details with parameters and cache the details in serviceDetails. subscribe and unsubscribe then
 * take the cached code, or a default ServiceDetails' code if nothing has loaded. The offer id kept
 * in storage is written by sendCookies, and subscribe reports it and then clears it.
 */
package ru.dortavo.screen.servicedetail.legacySources

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import ru.dortavo.configuration.proto.ErrorResponse
import ru.dortavo.data.exception.BackendException
import ru.dortavo.data.model.ServiceDetails
import ru.dortavo.data.model.ServiceParameters
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.utils.Helper.toCompletableByResult

class ServiceDetailInteractor(private val repository: IServiceDetailRepository,
                              private val storage: IStorageProvider) : IServiceDetailInteractor {

    // *********** Properties ********************************************************************************************
    override var serviceDetails: ServiceDetails = ServiceDetails()
        private set

    // *********** Methods ***********************************************************************************************
    override fun getServiceInfo(serviceId: String): Single<Pair<ServiceDetails, List<ServiceParameters>>> =
        repository.setServiceId(serviceId)
            .toCompletableByResult()
            .doOnComplete { storage.initPushDetails() }
            .andThen(Singles.zip(repository.serviceDetails, repository.serviceParameters) { i1, i2 ->
                serviceDetails = i1
                // The cache is replaced only when both Singles succeed. Those Singles are taken
                // from the repository when getServiceInfo is called, but they are subscribed only
                // after setServiceId completes.
                Pair(i1, i2)
            })

    override fun getServiceInfoLegacy(): Single<Pair<ServiceDetails, List<ServiceParameters>>> {
        // This runs at call time, not on subscription, and no service id is set first.
        storage.initPushDetails()
        return Singles.zip(repository.serviceDetails, repository.serviceParameters) { i1, i2 ->
            serviceDetails = i1
            Pair(i1, i2)
        }
    }

    override fun subscribe(): Completable {
        return with(storage) {
            if ((offerId.isNotBlank()) && (hasPushOffer || (serviceDetails.shouldLogSpecialOfferEvent))) {
                // The condition is checked when subscribe() is called. For example, with offerId
                // "7" and hasPushOffer true, "34" is sent, while with only
                // shouldLogSpecialOfferEvent true, "27" is sent.
                val result = if (hasPushOffer) "34" else "27"

                // The plug result is sent only after the subscription succeeds, and offerId is
                // cleared only if that report succeeds too.
                repository.subscribe(serviceDetails.code).toCompletableByResult()
                    .andThen(repository.sendPlugResult(offerId, result).toCompletableByResult()
                        .doOnComplete { offerId = "" })
            } else
                repository.subscribe(serviceDetails.code).toCompletableByResult()
        }
    }

    override fun unsubscribe(): Completable {
        return repository.unsubscribe(serviceDetails.code)
                .toCompletableByResult()
                .onErrorResumeNext {
                    // Backend code 1745 is rethrown as a new BackendException with code 1410 and a
                    // default ErrorResponse. Any other error passes through unchanged.
                    if ((it is BackendException) && (it.code == 1745))
                        Completable.error(BackendException(ErrorResponse.getDefaultInstance(), 1410))
                    else Completable.error(it)
                }
    }

    override fun sendCookies(cookies: Map<String, String>): Completable {
        // A map without offer_id clears the stored offerId, so a later subscribe sends no plug
        // result.
        cookies["offer_id"].let { storage.offerId = it ?: "" }
        // The response body is dropped, and the caller sees only whether the call succeeded.
        return repository.sendParams(cookies).ignoreElement()
    }

    companion object

}
