/*
 * Declares reading promotion details as a Single and posting a promotion id, whose response
 * arrives as an Observable.
 */
package ru.dortavo.repository

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.DataPromoDetails

interface IPromotionDetailsRepository {

    fun getPromoDetails(): Single<DataPromoDetails>

    fun setPromotionId(idPromotion: String): Observable<PostResponse>
}
