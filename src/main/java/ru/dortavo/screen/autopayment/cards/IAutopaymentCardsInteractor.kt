/*
 * Supplies saved cards both as a Single and as a synchronous cached array, plus edit and remove
 * operations and the flags that decide reloads and back-stack rebuilds.
 */
package ru.dortavo.screen.autopayment.cards

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.screen.autopayment.main.model.DataSavedCards

interface IAutopaymentCardsInteractor {
    fun getSavedCards(): Single<Array<DataSavedCards>>
    fun getCachedCards(): Array<DataSavedCards>
    fun editCard(cardId: Int, title: String): Completable
    fun getCachedPaymentSystems(): Array<String>
    fun removeCard(card: DataSavedCards): Completable
    fun isCardsListChanged(): Boolean
    fun isAnyCardWasDeleted(): Boolean
}
