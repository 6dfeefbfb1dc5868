/*
 * Empty interface typing the roaming interactor built by RoamingModule.
 */
package ru.dortavo.screen.roaming

interface IRoamingInteractor
