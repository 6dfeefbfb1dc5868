/*
 * Holds one tariff as Gson reads it from JSON whose keys are the hyphenated names in the
 * annotations. The time, price, SMS and internet parts each carry a unit, an icon, a visibility
 * flag and a count, all kept as raw strings. Equality, hashing and the string form all cover the
 * same twenty-two fields, including the two private ones, so two instances built from identical
 * JSON compare equal and hash alike.
 */
package ru.dortavo.screen.tariffs.domain

import com.google.gson.annotations.SerializedName

class BackTariff {

    /**
     * Numeric fields default to 0 and string fields to null. Because every property has a default,
     * the class has a no-argument constructor, which Gson uses, so a key absent from the JSON
     * leaves that default in place.
     */
    @SerializedName("tariff-id")
    val id: Int = 0

    @SerializedName("alternative-tariff-id")
    val alternativeTariffId: Int = 0

    val title: String? = null

    val description: String? = null

    /**
     * This is private, and inside this class only equals, hashCode and toString read it, so it
     * decides whether two tariffs count as the same without being visible to callers.
     */
    @SerializedName("available-in-promo-step")
    private val avalablePromoStep: String? = null

    private val isAavailable: Int = 0

    @SerializedName("time-unit")
    val timeUnit: String? = null

    @SerializedName("time-icon")
    val timeIcon: String? = null

    /**
     * Visibility flags stay strings and are not parsed here; the code that uses them decides what
     * text means visible.
     */
    @SerializedName("time-visible")
    val timeVisible: String? = null

    @SerializedName("time-count")
    val timeCount: String? = null

    @SerializedName("price-unit")
    val priceUnit: String? = null

    @SerializedName("price-icon")
    val priceIcon: String? = null

    @SerializedName("price-visible")
    val priceVisible: String? = null

    /**
     * This is bound to the key price-sum, not price-count, unlike the other three count fields.
     */
    @SerializedName("price-sum")
    val priceCount: String? = null

    @SerializedName("sms-unit")
    val smsUnit: String? = null

    @SerializedName("sms-icon")
    val smsIcon: String? = null

    @SerializedName("sms-visible")
    val smsVisible: String? = null

    @SerializedName("sms-count")
    val smsCount: String? = null

    @SerializedName("internet-unit")
    val internetUnit: String? = null

    @SerializedName("internet-icon")
    val internetIcon: String? = null

    @SerializedName("internet-visible")
    val internetVisible: String? = null

    @SerializedName("internet-count")
    val internetCount: String? = null

    /**
     * Compares the two Ints first for an early false, then the private fields, then every nullable
     * string; two nulls match, and a null never matches a non-null. Any field added to the class
     * must be added both here and in hashCode, or equal objects could hash differently.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is BackTariff) return false

        val that = o as BackTariff?

        return if (id != that!!.id) false else if (alternativeTariffId != that!!.alternativeTariffId) false else avalablePromoStep == that!!.avalablePromoStep && isAavailable == that!!.isAavailable && (if (title != null) title == that!!.title else that!!.title == null) && (if (description != null) description == that.description else that.description == null) && (if (timeUnit != null) timeUnit == that.timeUnit else that.timeUnit == null) && (if (timeIcon != null) timeIcon == that.timeIcon else that.timeIcon == null) && (if (timeVisible != null) timeVisible == that.timeVisible else that.timeVisible == null) && (if (timeCount != null) timeCount == that.timeCount else that.timeCount == null) && (if (priceUnit != null) priceUnit == that.priceUnit else that.priceUnit == null) && (if (priceIcon != null) priceIcon == that.priceIcon else that.priceIcon == null) && (if (priceVisible != null) priceVisible == that.priceVisible else that.priceVisible == null) && (if (priceCount != null) priceCount == that.priceCount else that.priceCount == null) && (if (smsUnit != null) smsUnit == that.smsUnit else that.smsUnit == null) && (if (smsIcon != null) smsIcon == that.smsIcon else that.smsIcon == null) && (if (smsVisible != null) smsVisible == that.smsVisible else that.smsVisible == null) && (if (smsCount != null) smsCount == that.smsCount else that.smsCount == null) && (if (internetUnit != null) internetUnit == that.internetUnit else that.internetUnit == null) && (if (internetIcon != null) internetIcon == that.internetIcon else that.internetIcon == null) && (if (internetVisible != null) internetVisible == that.internetVisible else that.internetVisible == null) && (if (internetCount != null) internetCount == that.internetCount else that.internetCount == null)

    }

    /**
     * Folds the fields in by multiplying by 31 at each step and using 0 for null, and Int overflow
     * simply wraps. With id 1, alternativeTariffId 2 and everything else null or 0, the steps run
     * 1, then 31*1+2=33, then 31*33+0=1023, and so on.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + alternativeTariffId
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (avalablePromoStep?.hashCode() ?: 0)
        result = 31 * result + isAavailable
        result = 31 * result + (timeUnit?.hashCode() ?: 0)
        result = 31 * result + (timeIcon?.hashCode() ?: 0)
        result = 31 * result + (timeVisible?.hashCode() ?: 0)
        result = 31 * result + (timeCount?.hashCode() ?: 0)
        result = 31 * result + (priceUnit?.hashCode() ?: 0)
        result = 31 * result + (priceIcon?.hashCode() ?: 0)
        result = 31 * result + (priceVisible?.hashCode() ?: 0)
        result = 31 * result + (priceCount?.hashCode() ?: 0)
        result = 31 * result + (smsUnit?.hashCode() ?: 0)
        result = 31 * result + (smsIcon?.hashCode() ?: 0)
        result = 31 * result + (smsVisible?.hashCode() ?: 0)
        result = 31 * result + (smsCount?.hashCode() ?: 0)
        result = 31 * result + (internetUnit?.hashCode() ?: 0)
        result = 31 * result + (internetIcon?.hashCode() ?: 0)
        result = 31 * result + (internetVisible?.hashCode() ?: 0)
        result = 31 * result + (internetCount?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the private fields too, so a logged tariff shows avalablePromoStep and isAavailable,
     * which callers cannot read.
     */
    override fun toString(): String {
        return "BackTariff(id=$id, alternativeTariffId=$alternativeTariffId, title=$title, description=$description, avalablePromoStep=$avalablePromoStep, isAavailable=$isAavailable, timeUnit=$timeUnit, timeIcon=$timeIcon, timeVisible=$timeVisible, timeCount=$timeCount, priceUnit=$priceUnit, priceIcon=$priceIcon, priceVisible=$priceVisible, priceCount=$priceCount, smsUnit=$smsUnit, smsIcon=$smsIcon, smsVisible=$smsVisible, smsCount=$smsCount, internetUnit=$internetUnit, internetIcon=$internetIcon, internetVisible=$internetVisible, internetCount=$internetCount)"
    }
}
