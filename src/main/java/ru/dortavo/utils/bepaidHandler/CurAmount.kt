/*
 * Gson-mapped payment amount and currency, both strings, defaulting to "1" and "BYN".
 */
package ru.dortavo.utils.bepaidHandler

import com.google.gson.annotations.SerializedName

data class CurAmount(
    @SerializedName("Amount")
    private val amount: String = "1",
    @SerializedName("Currency")
    private val currency: String = "BYN")
