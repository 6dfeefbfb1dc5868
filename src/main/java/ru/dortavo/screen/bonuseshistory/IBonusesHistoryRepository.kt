/*
 * Declares the bonuses history repository contract, with no members to implement.
 */
package ru.dortavo.screen.bonuseshistory

interface IBonusesHistoryRepository {

}
