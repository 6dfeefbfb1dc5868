/*
 * One entry of an autopayment list; amount and dateTo are nullable.
 */
package ru.dortavo.data.model.json

class Payment(
    val title: String,
    val type: Int,
    val id: Int,
    val amount: Float?,
    val dateTo: Long?,
    val cardBin: String,
    val cardId: Int
)
