package ru.dortavo.screen.applications

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.mymts.MainActivity
import ru.dortavo.replacementserver.ReplacementServer
import ru.dortavo.screen.more.MoreFragment

/**
 * Job 31 from the program's start: a logged-in subscriber opens More and "Other apps" (1516), which
 * lists the operator's apps of the replacement server's data (ds 213); a tap opens the app's store
 * link.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationsTest {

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

    @Test
    fun listsTheStoredAppsAndATapOpensItsStoreLink() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val menu = activity.get().findViewById<BottomNavigationView>(R.id.bnView).menu
        waitFor("the bottom menu") { menu.findItem(R.id.menu_other) != null }
        menu.performIdentifierAction(R.id.menu_other, 0)
        waitFor("More") { screen() is MoreFragment }
        screen()!!.requireView().findViewById<View>(R.id.ovOtherApps).performClick()
        waitFor("the apps") { (screen() as? ApplicationsFragment)?.view?.findViewById<RecyclerView>(R.id.rvApps)?.childCount == 2 }

        val list = screen()!!.requireView().findViewById<RecyclerView>(R.id.rvApps)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.itemTitle).text.toString() }
        assertEquals(listOf("Operator TV", "Operator Music"), titles)
        // a row takes a click only after a second of the clock (clickThrottle)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        list.getChildAt(1).performClick()

        val started = shadowOf(activity.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=org.example.operator.music", started.dataString)
    }
}
