/*
 * Declares the calls the promotions screen makes on its presenter, bound to PromotionsView through
 * MvpPresenter.
 */
package ru.dortavo.screen.promotions

import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.data.model.json.PromoItem

interface IPromotionsPresenter : MvpPresenter<PromotionsView> {

    fun reportSpecialExpanded()

    fun handleUrl(promoItem: PromoItem)
}
