/*
 * Payer contact data mapped by Gson to capitalized JSON keys; each field defaults to an empty
 * string.
 */
package ru.dortavo.utils.bepaidHandler

import com.google.gson.annotations.SerializedName

data class BepaidUser(
        @SerializedName("PhoneNumber") private val phoneNumber: String = "",
        @SerializedName("Email") private val email: String = "",
        @SerializedName("PersonalAccount") private val account: String = ""
)
