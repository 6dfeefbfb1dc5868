package ru.dortavo.screen.pincode

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import android.view.View
import android.widget.TextView
import by.mts.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.authorize.phone.AuthorizeFragment
import ru.dortavo.screen.home.HomeFragment
import ru.dortavo.synnaps.ui.BlankFragment

/**
 * Job 5 from the program's start: after logging in the app asks for a new PIN (2401), then every
 * start asks for it (2344); three wrong PINs log out; 2358, from settings 2851, changes it; the
 * fingerprint unlocks.
 * The app runs against the replacement server; the fingerprint sensor is Robolectric's shadow.
 */
@RunWith(RobolectricTestRunner::class)
class PincodeJobTest {

    @get:Rule
    val run = RunningApp()
    private val app get() = run.app
    private val prefs get() = app.getSharedPreferences("preferences", 0)

    @Before
    fun setUp() {
        prefs.edit().putString("tutorial_passed", "1").commit()
        fingerprintSensor(false)
    }

    @Test
    fun setPinAfterLogInThenStartAsksForIt() {
        logIn()
        assertEquals(app.getString(R.string.pincode_title_new), message())
        run.typePin("1234")
        assertEquals(app.getString(R.string.pincode_title_repeat_new), message())
        run.typePin("1234")
        run.waitFor { run.screen() is HomeFragment }

        restart()
        run.waitFor { run.screen() is PincodeCheckFragment }
        run.typePin("1234")
        run.waitFor { run.screen() is HomeFragment }
    }

    @Test
    fun threeWrongPinsLogOut() {
        logInWithPin("1234")
        restart()
        run.waitFor { run.screen() is PincodeCheckFragment }
        run.typePin("1111")
        run.waitFor { run.shown(app.getString(R.string.pincode_msg_attempt_2)) }
        run.typePin("2222")
        run.waitFor { run.shown(app.getString(R.string.pincode_msg_attempt_1)) }
        // the last try's message waits for this one to go, while the log-out follows it by 2 s of
        // real time: typed once it has gone, the message shows before the log-out
        run.waitFor { !run.shown(app.getString(R.string.pincode_msg_attempt_1)) }
        run.typePin("3333")
        run.waitFor { run.shown(app.getString(R.string.pincode_msg_expire)) }
        run.waitFor { run.screen() is AuthorizeFragment }
        assertEquals("", prefs.getString("local_pin", ""))
        assertEquals("0", prefs.getString("user_authorized", ""))
    }

    @Test
    fun quickLockAsksOnReturn() {
        logInWithPin("1234")
        // the settings screen's switch stores this cookie
        prefs.edit().putString("local_settings_quick_lock", "1").commit()
        run.controller.pause().stop()
        ShadowLooper.idleMainLooper()
        run.controller.start().resume()
        run.waitFor { run.screen() is PincodeCheckFragment }
        run.typePin("1234")
        run.waitFor { run.screen() is HomeFragment }
    }

    @Test
    fun changePin() {
        logInWithPin("1234")
        // the set-up's "accepted" snackbar goes first: while it shows, the next screen's snackbar
        // stays hidden (each screen counts the snackbars of the container they share)
        run.waitFor { !run.shown(app.getString(R.string.pincode_accepted)) }
        // the server-built settings 2851 open the change of the PIN
        openLink("mts-by://2851")
        val settings = run.waitFor { (run.screen() as? BlankFragment)?.takeIf { "Change PIN code" in run.texts(it.requireView()) } }
        run.tap(run.textView(settings.requireView(), "Change PIN code")!!)
        run.waitFor { run.screen() is PincodeCheckFragment }
        assertEquals(app.getString(R.string.pincode_title_current), message())
        run.typePin("9999")
        run.waitFor { run.shown(app.getString(R.string.pincode_msg_attempt_2)) }
        run.typePin("1234")
        assertEquals(app.getString(R.string.pincode_title_new_set), message())
        run.typePin("5678")
        run.typePin("5678")
        run.waitFor { run.shown(app.getString(R.string.pincode_accepted)) }
        // back on the settings the change started from
        run.waitFor { run.screen() is BlankFragment }

        restart()
        run.waitFor { run.screen() is PincodeCheckFragment }
        run.typePin("1234")
        run.waitFor { run.shown(app.getString(R.string.pincode_msg_attempt_2)) }
        run.typePin("5678")
        run.waitFor { run.screen() is HomeFragment }
    }

    @Test
    fun fingerprintUnlocks() {
        fingerprintSensor(true)
        logIn()
        run.typePin("1234")
        run.typePin("1234")
        // after the new PIN the app offers the fingerprint; confirming it turns it on
        run.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        run.waitFor { run.screen() is HomeFragment }
        assertEquals("1", prefs.getString("local_settings_touch_id", ""))

        restart()
        run.waitFor { run.screen() is PincodeCheckFragment && ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        run.waitFor { run.screen() is HomeFragment }
    }

    @Test
    fun fingerprintLockoutLeavesThePin() {
        fingerprintSensor(true)
        logIn()
        run.typePin("1234")
        run.typePin("1234")
        run.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        run.waitFor { run.screen() is HomeFragment }

        restart()
        run.waitFor { run.screen() is PincodeCheckFragment && ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "locked")
        run.waitFor { run.shown(app.getString(R.string.auth_biometric_block)) }
        assertTrue(run.screen() is PincodeCheckFragment)
        run.typePin("1234")
        run.waitFor { run.screen() is HomeFragment }
    }

    // --- the app's start, screens and input

    /** The app is closed and started again: a new object graph over the stored settings. */
    private fun restart() {
        run.controller.pause().stop().destroy()
        ShadowBiometricPrompt.reset()
        (app as MtsApplication).onCreate()
        run.startActivity()
    }

    private fun logIn() {
        run.startActivity()
        run.waitFor { run.screen() is AuthorizeFragment }
        run.view<InputTextTwoButtons>(R.id.tilPhone).setText("+375291234567")
        run.view<InputTextTwoButtons>(R.id.tilPassword).setText("secret1")
        run.view<View>(R.id.btnAuth).performClick()
        run.waitFor { run.screen() is PincodeCheckFragment }
    }

    private fun logInWithPin(pin: String) {
        logIn()
        run.typePin(pin)
        run.typePin(pin)
        run.waitFor { run.screen() is HomeFragment }
    }

    private fun openLink(link: String) {
        run.controller.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))).resume()
    }

    private fun message(): String = run.view<TextView>(R.id.message).text.toString()

    private fun fingerprintSensor(present: Boolean) {
        val manager = app.getSystemService(BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(manager).setCanAuthenticate(present)
    }
}

/** Types the PIN on the keys of the PIN screen (2401, 2344, 2358). */
internal fun RunningApp.typePin(pin: String) {
    val keys = intArrayOf(R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9)
    val page = screen()!!.requireView()
    pin.forEach { page.findViewById<View>(keys[it - '0']).performClick() }
    ShadowLooper.idleMainLooper()
}
