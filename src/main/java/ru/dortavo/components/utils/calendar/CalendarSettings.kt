package ru.dortavo.components.utils.calendar

/**
 * String resources of a calendar dialog's title and its confirm and cancel buttons.
 */
interface CalendarSettings {
    val titleRes: Int
    val positiveRes: Int
    val negativeRes: Int
}
