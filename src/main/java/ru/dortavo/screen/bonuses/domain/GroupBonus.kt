/*
 * Gson target for one bonus group parsed from a dataset row.
 */
package ru.dortavo.screen.bonuses.domain

data class GroupBonus(
        val title: String?,
        val order:Int,
        val bonuses: List<BonusShortInfo>?
)
