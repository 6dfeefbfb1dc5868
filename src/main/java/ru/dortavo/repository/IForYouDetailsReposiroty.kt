/*
 * Declares offer-detail operations: fetching the detail, saving query parameters, plugging a
 * tariff or a service from that same detail object, and reporting the outcome by id and action
 * string. Query parameter values may be null.
 */
package ru.dortavo.repository

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.configuration.proto.SendCookiesResponse
import ru.dortavo.data.model.DataSpecialOfferDetails

interface IForYouDetailsReposiroty {

    fun getSpecialInfoDetails(): Single<DataSpecialOfferDetails>

    fun saveQueryParams(params: Map<String, String?>): Single<SendCookiesResponse>

    fun plugTariff(offer: DataSpecialOfferDetails): Observable<PostResponse>

    fun plugService(offer: DataSpecialOfferDetails): Observable<PostResponse>

    fun sendPlugResult(plugId: String, action: String): Observable<PostResponse>
}
