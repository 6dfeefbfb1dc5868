/*
 * Loads promotion details in two repository steps: first store the id, then fetch the details.
 */
package ru.dortavo.screen.promotionDetails

import io.reactivex.Single
import ru.dortavo.data.model.DataPromoDetails
import ru.dortavo.repository.IPromotionDetailsRepository
import ru.dortavo.utils.Helper

class PromotionDetailsInteractor(
    private val repo: IPromotionDetailsRepository,
) : IPromotionDetailsInteractor {

    override fun getPromotionDetails(promotionId: String): Single<DataPromoDetails> {
        // getPromoDetails() is called right away, but its Single is subscribed only after the
        // id-setting step completes. If that step fails, the fetch never runs and the error is
        // passed on.
        return Helper.toCompletableByResult(repo.setPromotionId(promotionId))
            .andThen(repo.getPromoDetails())
    }
}
