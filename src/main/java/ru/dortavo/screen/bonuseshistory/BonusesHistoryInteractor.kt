/*
 * Implements the bonuses history interactor over a repository, defining no members.
 */
package ru.dortavo.screen.bonuseshistory

class BonusesHistoryInteractor(
    private val repo: IBonusesHistoryRepository
) : IBonusesHistoryInteractor {

}
