package ru.dortavo.screen.paymenthistory

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.finance.openFinance

/**
 * Payment history (job 15): Finance's pager opens 1209, which posts its period (p 110) and lists
 * ds 11, the subscriber's stored payments of that period.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentHistoryTest {

    @get:Rule
    val run = RunningApp()

    private val phone = "375291234567"

    @Test
    fun listsThePaymentsOfThePeriod() {
        val now = System.currentTimeMillis() / 1000
        run.store(phone, "payments", payment("10.00", now - 2 * 86400), payment("7.40", now - 20 * 86400))
        val finance = run.openFinance(phone).requireView()
        val pager = finance.findViewById<RecyclerView>(R.id.rvPayments)
        run.waitFor { pager.childCount == 3 }
        run.tap(pager.getChildAt(2))
        val screen = run.waitFor { (run.screen() as? PaymentHistoryFragment)?.view }
        val list = screen.findViewById<RecyclerView>(R.id.rvHistory)

        // The first period is the last week: a date header and the payment of two days ago.
        run.waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, list.visibility)

        run.tap(screen.findViewById(R.id.btnPeriodChange))
        run.tapText("Month")

        run.waitFor { list.adapter!!.itemCount == 4 }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tvEmpty).visibility)
        // Amounts keep their cents, each and in the period's total.
        list.scrollToPosition(3)
        run.waitFor("the older payment's amount") { "7,40" in run.texts(list) }
        assertEquals("17,40 BYN", screen.findViewById<TextView>(R.id.tvPaymentsSum).text.toString())
    }

    private fun payment(amount: String, date: Long): JsonObject =
        JsonParser.parseString("""{"title":"Top-up by card","amount":"$amount","date":$date}""").asJsonObject
}
