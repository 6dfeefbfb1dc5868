/*
 * Request body serialized by Gson, where each SerializedName key sets the JSON field name for
 * operation time, user, description and amount.
 */
package ru.dortavo.screen.bepaid

import com.google.gson.annotations.SerializedName

data class BepaidRequest(@SerializedName("OperationTime") private val operationTime: String,
                         @SerializedName("User") private val user: BepaidUser,
                         @SerializedName("Description") private val description: String,
                         @SerializedName("CurrAmount") private val curAmount: CurAmount)
