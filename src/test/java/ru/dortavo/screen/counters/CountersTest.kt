/*
 * Covers Home's counter tiles, a counter's packets, reordering and the open internet screen. The
 * @Before step logs in and waits until Home shows counter tiles. One test opens a tile's details.
 * The other reorders all counters through the adapter and waits for the order in storage. It then
 * recreates the application and activity, checks that the order survived and opens the open
 * internet tile. The rows helper skips children without the requested text view.
 */
package ru.dortavo.screen.counters

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.counters.details.CounterDetailsFragment
import ru.dortavo.screen.counters.main.CountersFragment
import ru.dortavo.screen.counters.main.adapter.AdapterEditableCounters
import ru.dortavo.screen.counters.openInet.OpenInternetFragment

/**
 * Jobs 7 and 8 from the program's start: a logged-in subscriber opens a counter's detail (1814)
 * and the open internet (2292) from Home, and reorders all counters on 1480; the replacement
 * server keeps the order, so Home and 1480 show it after a restart.
 */
@RunWith(RobolectricTestRunner::class)
class CountersTest {

    /**
     * The subscriber for every test; it also keys the stored counters.
     */
    private val phone = "375291234567"
    @get:Rule
    val run = RunningApp()

    /**
     * Runs before each test.
     */
    @Before
    fun start() {
        run.startLoggedIn(phone)
        run.waitFor("Home's counters") { homeCounters().isNotEmpty() }
    }

    /**
     * mapNotNull skips children, such as headers, that lack the given text view.
     */
    private fun rows(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /**
     * Before Home has laid out the list, this gives an empty list instead of failing.
     */
    private fun homeCounters(): List<String> =
        run.activity.findViewById<RecyclerView?>(R.id.rvCounters)?.let { rows(it, R.id.tvTitle) } ?: emptyList()

    private fun homeCounter(index: Int) = run.activity.findViewById<RecyclerView>(R.id.rvCounters).getChildAt(index)

    /**
     * Waits for the adapter to reach its six items, then casts to reach onItemMove and
     * getResultItems.
     */
    private fun openAllCounters(): AdapterEditableCounters {
        run.activity.findViewById<View>(R.id.tvRemains).performClick()
        return run.waitFor("all counters") {
            (run.screen() as? CountersFragment)?.view?.findViewById<RecyclerView>(R.id.rvCounters)?.adapter?.takeIf { it.itemCount == 6 }
        } as AdapterEditableCounters
    }

    @Test
    fun counterTileOpensItsPacketsFromTheServer() {
        // Tile 1 is "Internet".
        run.tap(homeCounter(1))
        val list = run.waitFor("the counter's packets") {
            (run.screen() as? CounterDetailsFragment)?.view?.findViewById<RecyclerView>(R.id.rvMain)?.takeIf { it.childCount == 2 }
        }

        assertEquals("Internet", run.view<androidx.appcompat.widget.Toolbar>(R.id.tbCounterDetails).title)
        assertEquals(listOf("Tariff internet", "Bonus internet"), rows(list, R.id.tvTitle))
        // Used and total amounts sit in separate views: "2" with "/ 8 GB".
        assertEquals(listOf("2", "0.5"), rows(list, R.id.tvUsedValue))
        assertEquals(listOf("/ 8 GB", "/ 2 GB"), rows(list, R.id.tvTotalValue))
    }

    @Test
    fun reorderIsKeptAfterRestartAndOpenInternetOpensFromHome() {
        // Home shows only the first three counters.
        assertEquals(listOf("Minutes", "Internet", "SMS"), homeCounters())
        val all = openAllCounters()
        // Edit mode must be on for the move, and turning it off sends the new order.
        run.view<View>(R.id.btnEditState).performClick()
        // What the drag handle's touch helper does when the open internet is dragged above the
        // "add counter" header.
        all.onItemMove(5, 3)
        run.view<View>(R.id.btnEditState).performClick()
        run.waitFor("the order to be sent") {
            // The stored ids are read under the data lock; after the move the open internet (1018)
            // sits before SMS (3).
            synchronized(run.server.data().root()) { run.subscriber(phone).getAsJsonArray("counters").map { it.asJsonObject["id"].asString } } ==
                listOf("1", "2", "1018", "3")
        }

        // the app is closed and started again: a new object graph over the stored settings
        run.controller.pause().stop().destroy()
        (run.app as MtsApplication).onCreate()
        // Starts a new MainActivity over the recreated application.
        run.startActivity()
        run.waitFor("Home's counters") { homeCounters().isNotEmpty() }
        // Home's three tiles now include the open internet in SMS's place.
        assertEquals(listOf("Minutes", "Internet", "Open internet"), homeCounters())
        // The full list keeps all four in the new order.
        assertEquals(listOf("Minutes", "Internet", "Open internet", "SMS"), openAllCounters().getResultItems().map { it.groupTitle })

        run.activity.onBackPressed()
        run.waitFor("Home") { homeCounters().size == 3 }
        // Tile 2 is now the open internet.
        run.tap(homeCounter(2))
        val amount = run.waitFor("the open internet") {
            (run.screen() as? OpenInternetFragment)?.view?.findViewById<TextView>(R.id.tvAmountValue)?.takeIf { it.text.isNotEmpty() }
        }
        // 120 MB of 500 used at 0.02 a MB
        assertEquals("2.40 " + run.app.getString(R.string.main_balance_unit), amount.text.toString())
        assertEquals("1 - 31 December", run.view<TextView>(R.id.tvIntervalValue).text.toString())
        // 120 of 500 MB is 24 percent.
        assertEquals(24, run.view<ProgressBar>(R.id.pbCounter).progress)
    }
}
