/*
 * Token endpoint reply parsed by Gson. token and redirectUrl have no annotation, so their JSON
 * keys equal the property names, and Gson may leave non-null fields null.
 */
package ru.dortavo.utils.bepaidHandler

import com.google.gson.annotations.SerializedName

data class BepaidResponse(
    @SerializedName("Status")
    val status: BepaidResponseStatus?,
    @SerializedName("TransactionId")
    private val transactionId: String,
    @SerializedName("User")
    private val user: BepaidUser,
    val token: String,
    val redirectUrl: String,
    @SerializedName("NotificationtUrl")
    private val notificationtUrl: String
)
