/*
 * Gson-mapped short description of one bonus, whose fields start as an empty string or zero.
 * Equality and hashing cover all seven fields, so two instances with the same values compare
 * equal, which is also what GroupBonus relies on when it compares bonus lists.
 */
package ru.dortavo.screen.bonuses.bonusesOld.domain

import com.google.gson.annotations.SerializedName

class BonusShortInfo {
    /**
     * id бонуса
     */
    @SerializedName("id")
    val id: String = ""

    /**
     * Наименование бонуса
     */
    @SerializedName("title")
    val title: String = ""

    /**
     * Текстовое значение бонуса пример: "120", "∞", "0"
     */
    @SerializedName("value")
    val value: String = ""

    /**
     * Еденицы измерения например: "Гб", "Минут"
     */
    @SerializedName("unit")
    val unit: String = ""

    /**
     * Код бонуса
     */
    @SerializedName("code")
    val code: String = ""

    /**
     * Путь иконки пример: "/img/bonuses/data/big/active.png"
     */
    @SerializedName("icon")
    val icon: String = ""

    /**
     * Carried as a plain number and included in equality, hashing and toString like the other
     * fields.
     */
    @SerializedName("available")
    val available: Int = 0

    override fun hashCode(): Int {
        // Combines the fields in declaration order with the usual multiplier of 31, over the same
        // seven fields that equals compares, so equal objects always hash the same.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + icon.hashCode()
        // An Int is its own hash, so it is added without a hashCode call.
        result = 31 * result + available
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An `is` check, so an instance of a subclass can also pass this step.
        if (other !is BonusShortInfo) return false

        if (this.id != other.id) return false
        if (this.title != other.title) return false
        if (this.value != other.value) return false
        if (this.unit != other.unit) return false
        if (this.code != other.code) return false
        if (this.icon != other.icon) return false
        if (this.available != other.available) return false

        return true
    }

    override fun toString(): String {
        return "BonusShortInfo(id=$id, title=$title, value=$value, unit=$unit, code=$code, icon=$icon, available=$available)"
    }


}
