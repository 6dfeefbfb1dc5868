/*
 * Holds an autopayment list with amount and day bounds; minDays and maxDays come from the keys
 * minimumDays and maximumDays, and payments may be null.
 */
package ru.dortavo.data.model.json

import com.google.gson.annotations.SerializedName

class JsonAutopayments(
    val description: String,
    val payments: List<Payment>?,
    val minAmount: Float,
    val maxAmount: Float,
    val delayTime: Int,
    @SerializedName("minimumDays") val minDays: Int,
    @SerializedName("maximumDays") val maxDays: Int
) {

    companion object {
        const val DATASET_ID = 232
    }
}
