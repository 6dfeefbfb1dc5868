/*
 * Tests the top-up methods from Home. One test opens each method's screen from the dialog and goes
 * back. The others run a bank-card payment through the amount form into the WebView page, then
 * hand the page's return URL to the WebView's client as a navigation. That brings the app back to
 * Home. They then check the returned status, the page's text and the stored balance. payByCard
 * holds that shared path and returns the URL, so each test can assert the outcome.
 */
package ru.dortavo.screen.bepaid

import android.view.View
import android.webkit.WebView
import android.widget.TextView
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
import ru.dortavo.screen.autopayment.main.AutoPaymentFragment
import ru.dortavo.screen.home.HomeFragment
import ru.dortavo.screen.payment.PaymentFragment
import ru.dortavo.screen.payment.chooseTopUpMethod
import ru.dortavo.screen.payment.payOnCheckoutPage
import ru.dortavo.screen.promisedpayment.PromisedPaymentFragment

/**
 * Top up (jobs 9 and 10) from Home: the method dialog opens each method's screen; a bank-card
 * payment goes through the token endpoint to the checkout page (the gateway's stand-in) and back.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpTest {

    /**
     * A fresh RunningApp per test.
     */
    @get:Rule
    val run = RunningApp()

    @Test
    fun topUpDialogOpensEachMethodsScreen() {
        run.startLoggedIn(ANNA)
        // Pairs each dialog title with the fragment class it must open.
        for ((title, screen) in listOf(
            R.string.payment_dialog_bank_card to BepaidFragment::class,
            R.string.promised_payment_title to PromisedPaymentFragment::class,
            R.string.autopayment_dialog_title to AutoPaymentFragment::class
        )) {
            run.chooseTopUpMethod(title)
            run.waitFor { screen.isInstance(run.screen()) }
            @Suppress("DEPRECATION")
            run.activity.onBackPressed()
            run.waitFor { run.screen() is HomeFragment }
        }
    }

    /** From the dialog to the checkout page and back to Home with the page's status. */
    private fun payByCard(amount: String): String {
        run.startLoggedIn(ANNA)
        run.chooseTopUpMethod(R.string.payment_dialog_bank_card)
        // Waits for the phone field to be prefilled; `?: 0` counts a null text as empty.
        run.waitFor { run.screen() is BepaidFragment && run.view<InputTextTwoButtons>(R.id.tilPhone).text?.length ?: 0 > 0 }
        run.view<InputTextTwoButtons>(R.id.tilAmount).setText(amount)
        run.view<View>(R.id.btnPaid).performClick()
        run.waitFor { run.screen() is PaymentFragment }
        val web = run.view<WebView>(R.id.wvBepaid)
        // The page's URL is known only once the WebView has loaded something.
        run.waitFor { shadowOf(web).lastLoadedUrl != null }
        // payOnCheckoutPage answers the page and gives back the URL it returns to, with the
        // decline or success path.
        val back = run.payOnCheckoutPage(shadowOf(web).lastLoadedUrl)
        @Suppress("DEPRECATION")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, back)
        run.waitFor { run.screen() is HomeFragment }
        return back
    }

    @Test
    fun bankCardPaymentIsDeclinedByTheUnpaidGateway() {
        // The unpaid gateway declines the payment; the page shows the amount with two decimals,
        // and ANNA's stored balance stays 12.50.
        assertEquals("mts-by://payment/decline", payByCard("10"))
        assertTrue(run.checkoutPage.contains("Payment 10.00 BYN"))
        assertEquals("12.50", run.stored(ANNA, "balance"))
    }

    @Test
    fun bankCardAmountIsSentToTheCent() {
        // "10.11" reaches the page unrounded.
        payByCard("10.11")
        assertTrue(run.checkoutPage.contains("Payment 10.11 BYN"))
    }

    @Test
    fun paidBankCardPaymentRaisesTheBalanceHomeShows() {
        run.gateway.setPaid(true)
        // A paid 10.25 raises the stored 12.50 to 22.75.
        assertEquals("mts-by://payment/success", payByCard("10.25"))
        assertEquals("22.75", run.stored(ANNA, "balance"))
        // Home shows the new balance only after a refresh, with a comma separator: "22,75".
        run.pullToRefresh(R.id.swipeLayout)
        val balance = run.activity.findViewById<View>(R.id.header).findViewById<TextView>(R.id.tvBalance)
        run.waitFor { balance.text.toString() == "22,75" }
    }

    @Test
    fun bankCardInputsAreCheckedBeforeAnyRequest() {
        run.startLoggedIn(ANNA)
        run.chooseTopUpMethod(R.string.payment_dialog_bank_card)
        run.waitFor { run.screen() is BepaidFragment }
        val phone = run.view<InputTextTwoButtons>(R.id.tilPhone)
        val amount = run.view<InputTextTwoButtons>(R.id.tilAmount)
        val email = run.view<InputTextTwoButtons>(R.id.tilEmail)
        val pay = run.view<View>(R.id.btnPaid)
        // A short phone, an amount the form refuses and an email without a domain; a single click
        // reports all three errors at once.
        phone.setText("+375 (29) 123-45")
        amount.setText("500")
        email.setText("anna@")
        pay.performClick()
        run.waitFor { amount.error?.isNotEmpty() == true }
        assertEquals(run.activity.getString(R.string.bepaid_amount_error), amount.error.toString())
        assertEquals(run.activity.getString(R.string.bepaid_phone_error), phone.error.toString())
        assertEquals(run.activity.getString(R.string.email_not_valid), email.error.toString())

        // An empty amount has its own error message.
        amount.setText("")
        // Clicked until the button takes a click again (one a second).
        run.waitFor {
            pay.performClick()
            amount.error.toString() == run.activity.getString(R.string.bepaid_amount_error_empty)
        }
        // No error moved the app away from the form.
        assertTrue(run.screen() is BepaidFragment)
    }

    companion object {
        private const val ANNA = "375291234567"
    }
}
