/*
 * Stateless formatting and validation helpers for numbers, balances, date periods, timestamps and
 * login fields. Each call creates its own formatter.
 */
@file:JvmName("UtilStringKt")

package ru.dortavo.utils

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.mts.client.R
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ru.dortavo.components.utils.calendar.Period

/**
 * Whole values drop decimals and others are rounded to two, so 3.0 gives "3" and 3.456 gives
 * "3.46". The decimal separator depends on the default locale.
 */
fun Float.toPrint(): String {
    return if (this % 1.0 == 0.0) {
        String.format(Locale.getDefault(), "%.0f", this)
    } else {
        String.format(Locale.getDefault(), "%.2f", this)
    }
}

/**
 * Uses the default-locale NumberFormat, so grouping and separators follow the locale. With the
 * defaults, 5 prints with two zero decimals and 1.23456 rounds to 1.2346.
 */
fun Number.toPrintBySing(
    min: Int = 2,
    max: Int = 4
): String {
    val formatter = NumberFormat.getInstance()
    formatter.maximumFractionDigits = max
    formatter.minimumFractionDigits = min

    return formatter.format(this)
}


/**
 * Dots become commas, and everything from the first comma to the end is grayed. For example,
 * "12.50" shows ",50" in gray. Text without a comma is returned unstyled.
 */
fun String.formatBalance(c: Context): SpannableString {
    val spannable = SpannableString(trim().replace(".", ","))
    val index = spannable.indexOf(",")
    if (index == -1) return spannable
    val color = ForegroundColorSpan(ContextCompat.getColor(c, R.color.balance_gray))
    spannable.setSpan(color, index, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

fun Fragment.formatPeriodToString(period: Period, pattern: String = "dd.MM.yyyy"): String {
    val startDate = period.from
    val endDate = period.to
    val calendarStart = Calendar.getInstance().apply { time = startDate }
    val calendarEnd = Calendar.getInstance().apply { time = endDate }
    // Compares the year, month and day in the default time zone.
    val isSameDay = with(calendarStart) {
        get(Calendar.YEAR) == calendarEnd.get(Calendar.YEAR) &&
            get(Calendar.MONTH) == calendarEnd.get(Calendar.MONTH) &&
            get(Calendar.DAY_OF_MONTH) == calendarEnd.get(Calendar.DAY_OF_MONTH)
    }

    // When both ends fall on the same calendar day, only the end date is printed. Otherwise the
    // result is "start — end".
    val patternToStart = if (isSameDay) null else pattern

    val locale = getLocale()

    val dateStartString = patternToStart?.let {
        SimpleDateFormat(it, locale).format(startDate)
    }

    val dateEndString = SimpleDateFormat(pattern, locale).format(endDate)

    return "${if (dateStartString != null) "$dateStartString — " else ""}$dateEndString"
}

fun Fragment.formatPeriodToString(period: Pair<Date, Date>, pattern: String = "dd.MM.yyyy"): String {
    return formatPeriodToString(Period.Custom(period.first, period.second), pattern)
}

/**
 * From API 24 this uses the first configured locale; earlier versions use the single legacy locale
 * field.
 */
fun Fragment.getLocale(): Locale {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        resources.configuration.locales.get(0)
    } else {
        resources.configuration.locale
    }
}

/**
 * The receiver is epoch milliseconds. It is always formatted in the Europe/Minsk zone, whatever
 * the device's zone is.
 */
fun Long.toMinskDateTimeString(pattern: String = "HH:mm"): String {
    val sdf = SimpleDateFormat(pattern, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("Europe/Minsk")
    }

    return sdf.format(this)
}

/**
 * The whole string must be 375 followed by exactly nine digits, with no plus sign or spaces.
 */
private val validPhone = Regex("375\\d{9}")
/**
 * The whole string must be 4 to 10 ASCII letters or digits.
 */
private val validPass = Regex("[A-Za-z0-9]{4,10}")

fun String.isValidPhone() = matches(validPhone)

fun String.isValidPass() = matches(validPass)
