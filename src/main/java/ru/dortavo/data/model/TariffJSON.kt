/*
 * Carries one tariff as parsed from JSON by Gson. Its values are grouped into time, price, SMS and
 * internet blocks, and each block has a unit, icon, visibility value and count. @SerializedName
 * maps the hyphenated JSON keys onto the properties. Title, description and isAavailable have no
 * annotation, so their JSON keys are the property names as written.
 */
package ru.dortavo.data.model

import com.google.gson.annotations.SerializedName

/**
 * All four counts, plus the price unit and icon, are nullable, so callers must handle them being
 * absent. The price amount comes from the "price-sum" key but is stored in priceCount.
 */
data class TariffJSON(
        @SerializedName("tariff-id")
        val id:Int,
        @SerializedName("alternative-tariff-id")
        val alternativeTariffId:Int,
        val title:String,
        val description:String,
        @SerializedName("available-in-promo-step")
        val avalablePromoStep:String,
        val isAavailable:Int,
        //Время
        @SerializedName("time-unit")
        val timeUnit:String,
        @SerializedName("time-icon")
        val timeIcon:String,
        @SerializedName("time-visible")
        val timeVisible:String,
        @SerializedName("time-count")
        val timeCount:String?,
        //Деньги
        @SerializedName("price-unit")
        val priceUnit:String?,
        @SerializedName("price-icon")
        val priceIcon:String?,
        @SerializedName("price-visible")
        val priceVisible:String,
        @SerializedName("price-sum")
        val priceCount:String?,
        //СМС
        @SerializedName("sms-unit")
        val smsUnit:String,
        @SerializedName("sms-icon")
        val smsIcon:String,
        @SerializedName("sms-visible")
        val smsVisible:String,
        @SerializedName("sms-count")
        val smsCount:String?,
        //Интернет
        @SerializedName("internet-unit")
        val internetUnit:String,
        @SerializedName("internet-icon")
        val internetIcon:String,
        @SerializedName("internet-visible")
        val internetVisible:String,
        @SerializedName("internet-count")
        val internetCount:String?
)
