package ru.dortavo.screen.authorize

import android.hardware.biometrics.BiometricManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import by.mts.client.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.mymts.MainActivity
import ru.dortavo.replacementserver.ReplacementServer
import ru.dortavo.screen.authorize.phone.AuthorizeFragment
import ru.dortavo.screen.home.HomeFragment
import ru.dortavo.screen.more.MoreFragment
import ru.dortavo.screen.pincode.PincodeCheckFragment
import ru.dortavo.synnaps.ui.BlankFragment

/**
 * Jobs 2, 3 and 30 from the program's start (MainActivity) against the replacement server: log
 * in on the login screen 3415 with a phone and password, or with the code the server keeps for the
 * phone (p 228, then the server-built code entry 15007), and log out from More 2970.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val phone = "375291234567"
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("preferences", 0)
    private lateinit var server: ReplacementServer
    private lateinit var activity: ActivityController<MainActivity>

    @Before
    fun setUp() {
        server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
        // a device has an id; Robolectric's has none until it is set
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        prefs.edit().putString("tutorial_passed", "1").commit()
    }

    @After
    fun tearDown() {
        System.clearProperty("ws.url")
        server.stop(1000)
    }

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun screen(): Fragment? =
        activity.get().supportFragmentManager.findFragmentById(R.id.main_fragment)

    private fun waitFor(what: String, condition: () -> Boolean) {
        for (i in 0 until 1200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what; screen: ${screen()}")
    }

    private fun <T : View> view(id: Int): T = screen()!!.requireView().findViewById(id)

    private fun logIn(typedPhone: String, password: String) {
        waitFor("the login screen") { screen() is AuthorizeFragment && screen()!!.isResumed }
        view<InputTextTwoButtons>(R.id.tilPhone).text = typedPhone
        view<InputTextTwoButtons>(R.id.tilPassword).text = password
        view<View>(R.id.btnAuth).performClick()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun rightPasswordOpensSessionAndPinSetup() {
        start()
        logIn("+375 (29) 123-45-67", "secret1")

        waitFor("the PIN set-up") { screen() is PincodeCheckFragment }
        assertEquals(phone, server.data().sessionPhone(prefs.getString("session_id", "")))
        assertEquals("1", prefs.getString("user_authorized", ""))
    }

    @Test
    fun wrongPasswordShowsServersError() {
        start()
        logIn("+375 (29) 123-45-67", "wrong")

        waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialogTexts = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(dialogTexts.toString(), app.getString(R.string.authorized_common_error) in dialogTexts)
        assertTrue(screen() is AuthorizeFragment)
        assertEquals("", prefs.getString("session_id", ""))
    }

    @Test
    fun malformedPhoneAndEmptyPasswordAreMarked() {
        start()
        logIn("+375 (29) 123", "")
        ShadowLooper.idleMainLooper()

        val error = app.getString(R.string.authorized_pass_error)
        assertEquals(error, view<InputTextTwoButtons>(R.id.tilPhone).error.toString())
        assertEquals(error, view<InputTextTwoButtons>(R.id.tilPassword).error.toString())
        assertNull(ShadowDialog.getLatestDialog())
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun enterSmsCode(code: (String) -> String) {
        waitFor("the login screen") { screen() is AuthorizeFragment && screen()!!.isResumed }
        view<View>(R.id.btnChangeAuthType).performClick()
        view<InputTextTwoButtons>(R.id.tilPhone).text = "+375 (29) 123-45-67"
        view<View>(R.id.btnAuth).performClick()
        waitFor("the code entry screen") {
            screen() is BlankFragment && screen()!!.view?.let { v -> views(v).any { it is EditText } } == true
        }
        // the login screen's progress ends half a second after the code screen opens, before a code is typed
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val page = screen()!!.requireView()
        views(page).filterIsInstance<EditText>().first().setText(code(server.data().smsCode(phone)))
        views(page).first { it is TextView && it !is EditText && it.text.toString() == "Log in" }.performClick()
    }

    @Test
    fun rightSmsCodeLogsIn() {
        // a device without a fingerprint sensor: the set-up offers no fingerprint
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        start()
        enterSmsCode { it }

        waitFor("a session") { server.data().sessionPhone(prefs.getString("session_id", "")) == phone }
        waitFor("the PIN set-up") { screen() is PincodeCheckFragment }
        // a new PIN twice, then the set-up closes onto Home
        val keys = intArrayOf(R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4)
        repeat(2) { "1234".forEach { view<View>(keys[it - '0']).performClick() }; ShadowLooper.idleMainLooper() }
        waitFor("Home") { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); screen() is HomeFragment }
        assertEquals("1234", prefs.getString("local_pin", ""))
    }

    @Test
    fun wrongSmsCodeIsRefused() {
        start()
        enterSmsCode { if (it == "0000") "1111" else "0000" }

        waitFor("the screen's message") { ShadowToast.getLatestToast() != null }
        assertTrue(screen() is BlankFragment)
        assertEquals("", prefs.getString("session_id", ""))
    }

    @Test
    fun logOutFromMoreClosesSessionAndShowsLogin() {
        val session = server.data().openSession(phone)
        prefs.edit().putString("session_id", session).putString("user_authorized", "1")
            .putString("phone", phone).putString("local_account", phone).commit()
        start()
        waitFor("the bottom menu") {
            activity.get().findViewById<BottomNavigationView>(R.id.bnView).menu.findItem(R.id.menu_other) != null
        }
        activity.get().findViewById<BottomNavigationView>(R.id.bnView).menu
            .performIdentifierAction(R.id.menu_other, 0)
        waitFor("More") { screen() is MoreFragment && screen()!!.isResumed }

        view<View>(R.id.ovLogout).performClick()

        waitFor("the login screen") { screen() is AuthorizeFragment }
        assertNull(server.data().sessionPhone(session))
        assertEquals("", prefs.getString("session_id", ""))
        assertEquals("0", prefs.getString("user_authorized", ""))
    }
}
