/*
 * Runs the donation flow against the running app: it reads the subscriber's stored balance, opens
 * the offer from Finance, confirms it, and checks that the stored balance fell by exactly the
 * offered sum.
 */
package ru.dortavo.screen.unicef

import android.widget.TextView
import by.mts.client.R
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.finance.openFinance

/** Donate to charity (job 19) from Finance's tap: ds 207 the offer, p 208 charges its sum. */
@RunWith(RobolectricTestRunner::class)
class UnicefTest {

    @get:Rule
    val run = RunningApp()

    private val phone = "375291234567"

    @Test
    fun confirmedDonationChargesTheBalance() {
        val before = BigDecimal(run.stored(phone, "balance"))
        run.tap(run.openFinance(phone).requireView().findViewById(R.id.ovUnicef))
        val screen = run.waitFor { (run.screen() as? UnicefFragment)?.view }
        // Waiting for the offered sum means the offer's data has arrived before the test checks
        // the title or taps donate.
        run.waitFor { screen.findViewById<TextView>(R.id.tvAmount).text.toString() == "1.00" }
        assertEquals("Help children", screen.findViewById<TextView>(R.id.tvTitle).text.toString())

        run.tap(screen.findViewById(R.id.btnUnicef))
        run.tapText("Yes")

        run.waitFor { run.shown("Thank you for your donation!") }
        // BigDecimal equality also compares scale, so the stored balance must keep two decimals;
        // for example, "12.50" minus 1.00 gives "11.50", which does not equal "11.5".
        assertEquals(before.subtract(BigDecimal("1.00")), BigDecimal(run.stored(phone, "balance")))
    }
}
