/*
 * Contract the service detail presenter uses to load a service and to subscribe, unsubscribe or
 * send cookie parameters, all through Rx types. serviceDetails holds the last loaded details, and
 * the implementation's subscribe and unsubscribe use its code, so a load should come first.
 */
package ru.dortavo.screen.servicedetail.legacySources

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.ServiceDetails
import ru.dortavo.data.model.ServiceParameters

interface IServiceDetailInteractor {

    // *********** Properties ********************************************************************************************
    val serviceDetails: ServiceDetails

    // *********** Methods ***********************************************************************************************
    fun getServiceInfoLegacy(): Single<Pair<ServiceDetails, List<ServiceParameters>>>
    fun getServiceInfo(serviceId: String): Single<Pair<ServiceDetails, List<ServiceParameters>>>
    fun subscribe(): Completable
    fun unsubscribe(): Completable
    fun sendCookies(params: Map<String, String>): Completable
}
