package ru.dortavo.components.utils.calendar

import java.util.Calendar
import java.util.Date

/**
 * A copy of [date] with the time of day set to hours:minutes:seconds and milliseconds cleared, in
 * the default time zone. The given date is not changed.
 */
fun setTimeHMS(date: Date, hours: Int, minutes: Int, seconds: Int): Date =
    Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, hours)
        set(Calendar.MINUTE, minutes)
        set(Calendar.SECOND, seconds)
        set(Calendar.MILLISECOND, 0)
    }.time

/**
 * The whole day of this date: from 00:00:00 to 23:59:59.
 */
fun Date.getSingleDayPeriod(): Pair<Date, Date> =
    setTimeHMS(this, 0, 0, 0) to setTimeHMS(this, 23, 59, 59)
