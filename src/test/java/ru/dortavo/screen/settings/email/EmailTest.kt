package ru.dortavo.screen.settings.email

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import by.mts.client.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.nio.file.Paths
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
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.mymts.MainActivity
import ru.dortavo.replacementserver.ReplacementServer
import ru.dortavo.screen.more.MoreFragment
import ru.dortavo.synnaps.ui.BlankFragment

/**
 * Job 28 from the program's start: a logged-in subscriber opens More, settings (server-built 2851)
 * and "Change e-mail" (1781); the e-mail goes to the replacement server (p 109), which keeps it,
 * and the profile (server-built 2901) shows it.
 */
@RunWith(RobolectricTestRunner::class)
class EmailTest {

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

    private fun screen(): Fragment? =
        activity.get().supportFragmentManager.findFragmentById(R.id.main_fragment)?.takeIf { it.isResumed }

    private fun waitFor(what: String, condition: () -> Boolean) {
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what; screen: ${screen()}")
    }

    private fun <T : View> view(id: Int): T = screen()!!.requireView().findViewById(id)

    private fun textView(view: View, text: String): TextView? =
        if (view is TextView && view.isShown && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { textView(g.getChildAt(it), text) } }

    private fun shows(text: String) = screen()?.view?.let { textView(it, text) } != null

    private fun storedEmail() = synchronized(server.data().root()) { server.data().subscriber(phone)!!.get("email").asString }

    private fun save(email: String) {
        view<InputTextTwoButtons>(R.id.tilEmail).text = email
        view<View>(R.id.btnSaveEmail).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun badEmailIsMarkedAndGoodOneIsStoredAndShownInProfile() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val menu = activity.get().findViewById<BottomNavigationView>(R.id.bnView).menu
        waitFor("the bottom menu") { menu.findItem(R.id.menu_other) != null }
        menu.performIdentifierAction(R.id.menu_other, 0)
        waitFor("More") { screen() is MoreFragment }
        view<View>(R.id.ovSettings).performClick()
        waitFor("settings") { screen() is BlankFragment && shows("Change e-mail") }
        textView(screen()!!.requireView(), "Change e-mail")!!.performClick()
        waitFor("change e-mail") { screen() is EmailFragment }

        save("anna@")
        assertEquals(app.getString(R.string.email_not_valid), view<InputTextTwoButtons>(R.id.tilEmail).error.toString())
        assertEquals("anna@example.com", storedEmail())
        // the button takes one click a second (clicksThrottle)
        Thread.sleep(1100)
        save("anna.k@example.org")
        waitFor("the stored e-mail") { storedEmail() == "anna.k@example.org" }

        // back to More, then the profile
        activity.get().onBackPressed()
        waitFor("settings") { screen() is BlankFragment }
        activity.get().onBackPressed()
        waitFor("More") { screen() is MoreFragment }
        view<View>(R.id.ivEdit).performClick()
        waitFor("the profile with the new e-mail") { screen() is BlankFragment && shows("anna.k@example.org") }
    }
}
