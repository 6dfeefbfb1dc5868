/*
 * Holds one autopayment's details as parsed by Gson, reading cardBin from the JSON key bin; end
 * date, amount, limit, period and schedule type may be absent.
 */
package ru.dortavo.data.model.json

import com.google.gson.annotations.SerializedName

class JsonAutopaymentDetails(
    val title: String,
    val dateFrom: Long,
    val dateTo: Long?,
    val amount: Float?,
    val balanceLimit: Float?,
    val period: Int?,
    val scheduleType: Int?,
    @SerializedName("bin") val cardBin: String,
    val cardId: Int,
    val notification: NotificationAutopaymentType,
    val message: String
) {

    companion object {
        const val DATASET_ID = 234
    }
}
