/*
 * Starts MainActivity in RunningApp with the tutorial marked as passed and works the login screen:
 * password login, a refused password, field validation, the SMS-code path through a page built
 * from the server's answer, going back between modes, and logging out from More. Results are
 * checked in two places: the phone the server ties to the stored session_id, and the preferences
 * the app writes (session_id, user_authorized, local_pin). The SMS path reads the expected code
 * from the server's data, so a test can type either that code or one that differs from it.
 */
package ru.dortavo.screen.authorize

import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import by.mts.client.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.authorize.phone.AuthorizeFragment
import ru.dortavo.screen.home.HomeFragment
import ru.dortavo.screen.more.MoreFragment
import ru.dortavo.screen.pincode.PincodeCheckFragment
import ru.dortavo.screen.pincode.typePin
import ru.dortavo.synnaps.ui.BlankFragment

/**
 * Jobs 2, 3 and 30 from the program's start (MainActivity) against the replacement server: log
 * in on the login screen 3415 with a phone and password, or with the code the server keeps for the
 * phone (p 228, then the server-built code entry 15007), and log out from More 2970.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val phone = "375291234567"
    @get:Rule
    val run = RunningApp()
    private val app get() = run.app
    private val server get() = run.server
    private val prefs get() = app.getSharedPreferences("preferences", 0)

    @Before
    fun setUp() {
        // tutorial_passed is set before any activity starts, so each test begins at the login
        // screen.
        prefs.edit().putString("tutorial_passed", "1").commit()
    }

    /**
     * Callers pass the phone as typed with its mask; the tests expect it to resolve to the stored
     * phone 375291234567.
     */
    private fun logIn(typedPhone: String, password: String) {
        run.waitFor("the login screen") { run.screen() is AuthorizeFragment }
        run.view<InputTextTwoButtons>(R.id.tilPhone).text = typedPhone
        run.view<InputTextTwoButtons>(R.id.tilPassword).text = password
        run.view<View>(R.id.btnAuth).performClick()
    }

    @Test
    fun rightPasswordOpensSessionAndPinSetup() {
        run.startActivity()
        logIn("+375 (29) 123-45-67", "secret1")

        // A correct password opens a server session for this phone and leads to the PIN set-up
        // rather than to Home.
        run.waitFor("the PIN set-up") { run.screen() is PincodeCheckFragment }
        assertEquals(phone, run.sessionPhone())
        assertEquals("1", prefs.getString("user_authorized", ""))
    }

    @Test
    fun wrongPasswordShowsServersError() {
        run.startActivity()
        logIn("+375 (29) 123-45-67", "wrong")

        // The dialog must show the app's authorized_common_error text, and the login screen stays
        // in place.
        run.waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing }
        val dialogTexts = run.texts(ShadowDialog.getLatestDialog())
        assertTrue(dialogTexts.toString(), app.getString(R.string.authorized_common_error) in dialogTexts)
        assertTrue(run.screen() is AuthorizeFragment)
        // A refused login leaves no session_id stored.
        assertEquals("", prefs.getString("session_id", ""))
    }

    @Test
    fun malformedPhoneAndEmptyPasswordAreMarked() {
        run.startActivity()
        // A phone with too few digits and an empty password both get authorized_pass_error on
        // their fields, and no dialog appears.
        logIn("+375 (29) 123", "")
        ShadowLooper.idleMainLooper()

        val error = app.getString(R.string.authorized_pass_error)
        assertEquals(error, run.view<InputTextTwoButtons>(R.id.tilPhone).error.toString())
        assertEquals(error, run.view<InputTextTwoButtons>(R.id.tilPassword).error.toString())
        assertNull(ShadowDialog.getLatestDialog())
    }

    private fun enterSmsCode(code: (String) -> String) {
        run.waitFor("the login screen") { run.screen() is AuthorizeFragment }
        // btnChangeAuthType switches the login screen to code mode, where only the phone is
        // entered.
        run.view<View>(R.id.btnChangeAuthType).performClick()
        run.view<InputTextTwoButtons>(R.id.tilPhone).text = "+375 (29) 123-45-67"
        run.view<View>(R.id.btnAuth).performClick()
        // The code page is a BlankFragment; it counts as ready once an EditText appears in its
        // views.
        run.waitFor("the code entry screen") {
            run.screen() is BlankFragment && run.screen()!!.view?.let { v -> run.views(v).any { it is EditText } } == true
        }
        // the login screen's progress ends half a second after the code screen opens, before a code is typed
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val page = run.screen()!!.requireView()
        // code maps the server's stored code to the text that is typed: unchanged for the right
        // code, or a value that differs from it for the wrong one.
        run.views(page).filterIsInstance<EditText>().first().setText(code(server.data().smsCode(phone)))
        // The page's Log in control is a TextView and not an EditText, so it is found by its text.
        run.views(page).first { it is TextView && it !is EditText && it.text.toString() == "Log in" }.performClick()
    }

    @Test
    fun rightSmsCodeLogsIn() {
        // a device without a fingerprint sensor: the set-up offers no fingerprint
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        run.startActivity()
        enterSmsCode { it }

        // Waiting for the server session first, then for the set-up screen, tells a failed code
        // check apart from a failed navigation.
        run.waitFor("a session") { run.sessionPhone() == phone }
        run.waitFor("the PIN set-up") { run.screen() is PincodeCheckFragment }
        // a new PIN twice, then the set-up closes onto Home
        repeat(2) { run.typePin("1234") }
        run.waitFor("Home") { run.screen() is HomeFragment }
        // The PIN typed twice is stored under local_pin.
        assertEquals("1234", prefs.getString("local_pin", ""))
    }

    @Test
    fun backInSmsModeReturnsToPasswordMode() {
        run.startActivity()
        run.waitFor("the login screen") { run.screen() is AuthorizeFragment }
        run.view<View>(R.id.btnChangeAuthType).performClick()
        // In code mode the password field is GONE; back must bring it back while the screen stays
        // AuthorizeFragment.
        run.waitFor("the SMS mode") { run.view<View>(R.id.tilPassword).visibility == View.GONE }
        @Suppress("DEPRECATION")
        run.activity.onBackPressed()
        run.waitFor("the password mode") { run.view<View>(R.id.tilPassword).visibility == View.VISIBLE }
        assertTrue(run.screen() is AuthorizeFragment)
    }

    @Test
    fun wrongSmsCodeIsRefused() {
        run.startActivity()
        enterSmsCode { if (it == "0000") "1111" else "0000" }

        // A refused code shows a toast, keeps the code page and stores no session.
        run.waitFor("the screen's message") { ShadowToast.getLatestToast() }
        assertTrue(run.screen() is BlankFragment)
        assertEquals("", prefs.getString("session_id", ""))
    }

    @Test
    fun logOutFromMoreClosesSessionAndShowsLogin() {
        // local_account marks this phone as the login's own account before the start.
        prefs.edit().putString("local_account", phone).commit()
        run.startLoggedIn(phone)
        // The session id is kept so the test can check afterwards that the server closed it.
        val session = prefs.getString("session_id", "")
        run.openTab(R.id.menu_other)
        run.waitFor("More") { run.screen() is MoreFragment }

        run.view<View>(R.id.ovLogout).performClick()

        run.waitFor("the login screen") { run.screen() is AuthorizeFragment }
        // The server no longer maps the old session to any phone, and the app clears session_id
        // and sets user_authorized to 0.
        assertNull(server.data().sessionPhone(session))
        assertEquals("", prefs.getString("session_id", ""))
        assertEquals("0", prefs.getString("user_authorized", ""))
    }
}
