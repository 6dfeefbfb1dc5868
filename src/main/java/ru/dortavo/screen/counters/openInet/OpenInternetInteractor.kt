/*
 * Loads open-internet details in two steps. It first posts the screen-shown notice and turns its
 * result into a Completable. Only after that completes does it fetch the data and map it into
 * OpenInternetDetails. The tariff id is read straight from storage, with no network call.
 */
package ru.dortavo.screen.counters.openInet

import io.reactivex.Single
import ru.dortavo.core.utils.ifNotNullOrEmpty
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.screen.counters.openInet.model.OpenInternetDetails
import ru.dortavo.utils.Helper
import ru.dortavo.utils.Helper.toCompletableByResult

class OpenInternetInteractor(
    private val storage: IStorageProvider,
    private val repo: IOpenInternetRepository
) : IOpenInternetInteractor {

    override fun getCurrentTariffId(): Int? = storage.myTariffId

    override fun getInfo(): Single<OpenInternetDetails> =
        repo.postShowOpentInetScreen().toCompletableByResult()
            .andThen(repo.getInfo())
            .map {
                // When ifNotNullOrEmpty yields null for the interval, the screen shows "-" instead
                // of a blank.
                val startTime = it.interval.ifNotNullOrEmpty { it } ?: "-"
                OpenInternetDetails(
                    value = it.credit,
                    usedTraffic = it.usedTraffic,
                    interval = startTime,
                    paymentDayTitle = it.paymentDate,
                    total = it.total
                )
            }

    companion object
}
