/*
 * Declares loading settings as SynnapsJson once and posting a PostWrongPayment whose PostResponse
 * arrives as an Observable.
 */
package ru.dortavo.repository

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.PostWrongPayment

interface IWrongPaymentTransferRepository {
    fun loadSettings(): Single<SynnapsJson>
    fun postData(wrongPayment: PostWrongPayment): Observable<PostResponse>
}
