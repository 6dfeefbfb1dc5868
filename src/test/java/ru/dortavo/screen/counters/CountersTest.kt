package ru.dortavo.screen.counters

import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.mymts.MainActivity
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.replacementserver.ReplacementServer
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

    private val phone = "375291234567"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ReplacementServer
    private lateinit var activity: ActivityController<MainActivity>

    @Before
    fun setUp() {
        server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        app.getSharedPreferences("preferences", 0).edit()
            .putString("tutorial_passed", "1")
            .putString("session_id", server.data().openSession(phone))
            .putString("user_authorized", "1")
            .putString("phone", phone)
            .commit()
    }

    @After
    fun tearDown() {
        System.clearProperty("ws.url")
        server.stop(1000)
    }

    /** Starts the app logged in and waits for Home's counters. */
    private fun startOnHome() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("Home's counters") { homeCounters().isNotEmpty() }
        // Taps count only a second after the last one (clickThrottle).
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    private fun screen(): Fragment? =
        activity.get().supportFragmentManager.findFragmentById(R.id.main_fragment)

    private fun waitFor(what: String, condition: () -> Boolean) {
        for (i in 0 until 1200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what; screen: ${screen()} ")
    }

    private fun rows(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    private fun homeCounters(): List<String> =
        activity.get().findViewById<RecyclerView?>(R.id.rvCounters)?.let { rows(it, R.id.tvTitle) } ?: emptyList()

    private fun homeCounter(index: Int) = activity.get().findViewById<RecyclerView>(R.id.rvCounters).getChildAt(index)

    private fun <T : View> view(id: Int): T = screen()!!.requireView().findViewById(id)

    @Test
    fun counterTileOpensItsPacketsFromTheServer() {
        startOnHome()
        homeCounter(1).performClick()
        waitFor("the counter's packets") { screen() is CounterDetailsFragment && view<RecyclerView>(R.id.rvMain).childCount == 2 }

        val list = view<RecyclerView>(R.id.rvMain)
        assertEquals("Internet", view<androidx.appcompat.widget.Toolbar>(R.id.tbCounterDetails).title)
        assertEquals(listOf("Tariff internet", "Bonus internet"), rows(list, R.id.tvTitle))
        assertEquals(listOf("2", "0.5"), rows(list, R.id.tvUsedValue))
        assertEquals(listOf("/ 8 GB", "/ 2 GB"), rows(list, R.id.tvTotalValue))
    }

    @Test
    fun reorderIsKeptAfterRestartAndOpenInternetOpensFromHome() {
        startOnHome()
        assertEquals(listOf("Minutes", "Internet", "SMS"), homeCounters())
        activity.get().findViewById<View>(R.id.tvRemains).performClick()
        waitFor("all counters") { screen() is CountersFragment && view<RecyclerView>(R.id.rvCounters).adapter?.itemCount == 6 }
        view<View>(R.id.btnEditState).performClick()
        // What the drag handle's touch helper does when the open internet is dragged above the
        // "add counter" header.
        (view<RecyclerView>(R.id.rvCounters).adapter as AdapterEditableCounters).onItemMove(5, 3)
        view<View>(R.id.btnEditState).performClick()
        waitFor("the order to be sent") {
            server.data().subscriber(phone)!!.getAsJsonArray("counters").map { it.asJsonObject["id"].asString } ==
                listOf("1", "2", "1018", "3")
        }

        // the app is closed and started again: a new object graph over the stored settings
        activity.pause().stop().destroy()
        (app as MtsApplication).onCreate()
        startOnHome()
        assertEquals(listOf("Minutes", "Internet", "Open internet"), homeCounters())
        activity.get().findViewById<View>(R.id.tvRemains).performClick()
        waitFor("all counters") { screen() is CountersFragment && view<RecyclerView>(R.id.rvCounters).adapter?.itemCount == 6 }
        val shown = view<RecyclerView>(R.id.rvCounters).adapter as AdapterEditableCounters
        assertEquals(listOf("Minutes", "Internet", "Open internet", "SMS"), shown.getResultItems().map { it.groupTitle })

        activity.get().onBackPressed()
        waitFor("Home") { homeCounters().size == 3 }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        homeCounter(2).performClick()
        waitFor("the open internet") { screen() is OpenInternetFragment && view<TextView>(R.id.tvAmountValue).text.isNotEmpty() }
        // 120 MB of 500 used at 0.02 a MB
        assertEquals("2.40 " + app.getString(R.string.main_balance_unit), view<TextView>(R.id.tvAmountValue).text.toString())
        assertEquals("1 - 31 December", view<TextView>(R.id.tvIntervalValue).text.toString())
    }
}
