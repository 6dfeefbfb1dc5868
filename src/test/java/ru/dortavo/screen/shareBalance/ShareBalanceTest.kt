/*
 * Robolectric tests of sharing balance from Finance as anna. share() opens the share screen, waits
 * until the price is shown, types the number and the sum, goes forward and confirms. The success
 * test compares both subscribers' stored balances as BigDecimal and then checks Home's balance
 * text. The refusal test checks the message and that anna's balance string has not changed.
 */
package ru.dortavo.screen.shareBalance

import android.view.View
import android.widget.TextView
import by.mts.client.R
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.finance.openFinance
import ru.dortavo.screen.home.HomeFragment

/**
 * Share balance (job 16) from Finance's tap: ds 148 the price, p 169 moves the sum to another
 * stored subscriber and charges the price, or is refused.
 */
@RunWith(RobolectricTestRunner::class)
class ShareBalanceTest {

    @get:Rule
    val run = RunningApp()

    private val anna = "375291234567"
    private val pavel = "375447654321"

    @Test
    fun sharedSumMovesToTheOtherNumberAndHomeShowsTheNewBalance() {
        val before = BigDecimal(run.stored(anna, "balance"))
        val theirs = BigDecimal(run.stored(pavel, "balance"))
        share(to = "+$pavel", sum = "2")

        run.waitFor { run.shown("Balance transferred") }
        // The sender pays the sum plus the 0.50 price: 2 + 0.50 = 2.50.
        val now = before.subtract(BigDecimal("2.50"))
        assertEquals(now, BigDecimal(run.stored(anna, "balance")))
        assertEquals(theirs.add(BigDecimal("2")), BigDecimal(run.stored(pavel, "balance")))

        run.tap(run.activity.findViewById(R.id.menu_home))
        val balance = run.waitFor { (run.screen() as? HomeFragment)?.view?.findViewById<TextView>(R.id.tvBalance)?.takeIf { it.text.isNotEmpty() } }
        // Home shows the plain amount with a comma, so a stored 12.50 would become 10.00 and read
        // "10,00".
        assertEquals(now.toPlainString().replace('.', ','), balance.text.toString())
    }

    @Test
    fun unknownNumberIsRefused() {
        val before = run.stored(anna, "balance")
        share(to = "+375290000000", sum = "1")

        run.waitFor { run.shown("This number is not available. Check the list of your lines.") }
        assertEquals(before, run.stored(anna, "balance"))
    }

    private fun share(to: String, sum: String) {
        run.tap(run.openFinance(anna).requireView().findViewById(R.id.ovShareBalance))
        // The wait ends only when the price text is shown, so the form is filled after the price
        // has loaded.
        val screen = run.waitFor { (run.screen() as? ShareBalanceFragment)?.view?.takeIf { run.shown("Service cost: 0.50 BYN") } }
        screen.findViewById<InputTextTwoButtons>(R.id.tilPhone).setText(to)
        screen.findViewById<InputTextTwoButtons>(R.id.tilSum).setText(sum)
        run.tap(screen.findViewById(R.id.btnForward))
        run.waitFor { run.shown("To number") }
        run.tapText("Confirm")
    }
}
