package ru.dortavo.screen.registration

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import by.mts.client.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import java.nio.file.Paths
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
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.mymts.MainActivity
import ru.dortavo.replacementserver.HeaderEnrichmentServer
import ru.dortavo.replacementserver.ReplacementServer
import ru.dortavo.screen.authorize.phone.AuthorizeFragment
import ru.dortavo.screen.home.HomeFragment
import ru.dortavo.screen.more.MoreFragment

/**
 * Job 4 from the program's start (MainActivity) against the replacement server and the loopback
 * header-enrichment endpoint: "forgot password" on the login screen opens 2576, which asks the
 * endpoint for the SIM's number, confirms it (p 200) and sets the new password (p 101).
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    private val phone = "375291234567"
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("preferences", 0)
    private lateinit var server: ReplacementServer
    private lateinit var headerEnrichment: HeaderEnrichmentServer
    private lateinit var activity: ActivityController<MainActivity>

    @Before
    fun setUp() {
        server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
        headerEnrichment = HeaderEnrichmentServer(server.data(), phone)
        System.setProperty("headerauth.url", headerEnrichment.start())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        prefs.edit().putString("tutorial_passed", "1").commit()
    }

    @After
    fun tearDown() {
        System.clearProperty("ws.url")
        System.clearProperty("headerauth.url")
        headerEnrichment.stop()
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

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits for a dialog with the message and closes it with its button. */
    private fun closeDialogSaying(message: Int) {
        val text = app.getString(message)
        waitFor("a dialog saying \"$text\"") {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && text in texts(it.window!!.decorView) } == true
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // the screen's buttons take one click a second (clicksThrottle)
        Thread.sleep(1100)
    }

    private fun fillIn(phoneId: Int, passwordId: Int, buttonId: Int, typedPhone: String, password: String) {
        view<InputTextTwoButtons>(phoneId).text = typedPhone
        view<InputTextTwoButtons>(passwordId).text = password
        view<View>(buttonId).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun openRegistration() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the login screen") { screen() is AuthorizeFragment }
        view<View>(R.id.tvForgotPass).performClick()
        waitFor("the registration screen") { screen() is RegistrationFragment }
    }

    /** The presenter's checks answer on the main thread after the click: waits for the field's message. */
    private fun assertError(field: Int, message: Int) {
        val text = app.getString(message)
        waitFor("\"$text\"") { view<InputTextTwoButtons>(field).error?.toString() == text }
    }

    private fun register(typedPhone: String, password: String) =
        fillIn(R.id.tilPhone, R.id.tilPassword, R.id.btnRegistration, typedPhone, password)

    private fun storedPassword() = synchronized(server.data().root()) { server.data().subscriber(phone)!!.get("password").asString }

    @Test
    fun newPasswordLogsInAndReplacesTheOldOne() {
        openRegistration()
        register("+375 (29) 123-45-67", "newpass7")

        closeDialogSaying(R.string.registration_msg_success)
        waitFor("Home") { screen() is HomeFragment }
        assertEquals(phone, server.data().sessionPhone(prefs.getString("session_id", "")))
        assertEquals("newpass7", storedPassword())

        // log out from More: the old password fails, the new one logs in
        val menu = activity.get().findViewById<BottomNavigationView>(R.id.bnView).menu
        waitFor("the bottom menu") { menu.findItem(R.id.menu_other) != null }
        menu.performIdentifierAction(R.id.menu_other, 0)
        waitFor("More") { screen() is MoreFragment }
        view<View>(R.id.ovLogout).performClick()
        waitFor("the login screen") { screen() is AuthorizeFragment }
        fillIn(R.id.tilPhone, R.id.tilPassword, R.id.btnAuth, "+375 (29) 123-45-67", "secret1")
        closeDialogSaying(R.string.authorized_common_error)
        fillIn(R.id.tilPhone, R.id.tilPassword, R.id.btnAuth, "+375 (29) 123-45-67", "newpass7")
        waitFor("a session") { server.data().sessionPhone(prefs.getString("session_id", "")) == phone }
    }

    @Test
    fun checksShowTheCodesMessagesAndKeepThePassword() {
        openRegistration()

        register("+375 (29) 123", "ab")
        assertError(R.id.tilPhone, R.string.regitration_error_incorrect_phone)
        assertError(R.id.tilPassword, R.string.regitration_error_incorrect_pass)
        Thread.sleep(1100)
        register("", "")
        assertError(R.id.tilPhone, R.string.regitration_error_empty_phone)
        assertError(R.id.tilPassword, R.string.regitration_error_empty_pass)
        Thread.sleep(1100)

        // the SIM is another subscriber's
        headerEnrichment.setSubscriber("375447654321")
        register("+375 (29) 123-45-67", "newpass7")
        closeDialogSaying(R.string.msg_error_phone_different)

        // the network knows no number for the SIM
        headerEnrichment.setSubscriber("375250000000")
        register("+375 (29) 123-45-67", "newpass7")
        closeDialogSaying(R.string.msg_error_no_msisdn)

        // the number's check expires before the server sees it: error 1204
        headerEnrichment.setSubscriber(phone)
        synchronized(server.data().root()) {
            server.data().root().add("headerEnrichment", JsonObject().apply { addProperty("tokenSeconds", 0) })
        }
        register("+375 (29) 123-45-67", "newpass7")
        closeDialogSaying(R.string.msg_error_1204)

        assertEquals("secret1", storedPassword())
        assertTrue(screen() is RegistrationFragment)
    }
}
