/*
 * Declares special-offer reads and event logging by event name with an optional offer id.
 */
package ru.dortavo.repository

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.data.model.BannerSpecialOffer
import ru.dortavo.data.model.DataSpecialOffer
import ru.dortavo.data.model.DataSpecialOfferInfo

interface ISasmaRepository {

    fun getBannerSpecialOffer(): Single<List<BannerSpecialOffer>>

    fun getSpecialOffer(): Observable<DataSpecialOffer>

    fun getSpecialOffersInfo(): Single<DataSpecialOfferInfo>

    /**
     * Every implementation inherits this default value, because Kotlin forbids overriding
     * functions from declaring their own defaults.
     */
    fun postLogSpecialOfferEvent(eventName: String, idSpecialOffer: String = ""): Observable<Unit>
}
