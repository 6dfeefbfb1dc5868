/*
 * Declares the autopayment data operations used by the screens. Reads of current payment details,
 * the autopayment list and saved cards each arrive as a Single of SynnapsJson. Card renaming and
 * deletion, autopayment deletion, creation and update each return an Observable of PostResponse.
 */
package ru.dortavo.screen.autopayment

import io.reactivex.Observable
import io.reactivex.Single

import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.PostAutoPaymentCreate
import ru.dortavo.data.model.PostAutoPaymentUpdate

interface IAutoPaymentRepository {

    fun setPaymentParams(type: String, id: String): Observable<PostResponse>

    fun getCurrentPaymentData(): Single<SynnapsJson>

    fun getAutopayments(): Single<SynnapsJson>

    fun getSavedCards(): Single<SynnapsJson>

    fun deleteCard(cardId: String): Observable<PostResponse>

    fun editCard(cardId: String, cardName: String): Observable<PostResponse>

    fun deletePayment(id: Int, cardId: Int): Observable<PostResponse>

    fun createAutopayment(model: PostAutoPaymentCreate): Observable<PostResponse>

    fun saveAutopayment(model: PostAutoPaymentUpdate): Observable<PostResponse>
}
