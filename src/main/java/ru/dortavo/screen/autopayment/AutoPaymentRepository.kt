/*
 * Implements the autopayment repository contract by passing every call straight to ApiClient, with
 * no caching, mapping or state of its own. Reads use dedicated client methods and return a Single
 * of raw SynnapsJson. Each write goes through api.post with an integer code and a request body,
 * returning an Observable of PostResponse. No scheduler is applied here, so subscribing and
 * threading are up to the caller.
 */
package ru.dortavo.screen.autopayment

import io.reactivex.Observable
import io.reactivex.Single

import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.PostAutoPaymentCreate
import ru.dortavo.data.model.PostAutoPaymentUpdate
import ru.dortavo.data.model.PostSingleFieldDefault
import ru.dortavo.data.model.PostTwoFieldsDefault
import ru.dortavo.network.ApiClient

class AutoPaymentRepository(private val api: ApiClient) : IAutoPaymentRepository {

    companion object {}

    /**
     * The body takes id first and type second, the reverse of the parameter order.
     */
    override fun setPaymentParams(type: String, id: String): Observable<PostResponse> {
        return api.post(233, PostTwoFieldsDefault(id, type))
    }

    override fun getCurrentPaymentData(): Single<SynnapsJson> {
        return api.getAutopaymentDetails()
    }

    override fun getAutopayments(): Single<SynnapsJson> {
        return api.getAutopayments()
    }

    override fun getSavedCards(): Single<SynnapsJson> {
        return api.getSavedCards()
    }

    override fun deleteCard(cardId: String): Observable<PostResponse> {
        return api.post(231, PostSingleFieldDefault(cardId))
    }

    /**
     * The body holds the card id first, then the new name.
     */
    override fun editCard(cardId: String, cardName: String): Observable<PostResponse> {
        return api.post(230, PostTwoFieldsDefault(cardId, cardName))
    }

    /**
     * Both numeric ids are turned into strings to fit the two-string body; for example id 5 and
     * cardId 12 send "5" and "12".
     */
    override fun deletePayment(id: Int, cardId: Int): Observable<PostResponse> {
        return api.post(236, PostTwoFieldsDefault(id.toString(), cardId.toString()))
    }

    override fun createAutopayment(model: PostAutoPaymentCreate): Observable<PostResponse> {
        return api.post(235, model)
    }

    override fun saveAutopayment(model: PostAutoPaymentUpdate): Observable<PostResponse> {
        return api.post(237, model)
    }
}
