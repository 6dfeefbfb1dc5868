/*
 * Declares the single operation that refreshes the menu's special-offer state and reports
 * completion as a Completable.
 */
package ru.dortavo.domain.specialoffer

import io.reactivex.Completable

interface ISpecialOfferMenuUseCase {
    fun checkCountAndUpdateMenu(): Completable
}
