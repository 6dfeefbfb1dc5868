/*
 * Turns a dd.MM.yyyy date, plus an optional HH:mm time, into epoch seconds in the given zone. A
 * blank time parses the date alone.
 */
package ru.dortavo.screen.autopayment.modify.domain

import java.util.TimeZone
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.toDate

fun getParsedDateTimeInSeconds(date: String, time: String, timeZone: TimeZone = TimeZone.getDefault()): Long {
    return if (time.isNotBlank()) {
        "$date, $time".toDate("dd.MM.yyyy, HH:mm", timeZone).time
    } else {
        date.toDate("dd.MM.yyyy", timeZone).time
    }.let { ms -> TimeUnit.MILLISECONDS.toSeconds(ms) }
}
