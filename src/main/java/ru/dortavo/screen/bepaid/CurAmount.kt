/*
 * Amount and currency, both sent as strings; built with no arguments it gives amount "1" in "BYN".
 */
package ru.dortavo.screen.bepaid

import com.google.gson.annotations.SerializedName

data class CurAmount(@SerializedName("Amount") private val amount: String = "1",
                          @SerializedName("Currency") private val currency: String = "BYN")
