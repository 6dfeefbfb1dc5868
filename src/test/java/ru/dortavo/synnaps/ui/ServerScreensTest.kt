package ru.dortavo.synnaps.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import by.mts.client.R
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
import ru.dortavo.mymts.MainActivity
import ru.dortavo.replacementserver.ReplacementServer
import ru.dortavo.screen.authorize.phone.AuthorizeFragment
import ru.dortavo.screen.settings.email.EmailFragment

/**
 * Jobs 1 and 39: server-built screens (BlankFragment) opened from the app's start show the
 * replacement server's Element and datasets, and their buttons run the element's actions.
 */
@RunWith(RobolectricTestRunner::class)
class ServerScreensTest {

    private lateinit var server: ReplacementServer
    private var activity: ActivityController<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val preferences get() = app.getSharedPreferences("preferences", 0)

    @Before
    fun startServer() {
        server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a17e0f3c0ffee01")
    }

    @After
    fun stopServer() {
        activity?.pause()?.stop()?.destroy()
        server.stop(1000)
        System.clearProperty("ws.url")
    }

    @Test
    fun firstStartShowsOnboardingSlidesAndEndsOnLogin() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val onboarding = waitFor { (screen() as? BlankFragment)?.takeIf { texts(it).contains("Your balance at a glance") } }
        val pager = waitFor { find(onboarding.requireView(), ViewPager::class.java) }
        assertEquals(3, pager.adapter!!.count)
        pager.currentItem = 2
        val start = waitFor { textView(onboarding.requireView(), "Start") }
        start.performClick()

        waitFor { screen() as? AuthorizeFragment }
        assertEquals("1", preferences.getString("tutorial_passed", null))
    }

    @Test
    fun settingsByDeepLinkShowsItsDataAndOpensChangeEmail() {
        val phone = "375291234567"
        preferences.edit()
            .putString("tutorial_passed", "1")
            .putString("session_id", server.data().openSession(phone))
            .putString("user_authorized", "1")
            .putString("phone", phone)
            .commit()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mts-by://2851"))
        activity = Robolectric.buildActivity(MainActivity::class.java, link).setup()

        val settings = waitFor { (screen() as? BlankFragment)?.takeIf { texts(it).contains("Change e-mail") } }
        assertEquals(listOf("Settings", "Change e-mail", "Change password", "Language", "Terms of use"), texts(settings))
        textView(settings.requireView(), "Change e-mail")!!.performClick()

        waitFor { screen() as? EmailFragment }
    }

    private fun screen(): Fragment? =
        activity!!.get().supportFragmentManager.findFragmentById(R.id.main_fragment)?.takeIf { it.isResumed }

    private fun <T> waitFor(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("not shown")
    }

    private fun texts(fragment: Fragment): List<String> {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view is TextView && view.isShown && view.text.isNotEmpty()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        fragment.view?.let { collect(it) }
        return texts
    }

    private fun textView(view: View, text: String): TextView? =
        if (view is TextView && view.isShown && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { textView(g.getChildAt(it), text) } }

    private fun <T : View> find(view: View, type: Class<T>): T? =
        if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }
}
