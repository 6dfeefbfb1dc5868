/*
 * Declares the bonuses interactor contract, which has no members to implement.
 */
package ru.dortavo.screen.bonuses.main

interface IBonusesInteractor {

}
