/*
 * Shows a Material date-range picker whose title and confirm and cancel labels come from
 * CalendarSettings, and passes the chosen start and end millis to a callback. The picker is built
 * once, on the first show call, using minDate and isEndsToday, and then reused. So setMinDate must
 * run before the first show to affect the picker.
 */
package ru.dortavo.components.utils.calendar

import android.content.Context
import android.os.Parcel
import androidx.appcompat.widget.AppCompatButton
import androidx.core.util.Pair
import androidx.fragment.app.FragmentManager
import com.google.android.material.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import ru.dortavo.components.utils.runOnUiThread
import java.util.Calendar
import java.util.Date

internal class MaterialCalendarDialog(
    private val ctx: Context,
    private val settings: CalendarSettings
) {

    /**
     * Null until the first show call; after that, the same instance is shown again and hide
     * dismisses it.
     */
    private var materialDatePicker: MaterialDatePicker<androidx.core.util.Pair<Long, Long>>? = null
    private var minDate: Long? = null
    /**
     * Never reassigned in this class, so the today bound is always applied.
     */
    private var isEndsToday: Boolean = true

    fun show(
        fragmentManager: FragmentManager,
        onSelect: (kotlin.Pair<Long?, Long?>) -> Unit
    ) {
        if (materialDatePicker == null) {
            materialDatePicker = initMaterialDatePicker()
        }
        // Removing earlier listeners keeps one callback per show call; otherwise every earlier
        // onSelect would also fire on confirm.
        materialDatePicker?.clearOnPositiveButtonClickListeners()
        materialDatePicker?.addOnPositiveButtonClickListener { selection ->
            selection?.let {
                onSelect.invoke(kotlin.Pair(it?.first, it?.second))
            }
        }
        materialDatePicker.let { datePicker ->
            datePicker ?: throw Exception("MaterialDatePicker not initialized")
            // A picker already on screen is dismissed before it is shown again.
            if (datePicker.isVisible) hide()
            datePicker.show(fragmentManager, datePicker.toString())
        }
        runOnUiThread {
            // Both lookups go through the dialog, so while the dialog is still null the buttons
            // keep their default labels.
            materialDatePicker?.dialog?.findViewById<AppCompatButton>(R.id.confirm_button)?.also {
                it.text = ctx.getText(settings.positiveRes)
            }
            materialDatePicker?.dialog?.findViewById<AppCompatButton>(R.id.cancel_button)?.also {
                it.text = ctx.getText(settings.negativeRes)
            }
        }
    }


    fun hide() {
        runOnUiThread {
            materialDatePicker?.dismiss()
        }
    }

    fun setMinDate(daysCount: Int) {
        val minDateCalendar = Calendar.getInstance()
        // Starts from today's UTC midnight as Material reports it. Example: daysCount 7 gives the
        // date one week earlier. Calendar is lenient by default, so going below day 1 of the year
        // rolls back into the previous year.
        minDateCalendar.time = Date(MaterialDatePicker.todayInUtcMilliseconds())
        minDateCalendar[Calendar.DAY_OF_YEAR] = minDateCalendar[Calendar.DAY_OF_YEAR] - daysCount
        clearTime(minDateCalendar)
        minDate = minDateCalendar.timeInMillis
    }

    private fun initMaterialDatePicker(): MaterialDatePicker<androidx.core.util.Pair<Long, Long>> {

        val builder = MaterialDatePicker.Builder.dateRangePicker()

        val constraintsBuilder = CalendarConstraints.Builder()

        val today = MaterialDatePicker.todayInUtcMilliseconds()
        // Start and end limit which months the picker can page through; the validators below
        // decide which single days can be selected.
        minDate?.let {
            constraintsBuilder.setStart(it)
        }
        if (isEndsToday) constraintsBuilder.setEnd(Calendar.getInstance().timeInMillis)

        // The validator takes minDate when the picker is built. A null minDate means no lower bound. While
        // isEndsToday is true, days after today are also rejected.
        val validators = mutableListOf<CalendarConstraints.DateValidator>(
            DateValidatorPointForward.from(minDate ?: Long.MIN_VALUE)
        )
        if (isEndsToday) validators.add(DateValidatorPointBackward.before(today))
        constraintsBuilder.setValidator(CompositeDateValidator.allOf(validators))

        builder.setCalendarConstraints(constraintsBuilder.build())

        builder.setInputMode(0)
        // Today is preselected as both the start and the end of the range.
        builder.setSelection(androidx.core.util.Pair(today, today))
        builder.setTitleText(ctx.getString(settings.titleRes))
        return builder.build()
    }

    /**
     * Changes the given calendar in place, just before setMinDate reads timeInMillis.
     */
    private fun clearTime(calendar: Calendar) {
        calendar.clear(Calendar.HOUR)
        calendar.clear(Calendar.MINUTE)
        calendar.clear(Calendar.SECOND)
        calendar.clear(Calendar.MILLISECOND)
    }

}
