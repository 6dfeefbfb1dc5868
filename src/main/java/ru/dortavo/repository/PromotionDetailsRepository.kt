/*
 * Loads promotion details and records a chosen promotion id by posting it to dataset 116, passing
 * both calls straight through to BelApi.
 */
package ru.dortavo.repository

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.DataPromoDetails
import ru.dortavo.data.model.PostSingleFieldDefault
import ru.dortavo.network.BelApi

class PromotionDetailsRepository(private val api: BelApi) : IPromotionDetailsRepository {

    override fun getPromoDetails(): Single<DataPromoDetails> {
        return api.getPromoDetails()
    }

    /**
     * The raw post Observable is returned, and the PostResponse result code is not checked here.
     */
    override fun setPromotionId(id: String): Observable<PostResponse> {
        return api.post(METHOD_SET_PROMOTION_ID, PostSingleFieldDefault(id))
    }

    companion object {
        private const val METHOD_SET_PROMOTION_ID = 116
    }
}
