/*
 * Implements IServiceDetailRepository by passing each call straight to ApiClient, with no caching
 * or mapping; the write methods post a PostTwoFieldsDefault under a numeric code.
 */
package ru.dortavo.screen.servicedetail.legacySources

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.components.utils.toSingle
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.configuration.proto.SendCookiesResponse
import ru.dortavo.data.model.PostTwoFieldsDefault
import ru.dortavo.data.model.ServiceDetails
import ru.dortavo.data.model.ServiceParameters
import ru.dortavo.network.ApiClient

class ServiceDetailRepository(private val belApi: ApiClient) : IServiceDetailRepository {

    /**
     * This is a getter, not a stored value, so each read calls belApi again and yields a new
     * Single.
     */
    override val serviceDetails: Single<ServiceDetails> get() = belApi.getServiceDetails()

    override val serviceParameters: Single<List<ServiceParameters>> get() = belApi.getServiceParameters()

    override fun sendParams(cookies: Map<String, String>): Single<SendCookiesResponse> =
        belApi.sendCookies(cookies)

    /**
     * code goes in the first field and offerId in the second, the reverse of this method's
     * parameter order.
     */
    override fun sendPlugResult(offerId: String, code: String): Observable<PostResponse> =
        belApi.post(176, PostTwoFieldsDefault(code, offerId))

    override fun setServiceId(id: String): Single<PostResponse> = belApi.post(
        113,
        PostTwoFieldsDefault(id, "1")
    ).toSingle()

    override fun subscribe(code: String): Observable<PostResponse> =
        belApi.post(114, PostTwoFieldsDefault(code, "1"))

    /**
     * Uses the same code 114 as subscribe; only the second field differs, "0" here versus "1"
     * there.
     */
    override fun unsubscribe(code: String): Observable<PostResponse> =
        belApi.post(114, PostTwoFieldsDefault(code, "0"))

    companion object
}
