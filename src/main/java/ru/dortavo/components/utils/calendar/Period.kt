/*
 * Describes a date range as a from Date and a to Date, by default running from now to today at
 * 23:59:59 through setTimeHMS. The named ranges are objects that count back from today's midnight,
 * and Custom wraps dates the caller gives.
 */
package ru.dortavo.components.utils.calendar

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

sealed class Period(val from: Date = Date(), val to : Date = setTimeHMS(Date(), 23, 59, 59)) {
    /**
     * Equality compares only the two millisecond values, so a Custom with the same bounds as a
     * preset is equal to it.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? Period)?.let {
            this.from.time == it.from.time && this.to.time == it.to.time
        } ?: false
    }

    override fun hashCode(): Int {
        var result = from.hashCode()
        result = 31 * result + to.hashCode()
        return result
    }

    /**
     * Each object's dates are computed once, when the object is first accessed, and then stay
     * fixed for the life of the process.
     */
    object Day : Period(setTimeHMS(Date(), 0,0,0))

    object Week : Period(
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            time = setTimeHMS(Date(), 0,0,0)
            add(Calendar.DATE, -7)
        }.time
    )

    object ThisMonth : Period(
        Calendar.getInstance().apply {
            time = setTimeHMS(Date(), 0,0,0)
            set(Calendar.DAY_OF_MONTH, 1)
        }.time
    )

    object Month : Period(
        Calendar.getInstance().apply {
            time = setTimeHMS(Date(), 0,0,0)
            add(Calendar.MONTH, -1)
        }.time
    )

    object HalfYear : Period(
        Calendar.getInstance().apply {
            time = setTimeHMS(Date(), 0,0,0)
            add(Calendar.MONTH, -6)
        }.time
    )

    class Custom(from: Date, to: Date) : Period(setTimeHMS(from, 0,0,0), setTimeHMS(to, 23, 59, 59))
}
