/*
 * Date formatting and same-day comparison, using the device's default locale and time zone.
 */
package ru.dortavo.chatcore.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

internal fun Long.toDateFormatDMYDots(): String = Date(this).formatDate("dd.MM.yyyy")

internal fun Long.toDateFormatHM(): String = Date(this).formatDate("HH:mm")

/**
 * Returns an empty string instead of throwing when SimpleDateFormat rejects the pattern.
 */
fun Date.formatDate(pattern: String): String = try {
    SimpleDateFormat(pattern, Locale.getDefault()).apply {
        timeZone = TimeZone.getDefault()
    }.format(this)
} catch (e: Exception) {
    ""
}

/**
 * Takes seconds, unlike the Long formatters above, which take milliseconds. For example, 0 and
 * 86399 compare equal only where both fall on the same local day.
 */
fun isDaysEquals(date1: Long?, date2: Long): Boolean {
    date1 ?: return false
    val unit = TimeUnit.SECONDS
    val c1 = Calendar.getInstance().apply { time = Date(unit.toMillis(date1)) }
    val c2 = Calendar.getInstance().apply { time = Date(unit.toMillis(date2)) }
    return c1[Calendar.DAY_OF_YEAR] == c2[Calendar.DAY_OF_YEAR]
            && c1[Calendar.YEAR] == c2[Calendar.YEAR]
}
