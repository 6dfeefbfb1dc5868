/*
 * Implements the expandable use case interface and adds no members.
 */
package ru.dortavo.screen.bonuses.main.adapter

class BonusesExpandableUseCaseImpl : IBonusesExpandableUseCase {}
