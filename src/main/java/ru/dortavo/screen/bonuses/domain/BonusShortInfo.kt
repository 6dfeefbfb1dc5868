/*
 * Holds a short bonus description read from JSON by Gson, with each property bound to the key
 * named in its SerializedName. The setters are private, so values are filled only by reflection
 * during parsing. Keys missing from the JSON keep the initial 0 or null. equals, hashCode and
 * toString compare and print every field, including available.
 */
package ru.dortavo.screen.bonuses.domain

import com.google.gson.annotations.SerializedName

class BonusShortInfo {

    @SerializedName(value = "id")
    var id: Int = 0
        private set

    @SerializedName(value = "title")
    var title: String? = null
        private set

    @SerializedName(value = "value")
    var value: Int = 0
        private set

    @SerializedName(value = "unit")
    var unit: String? = null
        private set

    @SerializedName(value = "code")
    var code: String? = null
        private set

    @SerializedName(value = "icon")
    var icon: String? = null
        private set

    /**
     * available has no public getter, so outside this class it shows up only through equals,
     * hashCode and toString.
     */
    @SerializedName(value = "available")
    private var available: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BonusShortInfo) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (value != other.value) return false
        if (unit != other.unit) return false
        if (code != other.code) return false
        if (icon != other.icon) return false
        if (available != other.available) return false

        return true
    }

    /**
     * id, value and available are non-null Ints, so they are hashed without the null fallback used
     * for the strings.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + value.hashCode()
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + available.hashCode()
        return result
    }

    override fun toString(): String {
        return "BonusShortInfo(id=$id, " +
            "title=$title, value=$value, unit=$unit, " +
            "code=$code, icon=$icon, available=$available)"
    }
}
