/*
 * Forwards every tariff-details operation to ApiClient, with no caching or reshaping of results.
 * The read methods pass the client's Single straight through. The write methods go through the
 * generic apiClient.post, which takes a numeric code and a post-body model. The repository holds
 * no state besides the client, so its methods can be called in any order.
 */
package ru.dortavo.repository

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.components.utils.toSingle
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.configuration.proto.SendCookiesResponse
import ru.dortavo.data.model.DataTariffDetails
import ru.dortavo.data.model.DataTariffDetailsPayment
import ru.dortavo.data.model.PostSingleFieldDefault
import ru.dortavo.data.model.PostTwoFieldsDefault
import ru.dortavo.network.ApiClient

class TariffDetailsRepository(private val apiClient: ApiClient) : ITariffDetailsRepository {
    /**
     * Sends tariffId as the first field and the constant "2" as the second, under code 113.
     * toSingle turns the Observable returned by post into the Single this method promises.
     */
    override fun postShowTariffDetails(tariffId: String): Single<PostResponse> =
        apiClient.post(113, PostTwoFieldsDefault(tariffId, "2")).toSingle()

    override fun getTariffDetails(): Single<DataTariffDetails> = apiClient.getTariffDetails()

    /**
     * The Int is turned into text for the single-field body, so 7 is sent as "7".
     */
    override fun postChangeTariff(param: Int): Single<PostResponse> =
        apiClient.post(115, PostSingleFieldDefault(param.toString())).toSingle()

    override fun getTariffDetailsIncludedPayments(): Single<List<DataTariffDetailsPayment>> =
        apiClient.getTariffDetailsIncludedPayments()

    override fun getTariffDetailsRequiredPayments(): Single<List<DataTariffDetailsPayment>> =
        apiClient.getTariffDetailsRequiredPayments()

    override fun getTariffDetailsMTSCalls(): Single<List<DataTariffDetailsPayment>> =
        apiClient.getTariffDetailsMTSCalls()

    override fun getTariffDetailsOtherCalls(): Single<List<DataTariffDetailsPayment>> =
        apiClient.getTariffDetailsOtherCalls()

    override fun getTariffDetailsInternet(): Single<List<DataTariffDetailsPayment>> =
        apiClient.getTariffDetailsInternet()

    override fun getTariffDetailsSMS(): Single<List<DataTariffDetailsPayment>> =
        apiClient.getTariffDetailsSMS()

    /**
     * The cookie map is handed to sendCookies untouched, and an empty map is passed on as is.
     */
    override fun sendParams(cookies: Map<String, String>): Single<SendCookiesResponse> = apiClient.sendCookies(cookies)
    /**
     * This is served by the client's getPenalty call, which pairs it with postPenalty below.
     */
    override fun getNumberAgreements(): Single<SynnapsJson> = apiClient.getPenalty()

    /**
     * Unlike the other writes, this one returns post's Observable without toSingle, so callers get
     * an Observable and not a Single.
     */
    override fun postPenalty(id: Int): Observable<PostResponse> = apiClient.post(217, PostSingleFieldDefault(id.toString()))

    companion object
}
