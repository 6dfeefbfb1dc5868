/*
 * Formats epoch milliseconds as date or time strings in the device's default locale and time zone,
 * and parses strings into Dates with a caller-given pattern and zone.
 */
package ru.dortavo.components.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * For example, 0L in a UTC default zone gives "01.01.1970".
 */
fun Long.toDateFormatDMYDots(): String = Date(this).formatDate("dd.MM.yyyy")

fun Long.toDateFormatHM(): String = Date(this).formatDate("HH:mm")

fun Long.toDateFormatDMYDotsHMS(): String = Date(this).formatDate("dd.MM.yyyy, HH:mm")

/**
 * Any exception, such as one from an invalid pattern, yields an empty string instead of being
 * thrown.
 */
fun Date.formatDate(pattern: String): String =
		try {
			SimpleDateFormat(pattern, Locale.getDefault()).apply {
				timeZone = TimeZone.getDefault()
			}.format(this)
		} catch (e: Exception) {
			""
		}

@Throws(ParseException::class)
fun String.toDate(format: String, timeZone: TimeZone): Date {
	val dateFormat = SimpleDateFormat(format, Locale.getDefault())
	dateFormat.timeZone = timeZone
	// A failed parse surfaces as a ParseException, thrown either by SimpleDateFormat or here when
	// it returns null.
	return dateFormat.parse(this)
			?: throw ParseException("Cannot parse date $this by format $format", 0)
}
