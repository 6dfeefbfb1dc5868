/*
 * Declares the bonuses repository contract, which requires no members of implementers.
 */
package ru.dortavo.screen.bonuses.main

interface IBonusesRepository {

}
