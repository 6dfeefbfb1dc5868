/*
 * Contract for loading open-internet details as a Single and for reading the current tariff id,
 * which may be null.
 */
package ru.dortavo.screen.counters.openInet

import io.reactivex.Single
import ru.dortavo.screen.counters.openInet.model.OpenInternetDetails

interface IOpenInternetInteractor {

    fun getInfo(): Single<OpenInternetDetails>

    fun getCurrentTariffId(): Int?
}
