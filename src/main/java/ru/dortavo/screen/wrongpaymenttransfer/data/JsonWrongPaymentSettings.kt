/*
 * Gson-mapped settings for the screen: amount bounds, an earliest-day timestamp, and optional
 * link, description and note texts. The setters are private, so only deserialization fills the
 * fields.
 */
package ru.dortavo.screen.wrongpaymenttransfer.data

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

class JsonWrongPaymentSettings {

    /**
     * If a bound is missing from the JSON it stays 0, and with both at 0 the validator accepts
     * only an amount of 0.
     */
    @SerializedName("amountMin")
    var minAmount : Float = 0f
        private set

    @SerializedName("amountMax")
    var maxAmount : Float = 0f
        private set

    // Timestamp in seconds
    @SerializedName("minimumDayTimestamp")
    private var minTs : Long? = null

    /**
     * Converts stored seconds to milliseconds, so 86400 becomes 86400000, and keeps null when the
     * key was absent.
     */
    fun getMinTsMillis() : Long? {
        return minTs?.let { TimeUnit.SECONDS.toMillis(it) }
    }

    @SerializedName("link")
    var link : String? = null
        private set

    @SerializedName("description")
    var description : String? = null
        private set

    @SerializedName("note")
    var note : String? = null
        private set
}
