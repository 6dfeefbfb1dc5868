/*
 * Takes a promised payment from Home's top-up dialog for two stored subscribers, then checks the
 * balance and promised sum kept by the replacement server. A sum within the limit is granted and
 * added to the balance. A sum past the limit is refused and leaves both values as they were.
 */
package ru.dortavo.screen.promisedpayment

import android.view.View
import android.widget.TextView
import by.mts.client.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.payment.chooseTopUpMethod

/**
 * The promised payment (job 11) from Home: 1451 shows its cost (ds 155) and takes a sum (p 111),
 * which the replacement server grants up to the subscriber's limit.
 */
@RunWith(RobolectricTestRunner::class)
class PromisedPaymentTest {

    @get:Rule
    val run = RunningApp()

    /**
     * Shared path for both tests: start logged in, close the notification one subscriber gets,
     * pick the promised payment in the top-up dialog, check the price, enter the sum and press the
     * button.
     */
    private fun takePromisedPayment(phone: String, sum: String) {
        run.startLoggedIn(phone)
        // Pavel's installment notification: "later".
        if (phone == PAVEL) run.dismissDialog()
        run.chooseTopUpMethod(R.string.promised_payment_title)
        run.waitFor { run.screen() is PromisedPaymentFragment && run.view<TextView>(R.id.price).text.isNotEmpty() }
        assertEquals(run.activity.getString(R.string.promised_payment_price, "0.50"), run.view<TextView>(R.id.price).text.toString())
        run.view<InputTextTwoButtons>(R.id.sumInput).setText(sum)
        run.view<View>(R.id.replenishButton).performClick()
    }

    @Test
    fun sumWithinTheLimitRaisesTheBalance() {
        takePromisedPayment(ANNA, "5")
        run.waitFor { run.shown(run.activity.getString(R.string.promised_payment_plug_in_success)) }
        // 12.50 stored before plus the granted 5 gives 17.50.
        assertEquals("17.50", run.stored(ANNA, "balance"))
        assertEquals("5.00", run.stored(ANNA, "promisedPayment"))
    }

    @Test
    fun sumPastTheLimitIsRefused() {
        // Pavel has 3.00 promised of his limit of 5.
        takePromisedPayment(PAVEL, "3")
        // 3.00 already promised plus 3 makes 6.00, past the limit of 5, so the refusal message
        // shows.
        run.waitFor { run.shown(run.activity.getString(R.string.promised_payment_plug_in_error_1743)) }
        // A refusal must leave both stored values untouched.
        assertEquals("-1.20", run.stored(PAVEL, "balance"))
        assertEquals("3.00", run.stored(PAVEL, "promisedPayment"))
    }

    companion object {
        private const val ANNA = "375291234567"
        private const val PAVEL = "375447654321"
    }
}
