package ru.dortavo.mymts

import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import by.mts.client.R
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.replacementserver.ReplacementServer
import ru.dortavo.screen.authorize.phone.AuthorizeFragment
import ru.dortavo.screen.home.HomeFragment

/**
 * Job 0: the launcher activity picks the first screen from the stored state and ds 136 of the
 * replacement server: the login screen without a session, Home with a session the server accepts.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    private lateinit var server: ReplacementServer
    private var activity: ActivityController<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val preferences get() = app.getSharedPreferences("preferences", 0)

    @Before
    fun startServer() {
        server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a17e0f3c0ffee01")
        preferences.edit().putString("tutorial_passed", "1").commit()
    }

    @After
    fun stopServer() {
        activity?.pause()?.stop()?.destroy()
        server.stop(1000)
        System.clearProperty("ws.url")
    }

    @Test
    fun withoutSessionShowsLogin() {
        val screen = start() as AuthorizeFragment

        val view = screen.requireView()
        assertTrue(view.findViewById<View>(R.id.tilPhone).isShown)
        assertTrue(view.findViewById<View>(R.id.tilPassword).isShown)
        assertTrue(view.findViewById<View>(R.id.btnAuth).isShown)
        assertEquals(View.GONE, bottomMenu().visibility)
    }

    @Test
    fun withStoredSessionShowsHomeWithMenu() {
        val phone = "375291234567"
        preferences.edit()
            .putString("session_id", server.data().openSession(phone))
            .putString("user_authorized", "1")
            .putString("phone", phone)
            .commit()

        start() as HomeFragment

        assertEquals(View.VISIBLE, bottomMenu().visibility)
        assertTrue(bottomMenu().menu.size() > 0)
    }

    /** Creates MainActivity as Android does and waits until a screen is in its container. */
    private fun start(): Fragment {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { activity = it }
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            controller.get().supportFragmentManager.findFragmentById(R.id.main_fragment)
                ?.takeIf { it.isResumed }
                ?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no screen shown")
    }

    private fun bottomMenu(): BottomNavigationView = activity!!.get().findViewById(R.id.bnView)
}
