/*
 * Holds one forecast row (icon, numeric value, date) as an ObjectBox entity built on BaseModel.
 * Values come either from the constructor or from setFields, which copies them out of a DatasetRow
 * after the base class has handled the row. The private setters leave those two as the only
 * writers. Equality, hashing and toString cover all five properties, including the drawable.
 */
package ru.dortavo.screen.bonuses.domain

import android.graphics.drawable.Drawable

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

import ru.dortavo.configuration.proto.DatasetRow
import ru.dortavo.data.BaseModel

@Entity
class BonusForecast(
    @Id var iid: Long = 0,
    icon: String? = null,
    iconDrawable: Drawable? = null,
    value: Int? = null,
    date: String? = null
) : BaseModel() {

    var icon: String? = icon
        private set

    var iconDrawable: Drawable? = iconDrawable
        private set

    var value: Int? = value
        private set

    var date: String? = date
        private set

    /**
     * Column 0 gives icon, column 1 value and column 2 date. A non-numeric column 1 makes toInt
     * throw NumberFormatException before date is set. iconDrawable is not touched and keeps its
     * constructor value.
     */
    override fun setFields(pDatasetRow: DatasetRow) {
        super.setFields(pDatasetRow)
        with(pDatasetRow) {
            icon = getFields(0)
            value = getFields(1).toInt()
            date = getFields(2)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BonusForecast) return false

        if (iid != other.iid) return false
        if (icon != other.icon) return false
        if (iconDrawable != other.iconDrawable) return false
        if (value != other.value) return false
        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iid.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (iconDrawable?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BonusForecast(iid=$iid, icon=$icon, iconDrawable=$iconDrawable, value=$value, date=$date)"
    }
}
