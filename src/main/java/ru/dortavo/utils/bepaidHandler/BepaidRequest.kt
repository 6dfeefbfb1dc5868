/*
 * Gson serializes this body for the token request under the SerializedName keys, and private
 * fields are included because Gson reads fields directly. Bepaid always passes a description, so
 * that default is not used there.
 */
package ru.dortavo.utils.bepaidHandler

import com.google.gson.annotations.SerializedName

data class BepaidRequest(
    @SerializedName("OperationTime")
    private val operationTime: String,
    @SerializedName("User")
    private val user: BepaidUser,
    @SerializedName("Description")
    private val description: String = "Услуги связи",
    @SerializedName("CurrAmount")
    private val curAmount: CurAmount,
    @SerializedName("SaveCard")
    private val saveCard: String = "0",
    @SerializedName("Autopay")
    private val autopayment: String = "0"
)
