/*
 * Drives the installment flow through RunningApp: the logged-in subscriber PAVEL confirms Home's
 * dialog, reaches the installment list and opens its one stored installment. From there each test
 * either checks the detail rows, enters a sum over the debt, or pays on the checkout page, which
 * declines. The payment test ends by reading the server's stored debt while holding the lock on
 * the data root, the same lock the server's handlers use.
 */
package ru.dortavo.screen.account.installment

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.account.installment.details.InstallmentPaymentFragment
import ru.dortavo.screen.account.installment.main.InstallmentMainFragment
import ru.dortavo.screen.payment.PaymentFragment
import ru.dortavo.screen.payment.payOnCheckoutPage

/**
 * Installments (job 18) from Home's installment notification: 1492 lists the stored installments
 * (ds 212), 1419 shows one and pays it through the checkout page of the gateway's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class InstallmentTest {

    @get:Rule
    val run = RunningApp()

    /** Home's notification "Pay", the list, then the first installment's details. */
    private fun openInstallment() {
        // startLoggedIn waits only for the header; the dialog confirmed next is the one that leads
        // to the installment list.
        run.startLoggedIn(PAVEL)
        run.confirmDialog()
        // Waiting for exactly one child ensures the adapter has bound the stored installment
        // before the first child is read.
        run.waitFor { run.screen() is InstallmentMainFragment && run.view<RecyclerView>(R.id.rvMainList).childCount == 1 }
        val row = run.view<RecyclerView>(R.id.rvMainList).getChildAt(0)
        assertEquals("Phone Galaxy A15", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        run.tap(row)
        // A non-empty account value shows that the details have loaded, not merely that the
        // fragment has resumed.
        run.waitFor { run.screen() is InstallmentPaymentFragment && value(R.id.ovAccount) != "" }
    }

    /**
     * Each detail row is a view with a tvValue TextView inside it; row is that view's id.
     */
    private fun value(row: Int): String =
        run.view<View>(row).findViewById<TextView>(R.id.tvValue).text.toString()

    @Test
    fun listAndDetailsShowTheStoredInstallment() {
        openInstallment()
        assertEquals("880012345", value(R.id.ovAccount))
        assertEquals("25,5\u00A0BYN", value(R.id.ovPayment))
        assertEquals("229,5\u00A0BYN", value(R.id.ovDebt))
        assertEquals("25.09.2027", value(R.id.ovDateEnd))
        assertEquals(2, run.view<RecyclerView>(R.id.rvGoodsList).adapter!!.itemCount)
    }

    @Test
    fun sumPastTheLimitIsRefused() {
        openInstallment()
        // 500 is above the 229,5 debt shown in the details, so the click must set the
        // bepaid_amount_error text on the field and leave the screen unchanged.
        run.view<InputTextTwoButtons>(R.id.tilPaymentSum).setText("500")
        run.view<View>(R.id.btnPaid).performClick()
        run.waitFor { run.view<InputTextTwoButtons>(R.id.tilPaymentSum).error?.isNotEmpty() == true }
        assertEquals(run.activity.getString(R.string.bepaid_amount_error), run.view<InputTextTwoButtons>(R.id.tilPaymentSum).error.toString())
        assertTrue(run.screen() is InstallmentPaymentFragment)
    }

    @Test
    fun payingReachesTheCheckoutWhichDeclines() {
        openInstallment()
        // The sum field holds the next payment (25,5).
        run.view<View>(R.id.btnPaid).performClick()
        run.waitFor { run.screen() is PaymentFragment }
        val web = run.view<WebView>(R.id.wvBepaid)
        // The WebView's URL appears only after the payment screen has loaded it, so the test waits
        // for it before passing it to payOnCheckoutPage.
        run.waitFor { shadowOf(web).lastLoadedUrl != null }
        // payOnCheckoutPage returns the URL that the checkout sends the app back to; here it is
        // the decline address.
        val back = run.payOnCheckoutPage(shadowOf(web).lastLoadedUrl)
        assertEquals("mts-by://payment/decline", back)
        assertTrue(run.checkoutPage.contains("Payment 25.50 BYN"))
        @Suppress("DEPRECATION")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, back)
        run.waitFor { run.screen() is InstallmentMainFragment }
        // After a decline the stored debt stays at 229.5; the read holds the same lock on the data
        // root as the server's handlers.
        synchronized(run.server.data().root()) {
            val installment = run.subscriber(PAVEL).getAsJsonArray("installments")[0].asJsonObject
            assertEquals("229.5", installment["debt"].asString)
        }
    }

    companion object {
        private const val PAVEL = "375447654321"
    }
}
