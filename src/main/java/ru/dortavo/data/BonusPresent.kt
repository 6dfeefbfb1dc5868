package ru.dortavo.data

import io.objectbox.annotation.Entity

/**
 * As a data class, equality and hashing cover every field, iid included.
 */
@Entity
data class BonusPresent(
        val title: String,
        val id: Int,
        val code: String,
        val group: String,
        val value: List<PriceBonus>,
        var iid: Long = 0)
