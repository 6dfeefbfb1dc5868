/*
 * Data source contract for the promotions screen. It provides one list of personal offers and five
 * category lists of PromoItem.
 */
package ru.dortavo.screen.promotions.repository

import io.reactivex.Single
import ru.dortavo.data.model.PromoSpecialOffer
import ru.dortavo.data.model.json.PromoItem

interface IPromotionsRepositoryLegacy {
    fun getSpecial4YouOffers(): Single<List<PromoSpecialOffer>>
    fun getDataPromoSpecial(): Single<List<PromoItem>>
    fun getDataPromoEquipment(): Single<List<PromoItem>>
    fun getDataPromoCell(): Single<List<PromoItem>>
    fun getDataPromoInternet(): Single<List<PromoItem>>
    fun getDataPromoHomeInternet(): Single<List<PromoItem>>
}
