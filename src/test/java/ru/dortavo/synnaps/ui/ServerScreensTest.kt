/*
 * Starts the app twice: once as a fresh install, and once logged in through a deep link. Each time
 * it waits for a server-built screen recognised by a text it shows, then clicks one of that
 * screen's views and checks which native screen follows. The onboarding test also checks the
 * preference that the last slide's button sets.
 */
package ru.dortavo.synnaps.ui

import android.content.Intent
import android.net.Uri
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.authorize.phone.AuthorizeFragment
import ru.dortavo.screen.settings.email.EmailFragment

/**
 * Jobs 1 and 39: server-built screens (BlankFragment) opened from the app's start show the
 * replacement server's Element and datasets, and their buttons run the element's actions.
 */
@RunWith(RobolectricTestRunner::class)
class ServerScreensTest {

    @get:Rule
    val run = RunningApp()
    private val preferences get() = run.app.getSharedPreferences("preferences", 0)

    @Test
    fun firstStartShowsOnboardingSlidesAndEndsOnLogin() {
        run.startActivity()
        // A BlankFragment alone is not enough, because it can be the current screen before its
        // element's texts show, so the wait also needs a known text.
        val onboarding = run.waitFor { (run.screen() as? BlankFragment)?.takeIf { "Your balance at a glance" in run.texts(it.requireView()) } }
        val pager = run.waitFor { run.views(onboarding.requireView()).filterIsInstance<ViewPager>().firstOrNull() }
        assertEquals(3, pager.adapter!!.count)
        // The Start button is on the third slide, which is index 2.
        pager.currentItem = 2
        val start = run.waitFor { run.textView(onboarding.requireView(), "Start") }
        start.performClick()

        run.waitFor { run.screen() as? AuthorizeFragment }
        assertEquals("1", preferences.getString("tutorial_passed", null))
    }

    @Test
    fun settingsByDeepLinkShowsItsDataAndOpensChangeEmail() {
        run.logIn("375291234567")
        run.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mts-by://2851")))

        val settings = run.waitFor { (run.screen() as? BlankFragment)?.takeIf { "Change e-mail" in run.texts(it.requireView()) } }
        // The list is compared in order, so it fixes both the dataset's entries and the order in
        // which their texts appear in the view tree.
        assertEquals(listOf("Settings", "Change e-mail", "Change password", "Change PIN code", "Turn off PIN code", "Language", "Terms of use"), run.texts(settings.requireView()))
        run.textView(settings.requireView(), "Change e-mail")!!.performClick()

        run.waitFor { run.screen() as? EmailFragment }
    }
}
