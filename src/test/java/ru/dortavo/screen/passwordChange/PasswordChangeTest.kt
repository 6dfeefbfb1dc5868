package ru.dortavo.screen.passwordChange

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
import ru.dortavo.screen.authorize.phone.AuthorizeFragment
import ru.dortavo.screen.more.MoreFragment
import ru.dortavo.synnaps.ui.BlankFragment

/**
 * Job 29 from the program's start: a logged-in subscriber opens More, settings (server-built 2851)
 * and "Change password" (1794); the replacement server checks the old password (p 106) and keeps
 * the new one, with which the subscriber logs in after logging out.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordChangeTest {

    private val phone = "375291234567"
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("preferences", 0)
    private lateinit var server: ReplacementServer
    private lateinit var activity: ActivityController<MainActivity>

    @Before
    fun setUp() {
        server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        prefs.edit()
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

    private fun storedPassword() = synchronized(server.data().root()) { server.data().subscriber(phone)!!.get("password").asString }

    private fun change(old: String, new: String, repeated: String) {
        view<InputTextTwoButtons>(R.id.tilOldPassword).text = old
        view<InputTextTwoButtons>(R.id.tilNewPassword).text = new
        view<InputTextTwoButtons>(R.id.tilNewConfirmPassword).text = repeated
        view<View>(R.id.btnSavePassword).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun error(id: Int) = view<InputTextTwoButtons>(id).error?.toString()

    @Test
    fun wrongOldPasswordIsRefusedAndTheNewOneLogsIn() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val menu = activity.get().findViewById<BottomNavigationView>(R.id.bnView).menu
        waitFor("the bottom menu") { menu.findItem(R.id.menu_other) != null }
        menu.performIdentifierAction(R.id.menu_other, 0)
        waitFor("More") { screen() is MoreFragment }
        view<View>(R.id.ovSettings).performClick()
        waitFor("settings") { screen() is BlankFragment && screen()!!.view?.let { textView(it, "Change password") } != null }
        textView(screen()!!.requireView(), "Change password")!!.performClick()
        waitFor("change password") { screen() is PasswordChangeFragment }

        change("secret1", "newpass7", "newpass8")
        assertEquals(app.getString(R.string.password_change_not_equal), error(R.id.tilNewPassword))
        // the button takes one click a second (clicksThrottle)
        Thread.sleep(1100)
        change("wrong1", "newpass7", "newpass7")
        waitFor("the server's refusal") { error(R.id.tilOldPassword) == app.getString(R.string.error_description_1202) }
        assertEquals("secret1", storedPassword())
        Thread.sleep(1100)
        change("secret1", "newpass7", "newpass7")
        waitFor("settings again") { screen() is BlankFragment }
        assertEquals("newpass7", storedPassword())

        // log out from More and log in with the new password
        activity.get().onBackPressed()
        waitFor("More") { screen() is MoreFragment }
        view<View>(R.id.ovLogout).performClick()
        waitFor("the login screen") { screen() is AuthorizeFragment }
        view<InputTextTwoButtons>(R.id.tilPhone).text = "+375 (29) 123-45-67"
        view<InputTextTwoButtons>(R.id.tilPassword).text = "newpass7"
        view<View>(R.id.btnAuth).performClick()
        waitFor("a session") { server.data().sessionPhone(prefs.getString("session_id", "")) == phone }
    }
}
