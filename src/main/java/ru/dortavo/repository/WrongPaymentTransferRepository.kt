/*
 * Loads wrong-payment settings as a Single and posts a filled PostWrongPayment model under code
 * 216. ApiClient does all the work, and the post returns its raw Observable.
 */
package ru.dortavo.repository

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.PostWrongPayment
import ru.dortavo.network.ApiClient

class WrongPaymentTransferRepository(private val api: ApiClient) : IWrongPaymentTransferRepository {

    override fun loadSettings(): Single<SynnapsJson> = api.getWrongPaymentIfo()

    override fun postData(model: PostWrongPayment): Observable<PostResponse> = api.post(216, model)

    companion object
}
