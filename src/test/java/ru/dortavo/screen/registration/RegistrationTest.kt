/*
 * Robolectric tests of password recovery. Each test opens the login screen through RunningApp,
 * follows "forgot password" to RegistrationFragment, types a phone and a password, and checks the
 * result both in the UI and in the server's stored subscriber. A HeaderEnrichmentServer built over
 * the same server data is started before each test and published through the headerauth.url system
 * property, then stopped and cleared after it. The tests change that endpoint (another subscriber,
 * a zero token lifetime) or the input to reach success, field errors, or a refusal dialog that
 * leaves the stored password "secret1" as it was. The private helpers run in a chain:
 * openRegistration, then register (through fillIn), then closeDialogSaying or assertError.
 */
package ru.dortavo.screen.registration

import android.view.View
import by.mts.client.R
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.replacementserver.HeaderEnrichmentServer
import ru.dortavo.screen.RunningApp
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
    @get:Rule
    val run = RunningApp()
    private val app get() = run.app
    private val server get() = run.server
    private val prefs get() = app.getSharedPreferences("preferences", 0)
    /**
     * Property initializers run in declaration order, so run and its server already exist here;
     * moving this line above the rule would read run before it is set.
     */
    private val headerEnrichment = HeaderEnrichmentServer(server.data(), phone)

    @Before
    fun setUp() {
        // System properties are JVM-wide, so the endpoint's URL is set before any test starts the
        // app and cleared in tearDown so it does not reach later tests.
        System.setProperty("headerauth.url", headerEnrichment.start())
        // commit writes synchronously, so the value is in the preferences before openRegistration
        // starts the activity.
        prefs.edit().putString("tutorial_passed", "1").commit()
    }

    @After
    fun tearDown() {
        System.clearProperty("headerauth.url")
        headerEnrichment.stop()
    }

    /** Waits for a dialog with the message and closes it with its button. */
    private fun closeDialogSaying(message: Int) {
        val text = app.getString(message)
        // The condition is null while no dialog has been shown, and true only once the latest
        // dialog is showing and contains the text.
        run.waitFor("a dialog saying \"$text\"") { ShadowDialog.getLatestDialog()?.let { it.isShowing && text in run.texts(it) } }
        run.confirmDialog()
    }

    private fun fillIn(phoneId: Int, passwordId: Int, buttonId: Int, typedPhone: String, password: String) {
        run.view<InputTextTwoButtons>(phoneId).text = typedPhone
        run.view<InputTextTwoButtons>(passwordId).text = password
        run.view<View>(buttonId).performClick()
        // Running the main looper's queued tasks lets the click's handling go ahead before the
        // caller starts waiting.
        ShadowLooper.idleMainLooper()
    }

    private fun openRegistration() {
        run.startActivity()
        run.waitFor("the login screen") { run.screen() is AuthorizeFragment }
        run.view<View>(R.id.tvForgotPass).performClick()
        run.waitFor("the registration screen") { run.screen() is RegistrationFragment }
    }

    /** The presenter's checks answer on the main thread after the click: waits for the field's message. */
    private fun assertError(field: Int, message: Int) {
        val text = app.getString(message)
        // A field with no error gives null, which never equals the text, so the wait lasts until
        // that exact message is set.
        run.waitFor("\"$text\"") { run.view<InputTextTwoButtons>(field).error?.toString() == text }
    }

    /**
     * The same fillIn drives the login screen later, with btnAuth in place of btnRegistration.
     */
    private fun register(typedPhone: String, password: String) =
        fillIn(R.id.tilPhone, R.id.tilPassword, R.id.btnRegistration, typedPhone, password)

    // Each test clicks a screen's button once: it takes one click a second (clicksThrottle).

    @Test
    fun newPasswordReplacesTheOldOneAndLogsIn() {
        openRegistration()
        // The typed form with spaces, brackets and dashes must end up as the digits-only phone,
        // because the session and the stored record are both checked against "375291234567".
        register("+375 (29) 123-45-67", "newpass7")

        closeDialogSaying(R.string.registration_msg_success)
        run.waitFor("Home") { run.screen() is HomeFragment }
        assertEquals(phone, run.sessionPhone())
        // run.stored reads the server's record, so the change is checked on the server side and
        // not only in the app's UI.
        assertEquals("newpass7", run.stored(phone, "password"))

        // log out from More and log in with the new password
        run.openTab(R.id.menu_other)
        run.waitFor("More") { run.screen() is MoreFragment }
        run.view<View>(R.id.ovLogout).performClick()
        run.waitFor("the login screen") { run.screen() is AuthorizeFragment }
        fillIn(R.id.tilPhone, R.id.tilPassword, R.id.btnAuth, "+375 (29) 123-45-67", "newpass7")
        // The second login counts as a success by the session's phone alone, not by which screen
        // shows.
        run.waitFor("a session") { run.sessionPhone() == phone }
    }

    @Test
    fun malformedPhoneAndPasswordAreMarkedAndNotSent() {
        openRegistration()
        // "+375 (29) 123" has 8 digits against the 12 of a full number, and "ab" has 2 characters,
        // so both fields must be flagged.
        register("+375 (29) 123", "ab")

        assertError(R.id.tilPhone, R.string.regitration_error_incorrect_phone)
        assertError(R.id.tilPassword, R.string.regitration_error_incorrect_pass)
        // No dialog appeared at all in this test, so neither a success answer nor an error answer
        // came back.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun simOfAnotherNumberIsRefused() {
        // The endpoint now reports a number other than the one typed, and the app must turn this
        // into a refusal.
        headerEnrichment.setSubscriber("375447654321")
        openRegistration()
        register("+375 (29) 123-45-67", "newpass7")

        closeDialogSaying(R.string.msg_error_phone_different)
        assertEquals("secret1", run.stored(phone, "password"))
    }

    @Test
    fun expiredNumberCheckShowsError1204() {
        // The server data's root is the lock here, as in the other tests that touch it, because
        // the server and the test thread share that data.
        synchronized(server.data().root()) {
            // A token lifetime of 0 seconds makes the number check expire at once.
            server.data().root().add("headerEnrichment", JsonObject().apply { addProperty("tokenSeconds", 0) })
        }
        openRegistration()
        register("+375 (29) 123-45-67", "newpass7")

        closeDialogSaying(R.string.msg_error_1204)
        assertEquals("secret1", run.stored(phone, "password"))
        // After the refusal dialog is closed, the app stays on the registration screen.
        assertTrue(run.screen() is RegistrationFragment)
    }
}
