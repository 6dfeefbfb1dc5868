/*
 * Loads the user's saved payment cards through the repository, parses the JSON reply and keeps the
 * cards and payment systems in an in-memory cache. getSavedCards replaces the cache and clears the
 * changed flag. removeCard and editCard change the cache only after the repository call completes,
 * and they set the changed flag. A separate deletion flag is cleared each time isAnyCardWasDeleted
 * reads it.
 */
package ru.dortavo.screen.autopayment.cards

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.components.model.JsonException
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.screen.autopayment.IAutoPaymentRepository
import ru.dortavo.screen.autopayment.main.model.DataPaymentCards
import ru.dortavo.screen.autopayment.main.model.DataSavedCards
import ru.dortavo.utils.Helper
import ru.dortavo.utils.Helper.toCompletableByResult

class AutopaymentCardsInteractor(
    private val repo: IAutoPaymentRepository
) : IAutopaymentCardsInteractor {

    /**
     * Set by a successful remove or edit, and cleared by every successful fetch.
     */
    private var cardsListChanged = false

    private var _isAnyCardWasDeleted = false

    private var cachedCardsArray = arrayOf<DataSavedCards>()

    private var cachedPaymentSystemsArray = arrayOf<String>()

    override fun getCachedCards(): Array<DataSavedCards> = cachedCardsArray

    override fun getCachedPaymentSystems(): Array<String> = cachedPaymentSystemsArray

    override fun isCardsListChanged(): Boolean = cardsListChanged

    override fun getSavedCards(): Single<Array<DataSavedCards>> =
        repo.getSavedCards().map {
            // A missing body and a parse failure both end as a JsonException that wraps the
            // response, and in either case the cache is left unchanged.
            val json = it.json ?: throw JsonException(it)
            val cards = try {
                SynnapsJson.gson.fromJson(json, DataPaymentCards::class.java)
            } catch (e: Exception) {
                throw JsonException(it)
            }
            cardsListChanged = false
            // Null lists in the reply become empty arrays.
            cachedCardsArray = cards.cards ?: arrayOf()
            cachedPaymentSystemsArray = cards.paymentSystems ?: arrayOf()
            // Returns the cache array itself, so callers share the same instance.
            getCachedCards()
        }

    override fun removeCard(card: DataSavedCards): Completable =
        repo.deleteCard(card.id.toString()).toCompletableByResult()
            .doOnComplete {
                cardsListChanged = true
                _isAnyCardWasDeleted = true
                // Builds a new array. For example, cached ids [1, 2, 3] with card 2 removed give
                // [1, 3].
                cachedCardsArray = getCachedCards().filter { it.id != card.id }.toTypedArray()
            }

    // Returns the flag and resets it
    override fun isAnyCardWasDeleted(): Boolean {
        val result = _isAnyCardWasDeleted
        _isAnyCardWasDeleted = false
        return result
    }

    override fun editCard(id: Int, cardName: String): Completable =
        repo.editCard(id.toString(), cardName).toCompletableByResult()
            .doOnComplete {
                cardsListChanged = true
                // Replaces the entry in place inside the cached array, which is also visible
                // through arrays callers already hold. If the id is not cached, the cache stays as
                // it is but the changed flag is still set.
                getCachedCards().find { card -> card.id == id }?.let { oldCard ->
                    getCachedCards()[getCachedCards().indexOf(oldCard)] = DataSavedCards(
                        oldCard.id,
                        oldCard.bin,
                        oldCard.expiry,
                        cardName,
                        oldCard.color,
                        oldCard.logo,
                        oldCard.isActive
                    )
                }
            }
}

/**
 * Sets isEditable on each existing element, so the source array's cards change too, and returns a
 * new array holding the same objects.
 */
fun Array<DataSavedCards>.toEditable() = this.map {
    it.isEditable = true
    it
}.toTypedArray()
