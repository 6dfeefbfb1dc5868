/*
 * Contract for loading grouped promotion sections and reporting special-offer selection and
 * section expansion as reactive calls.
 */
package ru.dortavo.screen.promotions.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.screen.promotions.dto.PromoViewModel

interface IPromotionsInteractor {

    fun getPromotions(): Single<List<PromoViewModel>>

    fun selectSpecial(id: String): Completable

    fun reportSpecialExpanded(): Completable
}
