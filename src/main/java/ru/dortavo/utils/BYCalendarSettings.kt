/*
 * Supplies the app's string resources for the date-range calendar's title and its positive and
 * negative button texts.
 */
package ru.dortavo.utils

import by.mts.client.R
import ru.dortavo.components.utils.calendar.CalendarSettings

object BYCalendarSettings : CalendarSettings {
	override val titleRes: Int
		get() = R.string.select_date_range
	override val positiveRes: Int
		get() = R.string.ok_btn_text
	override val negativeRes: Int
		get() = R.string.cancel_btn_text

}
