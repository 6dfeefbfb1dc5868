/*
 * Loads the special-offer list and logs an offer view with a numbered post.
 */
package ru.dortavo.repository

import io.reactivex.Completable
import io.reactivex.Single

import ru.dortavo.data.model.DataSpecialOfferMain
import ru.dortavo.data.model.PostTwoFieldsDefault
import ru.dortavo.network.BelApi
import ru.dortavo.utils.Helper.toCompletableByResult

class ForYouRepository(private val api: BelApi) : IForYouRepository {

    /**
     * Uses the same post number as ForYouDetailsRepository.sendPlugResult, here with the fixed
     * first field "26" and the offer id, converted by toCompletableByResult.
     */
    override fun sendLogSpecialOffer(offerId: String): Completable =
        api.post(176, PostTwoFieldsDefault("26", offerId)).toCompletableByResult()


    override fun getOffers(): Single<List<DataSpecialOfferMain>> = api.getSpecialOffers()

    companion object
}
