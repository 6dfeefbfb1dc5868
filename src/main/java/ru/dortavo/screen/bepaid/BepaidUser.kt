/*
 * Payer details serialized by Gson under the given keys; any field left out at construction
 * defaults to an empty string.
 */
package ru.dortavo.screen.bepaid

import com.google.gson.annotations.SerializedName

data class BepaidUser(@SerializedName("PhoneNumber") private val phoneNumber: String = "",
                      @SerializedName("Email") private val email: String = "",
                      @SerializedName("PersonalAccount") private val account: String = "")
