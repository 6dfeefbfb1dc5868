/*
 * Drives the Finance screen through openFinance, which logs a subscriber in, opens the Finance tab
 * and waits until the balance text is filled, so each test starts from a screen that has loaded.
 * The first test reads one subscriber's balance, promised-payment block and pager size. The second
 * taps the autopayment row.
 */
package ru.dortavo.screen.finance

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.autopayment.main.AutoPaymentFragment

/** Finance overview (job 13) from the program's start, and a tap of FinancePresenter's routes. */
@RunWith(RobolectricTestRunner::class)
class FinanceTest {

    @get:Rule
    val run = RunningApp()

    @Test
    fun financeShowsStoredBalanceAndPromisedPayment() {
        val finance = run.openFinance("375447654321").requireView()

        // The balance is compared as the text on screen, decimal comma included, so a change in
        // the app's number formatting fails this line.
        assertEquals("-1,2", finance.findViewById<TextView>(R.id.tvBalance).text.toString())
        assertEquals(View.VISIBLE, finance.findViewById<View>(R.id.ccPromisedPay).visibility)
        assertTrue(finance.findViewById<TextView>(R.id.tvPromisedValue).text.startsWith("3,00"))
        // The pager: expenses, share, history.
        assertEquals(3, finance.findViewById<RecyclerView>(R.id.rvPayments).adapter!!.itemCount)
    }

    @Test
    fun autopaymentTapOpensItsScreen() {
        val finance = run.openFinance("375291234567").requireView()

        run.tap(finance.findViewById(R.id.ovAutopayment))

        // This wait for AutoPaymentFragment as the current screen is the test's only check.
        run.waitFor { run.screen() is AutoPaymentFragment }
    }
}
