/*
 * Empty interface typing the roaming repository built by RoamingModule.
 */
package ru.dortavo.screen.roaming

interface IRoamingRepository
