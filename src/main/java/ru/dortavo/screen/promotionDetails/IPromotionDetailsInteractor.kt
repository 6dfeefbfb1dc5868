/*
 * Contract for loading one promotion's details by id, delivered as a single asynchronous result.
 */
package ru.dortavo.screen.promotionDetails

import io.reactivex.Single
import ru.dortavo.data.model.DataPromoDetails

interface IPromotionDetailsInteractor {
    fun getPromotionDetails(promotionId: String): Single<DataPromoDetails>
}
