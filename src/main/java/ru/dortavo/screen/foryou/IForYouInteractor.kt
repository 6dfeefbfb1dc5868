/*
 * Declares loading the offer list and logging an offer by id as Rx operations.
 */
package ru.dortavo.screen.foryou

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.DataSpecialOfferMain

interface IForYouInteractor {

    fun loadOffers(): Single<List<DataSpecialOfferMain>>

    fun sendLogSpecialOffer(offerId: String): Completable
}
