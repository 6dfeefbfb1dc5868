package ru.dortavo.screen.pincode

import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import by.mts.client.R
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.mymts.MainActivity
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.replacementserver.ReplacementServer
import ru.dortavo.screen.authorize.phone.AuthorizeFragment
import ru.dortavo.screen.home.HomeFragment

/**
 * Job 5 from the program's start: after logging in the app asks for a new PIN (2401), then every
 * start asks for it (2344); three wrong PINs log out; 2358 changes it; the fingerprint unlocks.
 * The app runs against the replacement server; the fingerprint sensor is Robolectric's shadow.
 */
@RunWith(RobolectricTestRunner::class)
class PincodeJobTest {

    private lateinit var server: ReplacementServer
    private var activity: ActivityController<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    @Before
    fun startServer() {
        server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        prefs.edit().putString("tutorial_passed", "1").commit()
        fingerprintSensor(false)
        // a fresh object graph of the application, as at a start of the process
        restartProcess()
    }

    @After
    fun stop() {
        activity?.pause()?.stop()?.destroy()
        server.stop(1000)
        System.clearProperty("ws.url")
    }

    @Test
    fun setPinAfterLogInThenStartAsksForIt() {
        logIn()
        assertEquals(app.getString(R.string.pincode_title_new), message())
        typePin("1234")
        assertEquals(app.getString(R.string.pincode_title_repeat_new), message())
        typePin("1234")
        waitFor { current() is HomeFragment }

        restart()
        waitFor { current() is PincodeCheckFragment }
        typePin("1234")
        waitFor { current() is HomeFragment }
    }

    @Test
    fun threeWrongPinsLogOut() {
        logInWithPin("1234")
        restart()
        waitFor { current() is PincodeCheckFragment }
        typePin("1111")
        assertTrue(shown(app.getString(R.string.pincode_msg_attempt_2)))
        typePin("2222")
        assertTrue(shown(app.getString(R.string.pincode_msg_attempt_1)))
        typePin("3333")
        assertTrue(shown(app.getString(R.string.pincode_msg_expire)))
        waitFor { current() is AuthorizeFragment }
        assertEquals("", prefs.getString("local_pin", ""))
        assertEquals("0", prefs.getString("user_authorized", ""))
    }

    @Test
    fun quickLockAsksOnReturn() {
        logInWithPin("1234")
        // the settings screen's switch stores this cookie
        prefs.edit().putString("local_settings_quick_lock", "1").commit()
        activity!!.pause().stop()
        idle()
        activity!!.start().resume()
        waitFor { current() is PincodeCheckFragment }
        typePin("1234")
        waitFor { current() is HomeFragment }
    }

    @Test
    fun changePin() {
        logInWithPin("1234")
        // settings open the change of the PIN; here a deep link to it does
        openLink("mts-by://screen/2358")
        waitFor { current() is PincodeCheckFragment }
        assertEquals(app.getString(R.string.pincode_title_current), message())
        typePin("9999")
        assertTrue(shown(app.getString(R.string.pincode_msg_attempt_2)))
        typePin("1234")
        assertEquals(app.getString(R.string.pincode_title_new_set), message())
        typePin("5678")
        typePin("5678")
        assertTrue(shown(app.getString(R.string.pincode_accepted)))
        waitFor { current() is HomeFragment }

        restart()
        waitFor { current() is PincodeCheckFragment }
        typePin("1234")
        assertTrue(shown(app.getString(R.string.pincode_msg_attempt_2)))
        typePin("5678")
        waitFor { current() is HomeFragment }
    }

    @Test
    fun fingerprintUnlocks() {
        fingerprintSensor(true)
        logIn()
        typePin("1234")
        typePin("1234")
        // after the new PIN the app offers the fingerprint; confirming it turns it on
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor { current() is HomeFragment }
        assertEquals("1", prefs.getString("local_settings_touch_id", ""))

        restart()
        waitFor { current() is PincodeCheckFragment && ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor { current() is HomeFragment }
    }

    @Test
    fun fingerprintLockoutLeavesThePin() {
        fingerprintSensor(true)
        logIn()
        typePin("1234")
        typePin("1234")
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor { current() is HomeFragment }

        restart()
        waitFor { current() is PincodeCheckFragment && ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "locked")
        waitFor { shown(app.getString(R.string.auth_biometric_block)) }
        assertTrue(current() is PincodeCheckFragment)
        typePin("1234")
        waitFor { current() is HomeFragment }
    }

    // --- the app's start, screens and input

    private fun restartProcess() {
        (app as MtsApplication).onCreate()
    }

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** The app is closed and started again: a new object graph over the stored settings. */
    private fun restart() {
        activity?.pause()?.stop()?.destroy()
        activity = null
        ShadowBiometricPrompt.reset()
        restartProcess()
        start()
    }

    private fun logIn() {
        start()
        waitFor { current() is AuthorizeFragment }
        val view = current()!!.requireView()
        view.findViewById<InputTextTwoButtons>(R.id.tilPhone).setText("+375291234567")
        view.findViewById<InputTextTwoButtons>(R.id.tilPassword).setText("secret1")
        view.findViewById<View>(R.id.btnAuth).performClick()
        waitFor { current() is PincodeCheckFragment }
    }

    private fun logInWithPin(pin: String) {
        logIn()
        typePin(pin)
        typePin(pin)
        waitFor { current() is HomeFragment }
    }

    private fun openLink(link: String) {
        activity!!.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))).resume()
    }

    private fun current(): Fragment? =
        activity?.get()?.supportFragmentManager?.findFragmentById(R.id.main_fragment)

    private fun message(): String =
        current()!!.requireView().findViewById<TextView>(R.id.message).text.toString()

    private fun typePin(pin: String) {
        val view = current()!!.requireView()
        val keys = intArrayOf(R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9)
        pin.forEach { view.findViewById<View>(keys[it - '0']).performClick() }
        idle()
    }

    /** Whether a text is on the screen (screens, snackbars). */
    private fun shown(text: String): Boolean {
        fun find(v: View): Boolean = (v is TextView && v.text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(activity!!.get().window.decorView)
    }

    private fun fingerprintSensor(present: Boolean) {
        val manager = app.getSystemService(BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(manager).setCanAuthenticate(present)
    }

    private fun idle() {
        ShadowLooper.idleMainLooper()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting; screens: ${activity?.get()?.supportFragmentManager?.fragments}")
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
    }
}
