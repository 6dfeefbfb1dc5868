package ru.dortavo.screen.services

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.mymts.MainActivity
import ru.dortavo.replacementserver.ReplacementServer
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
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        // the app lets go of the server before it stops, as at the end of a run
        activity.pause().stop().destroy()
        System.clearProperty("ws.url")
        server.stop(1000)
    }

    private fun screen(): Fragment? = activity.get().supportFragmentManager.findFragmentById(R.id.main_fragment)

    /** Waits up to 60 s, the main looper's clock moving with the wall clock. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        for (i in 0 until 600) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        throw AssertionError("timed out waiting for $what; screen: ${screen()}")
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The service rows (item_service) under the view, by their titles. */
    private fun rows(view: View): Map<String, View> =
        views(view).filter { it.id == R.id.mainLayout }.associateBy { it.findViewById<TextView>(R.id.tvTitle).text.toString() }

    private fun myServices(): Set<String> {
        val page = screen()!!.requireView()
        return rows(page.findViewById(R.id.rvServiceFree)).keys + rows(page.findViewById(R.id.rvServicePaid)).keys
    }

    /** Opens Services from Home and waits for its lists. */
    private fun openServices() {
        waitFor("Home") { screen() is HomeFragment && screen()!!.view?.findViewById<View>(R.id.ovService) != null }
        screen()!!.requireView().findViewById<View>(R.id.ovService).performClick()
        waitFor("the services") { screen() is ServiceFragment && screen()!!.view?.let { rows(it).isNotEmpty() } == true }
    }

    private fun backToHomeAndReopen() {
        activity.get().onBackPressed()
        // Home's services button (clicksThrottle: throttleFirst on RxJava's wall clock, not the
        // looper's) drops a click that comes within a second of the one that opened Services.
        Thread.sleep(1100)
        openServices()
    }

    /** Expands the group of the All tab, then taps the switch of its service. */
    private fun toggleInAllTab(group: Int, service: String) {
        val all = screen()!!.requireView().findViewById<View>(R.id.nsvAllServices)
        views(all).first { it.id == R.id.header && views(it).any { t -> t is TextView && t.text == app.getString(group) } }.performClick()
        rows(all).getValue(service).findViewById<View>(R.id.swService).performClick()
    }

    private fun confirm() {
        waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    private fun dialogTexts(): List<String> =
        views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    private fun subscriber() = server.data().subscriber(phone)!!

    private fun enabled(code: String): Boolean = synchronized(server.data().root()) {
        subscriber().getAsJsonArray("services").map { it.asJsonObject }
            .any { it.get("code").asString == code && it.get("enabled").asBoolean }
    }

    @Test
    fun connectThenDisconnectChangesTheList() {
        openServices()
        assertEquals(setOf("Roaming"), myServices())

        toggleInAllTab(R.string.service_group_control_call, "Caller ID")
        confirm()
        waitFor("the connection") { enabled("caller_id") }
        assertEquals("11.00", synchronized(server.data().root()) { subscriber().get("balance").asString })

        backToHomeAndReopen()
        assertEquals(setOf("Roaming", "Caller ID"), myServices())

        rows(screen()!!.requireView().findViewById(R.id.rvServicePaid)).getValue("Caller ID").findViewById<View>(R.id.swService).performClick()
        confirm()
        waitFor("the disconnection") { !enabled("caller_id") }

        backToHomeAndReopen()
        assertEquals(setOf("Roaming"), myServices())
    }

    @Test
    fun serviceTheServerRefusesStaysOffWithItsError() {
        openServices()

        toggleInAllTab(R.string.service_group_control_call, "Conference call")
        confirm()
        waitFor("the refusal") { dialogTexts().contains(app.getString(R.string.error_description_1406)) }

        assertTrue(!enabled("conference"))
        backToHomeAndReopen()
        assertEquals(setOf("Roaming"), myServices())
    }

    @Test
    fun detailShowsTheStoredParameters() {
        openServices()

        rows(screen()!!.requireView().findViewById(R.id.rvServiceFree)).getValue("Roaming").performClick()
        waitFor("the detail") {
            screen() is ServiceDetailFragment && screen()!!.view?.findViewById<RecyclerView>(R.id.rvDetails)?.childCount == 2
        }

        val detail = screen()!!.requireView()
        assertEquals("Roaming", detail.findViewById<Toolbar>(R.id.toolbar).title)
        val parameters = detail.findViewById<RecyclerView>(R.id.rvDetails)
        val texts = (0 until 2).map { i ->
            val row = parameters.getChildAt(i)
            listOf(R.id.tvDesc, R.id.tvTitle, R.id.tvUnit).map { row.findViewById<TextView>(it).text.toString() }
        }
        assertEquals(listOf(listOf("Zone Europe, a minute", "1.90", "BYN"), listOf("Zone Europe, a megabyte", "0.60", "BYN")), texts)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.btnUnsubscribe).visibility)
    }
}
