/*
 * Fills the wrong-payment report form with an amount over the limit and no date, and checks that
 * both field errors show. It then corrects the amount, checks the date picker's earliest allowed
 * day, picks today, and checks what the replacement server stored for the subscriber. pickToday
 * and grids reach today's cell by walking the picker dialog's view tree and clicking that cell in
 * its calendar grid, as a user would tap it.
 */
package ru.dortavo.screen.wrongpaymenttransfer

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import by.mts.client.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.finance.openFinance

/**
 * Report a wrong payment (job 17) from Finance's tap: ds 215 the form's settings, the code's field
 * checks, p 216 stores the report with the subscriber.
 */
@RunWith(RobolectricTestRunner::class)
class WrongPaymentTransferTest {

    @get:Rule
    val run = RunningApp()

    private val phone = "375291234567"

    @Test
    fun fieldErrorsShowThenTheCorrectedReportIsSent() {
        run.tap(run.openFinance(phone).requireView().findViewById(R.id.ovWrongPayment))
        val screen = run.waitFor { (run.screen() as? WrongPaymentTransferFragment)?.view }
        run.waitFor { screen.findViewById<TextView>(R.id.tvTitle).text.startsWith("Paid a wrong number?") }
        screen.findViewById<InputTextTwoButtons>(R.id.tilPhoneWrong).setText("+375291112233")
        screen.findViewById<InputTextTwoButtons>(R.id.tilPhoneRight).setText("+375447654321")
        screen.findViewById<InputTextTwoButtons>(R.id.tilDocument).setText("A-1001")
        val amount = screen.findViewById<InputTextTwoButtons>(R.id.tilAmount)
        amount.setText("1000")

        // Over the stored maximum and without a date.
        run.tap(screen.findViewById(R.id.btnSend))
        // One tap shows both errors, so the form reports every failing field at once rather than
        // stopping at the first one.
        assertEquals("Enter an amount from 1.0 to 500.0 BYN", amount.error.toString())
        assertEquals("Enter the payment date", screen.findViewById<TextView>(R.id.tvDateError).text.toString())

        amount.setText("10")
        run.tap(screen.findViewById(R.id.llDate))
        // The earliest day offered is the day before the stored 90 days, whatever the time now.
        val picker = run.waitFor { run.activity.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull() }
        // The picker keeps its bounds as a CalendarConstraints in its arguments, and the validator
        // judges each day by its UTC-midnight milliseconds.
        val validator = picker.requireArguments().getParcelable<CalendarConstraints>("CALENDAR_CONSTRAINTS_KEY")!!.dateValidator
        // Example: if today is day 100 of the year, earliest is UTC midnight of day 9; that day
        // must be accepted and day 8 refused.
        val earliest = LocalDate.now().minusDays(91).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        assertTrue(validator.isValid(earliest))
        assertFalse(validator.isValid(earliest - TimeUnit.DAYS.toMillis(1)))
        pickToday()
        run.tap(screen.findViewById(R.id.btnSend))

        run.waitFor { run.shown("Request sent") }
        // The read holds the data root's monitor, as the other tests do whenever they touch the
        // server's data; index 0 is the first report stored for this subscriber.
        val report = synchronized(run.server.data().root()) {
            run.subscriber(phone).getAsJsonArray("wrongPaymentReports")[0].asJsonObject
        }
        assertEquals("375447654321", report.get("right").asString)
        assertEquals("A-1001", report.get("document").asString)
    }

    /** Picks today in the shown date picker (its days are a grid of TextViews) and confirms. */
    private fun pickToday() {
        val confirm = com.google.android.material.R.id.confirm_button
        run.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(confirm) != null }
        // Today's day number is taken in UTC to match the picker's UTC calendar, because near
        // midnight the local date can differ.
        val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.DAY_OF_MONTH).toString()
        // The dialog may hold several GridViews, so the first one containing a cell with today's
        // number is used.
        val grid = grids(ShadowDialog.getLatestDialog().window!!.decorView).first { g ->
            (0 until g.childCount).any { (g.getChildAt(it) as? TextView)?.text?.toString() == day }
        }
        val cell = (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { (it as? TextView)?.text?.toString() == day && it.isEnabled }
        grid.performItemClick(cell, grid.getPositionForView(cell), 0)
        run.tap(ShadowDialog.getLatestDialog().findViewById(confirm))
    }

    /**
     * Walks the view tree depth first and returns every GridView in child order; once a GridView
     * is found, its own children are not searched.
     */
    private fun grids(view: View): List<GridView> = when (view) {
        is GridView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { grids(view.getChildAt(it)) }
        else -> emptyList()
    }
}
