package ru.dortavo.screen.bonuses.bonusesOld.domain

/**
 * Holds a bonus's title, id, group and a mutable list of price values.
 */
class BonusOldPresent(
    val title: String,
    val id: String,
    private val code: String,
    val group: String,
    val value: MutableList<PriceBonus>
) {
}
