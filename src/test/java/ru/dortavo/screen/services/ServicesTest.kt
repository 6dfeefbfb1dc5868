/*
 * Robolectric tests of the Services screen for a subscriber who is logged in before each test.
 * rows() maps each item_service row under a view by its title, and myServices() joins the free and
 * paid lists. enabled() reads the server's record under its lock, so each toggle is checked on the
 * server and also, after backToHomeAndReopen, in the reloaded lists. Toggles go through the All
 * tab (toggleInAllTab) and a confirmation dialog, and the detail test reads the parameter rows of
 * one service.
 */
package ru.dortavo.screen.services

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.home.HomeFragment
import ru.dortavo.screen.servicedetail.ServiceDetailFragment

/**
 * Job 21 from the program's start: a logged-in subscriber opens Services 2623 from Home, connects
 * and disconnects services (p 114) that the replacement server keeps in stubs/server/data.json,
 * and opens a service's detail 2727 (p 113, ds 14, ds 15).
 */
@RunWith(RobolectricTestRunner::class)
class ServicesTest {

    private val phone = "375291234567"
    @get:Rule
    val run = RunningApp()

    @Before
    fun start() {
        run.startLoggedIn(phone)
    }

    /** The service rows (item_service) under the view, by their titles. */
    private fun rows(view: View): Map<String, View> =
        run.views(view).filter { it.id == R.id.mainLayout }.associateBy { it.findViewById<TextView>(R.id.tvTitle).text.toString() }

    /**
     * This is a set union: a title in both lists counts once and order is ignored, so the
     * assertions compare sets.
     */
    private fun myServices(): Set<String> = rows(run.view(R.id.rvServiceFree)).keys + rows(run.view(R.id.rvServicePaid)).keys

    /** Opens Services from Home and waits for its lists. */
    private fun openServices() {
        run.tap(run.waitFor("Home") { (run.screen() as? HomeFragment)?.view?.findViewById<View>(R.id.ovService) })
        // The rows check runs only once the screen is a ServiceFragment, and the wait ends when at
        // least one service row is shown.
        run.waitFor("the services") { run.screen() is ServiceFragment && run.screen()!!.view?.let { rows(it).isNotEmpty() } == true }
    }

    private fun backToHomeAndReopen() {
        // Leaving for Home and reopening makes the lists load again, so myServices shows what the
        // server now holds.
        run.activity.onBackPressed()
        openServices()
    }

    /** Expands the group of the All tab, then taps the switch of its service. */
    private fun toggleInAllTab(group: Int, service: String) {
        val all = run.view<View>(R.id.nsvAllServices)
        // first throws NoSuchElementException if no header shows the group's text; getValue below
        // throws in the same way if the service row is missing.
        run.views(all).first { it.id == R.id.header && run.textView(it, run.app.getString(group)) != null }.performClick()
        rows(all).getValue(service).findViewById<View>(R.id.swService).performClick()
    }

    private fun enabled(code: String): Boolean = synchronized(run.server.data().root()) {
        // This is true only when an entry has the code and its enabled flag is true; an entry that
        // is present but disabled counts as off.
        run.subscriber(phone).getAsJsonArray("services").map { it.asJsonObject }
            .any { it.get("code").asString == code && it.get("enabled").asBoolean }
    }

    @Test
    fun connectThenDisconnectChangesTheList() {
        openServices()
        assertEquals(setOf("Roaming"), myServices())

        toggleInAllTab(R.string.service_group_control_call, "Caller ID")
        run.confirmDialog()
        run.waitFor("the connection") { enabled("caller_id") }
        // The connection's charge is taken from the stored balance, which leaves "11.00".
        assertEquals("11.00", run.stored(phone, "balance"))

        backToHomeAndReopen()
        assertEquals(setOf("Roaming", "Caller ID"), myServices())

        // Once connected, Caller ID sits in the paid list, and its switch there starts the
        // disconnection.
        rows(run.view(R.id.rvServicePaid)).getValue("Caller ID").findViewById<View>(R.id.swService).performClick()
        run.confirmDialog()
        run.waitFor("the disconnection") { !enabled("caller_id") }

        backToHomeAndReopen()
        assertEquals(setOf("Roaming"), myServices())
    }

    @Test
    fun serviceTheServerRefusesStaysOffWithItsError() {
        openServices()

        toggleInAllTab(R.string.service_group_control_call, "Conference call")
        run.confirmDialog()
        run.waitFor("the refusal") { run.shown(run.app.getString(R.string.error_description_1406)) }

        // The refused service must still be off on the server, not only missing from the lists.
        assertTrue(!enabled("conference"))
        backToHomeAndReopen()
        assertEquals(setOf("Roaming"), myServices())
    }

    @Test
    fun detailShowsTheStoredParameters() {
        openServices()

        rows(run.view(R.id.rvServiceFree)).getValue("Roaming").performClick()
        val parameters = run.waitFor("the detail") {
            (run.screen() as? ServiceDetailFragment)?.view?.findViewById<RecyclerView>(R.id.rvDetails)?.takeIf { it.childCount == 2 }
        }

        assertEquals("Roaming", run.view<Toolbar>(R.id.toolbar).title)
        val texts = (0 until 2).map { i ->
            val row = parameters.getChildAt(i)
            // Each row gives its description, value and unit, in that order, to match the expected
            // triples below.
            listOf(R.id.tvDesc, R.id.tvTitle, R.id.tvUnit).map { row.findViewById<TextView>(it).text.toString() }
        }
        assertEquals(listOf(listOf("Zone Europe, a minute", "1.90", "BYN"), listOf("Zone Europe, a megabyte", "0.60", "BYN")), texts)
        assertEquals(View.VISIBLE, run.view<View>(R.id.btnUnsubscribe).visibility)
    }
}
