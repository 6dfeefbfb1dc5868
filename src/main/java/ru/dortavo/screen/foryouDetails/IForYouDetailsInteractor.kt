/*
 * Data side of the details screen: async loading, param saving and offer applying, plus
 * synchronous reads for the confirmation.
 */
package ru.dortavo.screen.foryouDetails

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.DataSpecialOfferDetails

interface IForYouDetailsInteractor {
    fun loadDetails(): Single<DataSpecialOfferDetails>

    fun saveQueryParams(params: Map<String, String>): Completable
    fun applyOffer(): Completable
    fun isAccountBlocked(): Boolean
    fun getButtonState(): ButtonOfferState
}
