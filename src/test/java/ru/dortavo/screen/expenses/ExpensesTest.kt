package ru.dortavo.screen.expenses

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import com.github.mikephil.charting.charts.PieChart
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.finance.openFinance

/**
 * Expenses by category (job 14): Finance's pager opens 1189, a period posts p 220 and ds 221
 * answers the subscriber's stored transactions of that period.
 */
@RunWith(RobolectricTestRunner::class)
class ExpensesTest {

    @get:Rule
    val run = RunningApp()

    private val phone = "375291234567"

    @Test
    fun periodWithTransactionsShowsChartAndGroupsAndTheCalendarPeriodWithoutIsEmpty() {
        // Three days ago lies in the last month and not in today.
        val date = System.currentTimeMillis() / 1000 - 3 * 86400
        run.store(phone, "transactions", transaction("calls", "-0.45", date), transaction("payments", "10.00", date))
        val finance = run.openFinance(phone).requireView()
        val pager = finance.findViewById<RecyclerView>(R.id.rvPayments)
        run.waitFor { pager.childCount == 3 }
        run.tap(pager.getChildAt(0))
        val screen = run.waitFor { (run.screen() as? ExpensesFragment)?.view }
        val list = screen.findViewById<RecyclerView>(R.id.rvTransactions)
        val categories = screen.findViewById<RecyclerView>(R.id.rvCategoriesSummary)

        choosePeriod(screen, "Month")
        run.waitFor { list.adapter!!.itemCount == 3 }

        // One date header and the two transactions; a slice and a row per category.
        assertEquals(2, categories.adapter!!.itemCount)
        val slices = screen.findViewById<PieChart>(R.id.pieChart).data.dataSet
        assertEquals(2, slices.entryCount)
        assertEquals(Color.parseColor("#e30611"), slices.getColor(0))
        assertEquals(10f, slices.getEntryForIndex(1).y)

        // The category filter "Paid" keeps the payment only.
        run.tap(screen.findViewById(R.id.ivFilter))
        run.tapText("Paid")
        run.waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(1, categories.adapter!!.itemCount)

        // A day from the calendar (today, preselected) has no transactions.
        choosePeriod(screen, "Choose dates")
        run.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(com.google.android.material.R.id.confirm_button) != null }
        run.tap(ShadowDialog.getLatestDialog().findViewById(com.google.android.material.R.id.confirm_button))
        run.waitFor { screen.findViewById<View>(R.id.clEmptyCaption).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
    }

    private fun choosePeriod(screen: View, option: String) {
        run.tap(screen.findViewById(R.id.tvPeriodChange))
        run.tapText(option)
    }

    private fun transaction(category: String, amount: String, date: Long): JsonObject = JsonParser.parseString(
        """{"category":"$category","icon":"","title":"$category","amount":"$amount","date":$date,"values":[]}"""
    ).asJsonObject
}
