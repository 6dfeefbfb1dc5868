/*
 * Roaming interactor that only holds an IRoamingRepository and declares no members.
 */
package ru.dortavo.screen.roaming

class RoamingInteractor(private val repo: IRoamingRepository) : IRoamingInteractor
