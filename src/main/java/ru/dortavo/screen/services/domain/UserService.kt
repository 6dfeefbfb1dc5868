/*
 * Holds one service entry as read from JSON by Gson, with each hyphenated JSON key mapped onto a
 * camel-case property through its @SerializedName annotation. Every value except id is a nullable
 * string, including the paid and visibility flags and the parameter values, so callers compare
 * text rather than booleans or numbers.
 */
package ru.dortavo.screen.services.domain

import com.google.gson.annotations.SerializedName

/**
 * The four parameter groups each repeat unit, icon, value and visibility, and nothing ties them
 * together besides their names. The three private properties cannot be read from outside, yet
 * still count in equals, hashCode, toString and copy.
 */
data class UserService(
    val id: Int,
    val title: String?,
    val description: String?, // описание услуги
    val code: String?,

    val state: String?,

    @SerializedName("show-apply-btn")
    private val showApplyButton: String?,
    @SerializedName("show-disable-btn")
    private val showDisableButton: String?,

    @SerializedName("is-paid")
    val isPaid: String?, // бесплатно или платная
    @SerializedName("package-group")
    private val packageGroup: String?,
    @SerializedName("button-type")
    val buttonType: String?,
    @SerializedName("first-parameter-unit")
    val firstParameterUnit: String?,
    @SerializedName("first-parameter-icon")
    val firstParameterIcon: String?,
    @SerializedName("first-parameter-value")
    val firstParameterValue: String?,
    @SerializedName("first-parameter-visibility")
    val firstParameterVisibility: String?,

    @SerializedName("second-parameter-unit")
    val secondParameterUnit: String?,
    @SerializedName("second-parameter-icon")
    val secondParameterIcon: String?,
    @SerializedName("second-parameter-value")
    val secondParameterValue: String?,
    @SerializedName("second-parameter-visibility")
    val secondParameterVisibility: String?,

    @SerializedName("third-parameter-unit")
    val thirdParameterUnit: String?,
    @SerializedName("third-parameter-icon")
    val thirdParameterIcon: String?,
    @SerializedName("third-parameter-value")
    val thirdParameterValue: String?,
    @SerializedName("third-parameter-visibility")
    val thirdParameterVisibility: String?,

    @SerializedName("fourth-parameter-unit")
    val fourthParameterUnit: String?,
    @SerializedName("fourth-parameter-icon")
    val fourthParameterIcon: String?,
    @SerializedName("fourth-parameter-value")
    val fourthParameterValue: String?,
    @SerializedName("fourth-parameter-visibility")
    val fourthParameterVisibility: String?
)
