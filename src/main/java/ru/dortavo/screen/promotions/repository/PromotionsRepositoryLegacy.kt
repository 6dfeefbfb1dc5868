/*
 * Forwards each repository call directly to ApiClient without mapping, caching or error handling.
 * Failures therefore reach PromotionsInteractorLegacy, which decides per call whether to propagate
 * them or replace them with an empty list.
 */
package ru.dortavo.screen.promotions.repository

import io.reactivex.Single
import ru.dortavo.data.model.PromoSpecialOffer
import ru.dortavo.data.model.json.PromoItem
import ru.dortavo.network.ApiClient

class PromotionsRepositoryLegacy(private val api: ApiClient) : IPromotionsRepositoryLegacy {

    companion object {}

    /**
     * The returned Single is not transformed here, so errors pass through unchanged to the
     * interactor's error filter.
     */
    override fun getSpecial4YouOffers(): Single<List<PromoSpecialOffer>> = api.getPromoSpecialOffers()

    override fun getDataPromoSpecial(): Single<List<PromoItem>> = api.getPromoItem1()

    override fun getDataPromoEquipment(): Single<List<PromoItem>> = api.getPromoItem2()

    override fun getDataPromoCell(): Single<List<PromoItem>> = api.getPromoItem3()

    override fun getDataPromoInternet(): Single<List<PromoItem>> = api.getPromoItem4()

    override fun getDataPromoHomeInternet(): Single<List<PromoItem>> = api.getPromoItem5()
}
