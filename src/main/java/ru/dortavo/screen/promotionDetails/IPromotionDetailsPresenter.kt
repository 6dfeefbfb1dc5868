/*
 * Presenter contract for the promotion screen; it receives the promotion id, which may be null.
 */
package ru.dortavo.screen.promotionDetails

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IPromotionDetailsPresenter : MvpPresenter<IPromotionDetailsView> {
    fun setPromotion(promotion: String?)
}
