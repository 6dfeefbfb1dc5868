/*
 * Special-offer detail actions over BelApi: loading details, two plug posts built from the offer's
 * id and buttonAction, a result report, and saving query parameters as cookies. Each post returns
 * the raw PostResponse observable.
 */
package ru.dortavo.repository

import io.reactivex.Observable
import io.reactivex.Single

import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.configuration.proto.SendCookiesResponse
import ru.dortavo.data.model.DataSpecialOfferDetails
import ru.dortavo.data.model.PostTwoFieldsDefault
import ru.dortavo.network.BelApi

class ForYouDetailsRepository(private val api: BelApi) : IForYouDetailsReposiroty {

    override fun getSpecialInfoDetails(): Single<DataSpecialOfferDetails> = api.getSpecialOfferDetails()

    /**
     * plugService and plugTariff differ only in the post number.
     */
    override fun plugService(data: DataSpecialOfferDetails): Observable<PostResponse> = api.post(
        210,
        PostTwoFieldsDefault(data.id, data.buttonAction)
    )

    override fun plugTariff(data: DataSpecialOfferDetails): Observable<PostResponse> = api.post(
        209,
        PostTwoFieldsDefault(data.id, data.buttonAction)
    )

    /**
     * The body order is reversed relative to the parameters: code first, then id.
     */
    override fun sendPlugResult(id: String, code: String): Observable<PostResponse> = api.post(
        176,
        PostTwoFieldsDefault(code, id)
    )

    /**
     * Values may be null; the map goes to sendCookies as is.
     */
    override fun saveQueryParams(params: Map<String, String?>): Single<SendCookiesResponse> = api.sendCookies(params)

    companion object
}
