/*
 * Declares loading the offer list and logging one sub-offer by id; the log call returns only
 * completion.
 */
package ru.dortavo.repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.DataSpecialOfferMain

interface IForYouRepository {

    fun getOffers(): Single<List<DataSpecialOfferMain>>

    fun sendLogSpecialOffer(idSubOffer: String): Completable
}
