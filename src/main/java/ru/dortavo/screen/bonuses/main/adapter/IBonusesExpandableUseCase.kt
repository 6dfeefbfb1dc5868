/*
 * Marker interface for the bonuses expandable use case, declaring no members.
 */
package ru.dortavo.screen.bonuses.main.adapter

interface IBonusesExpandableUseCase
