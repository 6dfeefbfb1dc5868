/*
 * Stores a bonus present as an ObjectBox entity; generated equality also compares iid.
 */
package ru.dortavo.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class BonusPresent(
        val title: String,
        val id: Int,
        val code: String,
        val group: String,
        val value: List<PriceBonus>,
        @Id var iid: Long = 0)
