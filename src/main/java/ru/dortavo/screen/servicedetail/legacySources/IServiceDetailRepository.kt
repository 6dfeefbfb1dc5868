/*
 * Backend access for one service's details. ServiceDetailInteractor calls setServiceId before it
 * reads the serviceDetails and serviceParameters Singles. subscribe, unsubscribe and
 * sendPlugResult return PostResponse streams, and sendParams returns a SendCookiesResponse.
 */
package ru.dortavo.screen.servicedetail.legacySources

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.configuration.proto.SendCookiesResponse
import ru.dortavo.data.model.ServiceDetails
import ru.dortavo.data.model.ServiceParameters

interface IServiceDetailRepository {

    // *********** Properties ********************************************************************************************
    val serviceDetails: Single<ServiceDetails>
    val serviceParameters: Single<List<ServiceParameters>>

    // *********** Methods ***********************************************************************************************
    fun setServiceId(serviceId: String): Single<PostResponse>
    fun subscribe(code: String): Observable<PostResponse>
    fun unsubscribe(code: String): Observable<PostResponse>
    fun sendPlugResult(offerId: String, result: String): Observable<PostResponse>
    fun sendParams(params: Map<String, String>): Single<SendCookiesResponse>
}
