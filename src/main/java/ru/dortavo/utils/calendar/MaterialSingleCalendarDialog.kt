/*
 * Wraps a Material date picker for choosing one date, bounded by an optional earliest day and, by
 * default, by today. The picker is built on the first show and then reused. daysLimit is read only
 * while it is being built, so setDaysLimit or setMinimumDaysTs must be called before the first
 * show to take effect. Each show replaces the selection callback, shows the picker and relabels
 * its confirm and cancel buttons from the settings. The lower bound is applied both as the
 * constraints' start and through a validator that greys out earlier days.
 */
package ru.dortavo.utils.calendar

import android.content.Context
import android.os.Parcel
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import by.mts.client.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.Date
import ru.dortavo.components.utils.calendar.CalendarSettings
import ru.dortavo.components.utils.runOnUiThread

class MaterialSingleCalendarDialog(
    private val ctx: Context,
    private val settings: CalendarSettings
) {

    /**
     * Null until the first show; it is kept afterwards, so later calls reuse the same constraints.
     */
    private var materialDatePicker: MaterialDatePicker<Long>? = null
    private var isEndsToday = true
    /**
     * Earliest selectable day as epoch millis at start of day, set by initDeltaDays. Null means
     * there is no lower bound.
     */
    private var daysLimit: Long? = null

    fun show(fragmentManager: FragmentManager, onSelect: (Date) -> Unit) {
        if (materialDatePicker == null) {
            materialDatePicker = initMaterialDatePicker()
        }

        // The picker is reused between calls, so drop the callback of a previous show
        materialDatePicker?.clearOnPositiveButtonClickListeners()
        materialDatePicker?.addOnPositiveButtonClickListener {
            // A null selection falls back to the current date and time.
            onSelect(if (it != null) Date(it) else Date())
        }

        if (materialDatePicker == null) {
            throw Exception("MaterialDatePicker not initialized")
        }

        if (materialDatePicker?.isVisible == true) {
            hide()
        }

        materialDatePicker?.show(fragmentManager, materialDatePicker.toString())
        // The buttons are looked up through the picker's dialog, which is null until the fragment
        // creates it. If it is still null when this block runs, the safe calls leave the default
        // labels unchanged.
        runOnUiThread {
            materialDatePicker
                ?.dialog
                ?.findViewById<AppCompatButton>(R.id.confirm_button)
                ?.text = ctx.getText(settings.positiveRes)

            materialDatePicker
                ?.dialog
                ?.findViewById<AppCompatButton>(R.id.cancel_button)
                ?.text = ctx.getText(settings.negativeRes)
        }
    }

    fun setIsEndsToday(isEndsToday: Boolean) {
        this.isEndsToday = isEndsToday
    }

    fun setDaysLimit(value: Int) {
        // Sets the lower bound back from today; for example, value 30 makes the limit the start of
        // the day 30 days before today.
        initDeltaDays(MaterialDatePicker.todayInUtcMilliseconds(), value * -1)
    }

    fun setMinimumDaysTs(value: Long) {
        // Sets the lower bound to the start of the day before value, so that day is still
        // selectable.
        initDeltaDays(value, -1)
    }

    fun hide() {
        runOnUiThread {
            materialDatePicker?.dismiss()
        }
    }

    /**
     * Shifts value by minusDays, where negative means earlier, then truncates the result to
     * midnight in the device's default time zone.
     */
    private fun initDeltaDays(value: Long, minusDays: Int) {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = value
            add(Calendar.DAY_OF_YEAR, minusDays)
            set(Calendar.HOUR_OF_DAY, 0)
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
        }

        daysLimit = calendar.timeInMillis
    }

    private fun initMaterialDatePicker(): MaterialDatePicker<Long> =
        MaterialDatePicker
            .Builder
            .datePicker()
            .apply {
                val constraintsBuilderRange = CalendarConstraints.Builder()
                val todayLong = MaterialDatePicker.todayInUtcMilliseconds()
                val midDate = daysLimit

                if (midDate != null) {
                    constraintsBuilderRange.setStart(midDate)
                }

                // With isEndsToday, the calendar's range ends at the current moment, so no later
                // month can be paged to.
                if (isEndsToday) constraintsBuilderRange.setEnd(
                    Calendar.getInstance().timeInMillis
                )

                // Dates before the limit are never valid; future dates only when the range ends today
                constraintsBuilderRange.setValidator(object : CalendarConstraints.DateValidator {
                    override fun isValid(date: Long): Boolean =
                        if (midDate != null && date < midDate) {
                            false
                        } else if (isEndsToday && date > todayLong) {
                            false
                        } else {
                            true
                        }

                    override fun describeContents(): Int = 1

                    override fun writeToParcel(parcel: Parcel, p1: Int) { }
                })

                setCalendarConstraints(constraintsBuilderRange.build())
                setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                setTitleText(ctx.getString(settings.titleRes))
            }
            .build()
}
