/*
 * Declares the bonuses history interactor contract, with no members to implement.
 */
package ru.dortavo.screen.bonuseshistory

interface IBonusesHistoryInteractor {

}
