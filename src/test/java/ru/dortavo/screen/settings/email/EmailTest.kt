package ru.dortavo.screen.settings.email

import android.view.View
import by.mts.client.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.more.MoreFragment
import ru.dortavo.synnaps.ui.BlankFragment

/**
 * Job 28 from the program's start: a logged-in subscriber opens More, settings (server-built 2851)
 * and "Change e-mail" (1781); the e-mail goes to the replacement server (p 109), which keeps it,
 * and the profile (server-built 2901) shows it.
 */
@RunWith(RobolectricTestRunner::class)
class EmailTest {

    private val phone = "375291234567"
    @get:Rule
    val run = RunningApp()

    private fun shows(text: String) = run.screen()?.view?.let { run.textView(it, text) } != null

    private fun save(email: String) {
        run.view<InputTextTwoButtons>(R.id.tilEmail).text = email
        run.view<View>(R.id.btnSaveEmail).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** From the start, logged in: More, settings (server-built 2851), "Change e-mail". */
    private fun openChangeEmail() {
        run.startLoggedIn(phone)
        run.openTab(R.id.menu_other)
        run.waitFor("More") { run.screen() is MoreFragment }
        run.view<View>(R.id.ovSettings).performClick()
        run.waitFor("settings") { run.screen() is BlankFragment && shows("Change e-mail") }
        run.tapText("Change e-mail")
        run.waitFor("change e-mail") { run.screen() is EmailFragment }
    }

    // Each test clicks the screen's button once: it takes one click a second (clicksThrottle).

    @Test
    fun malformedEmailIsMarkedAndNotSent() {
        openChangeEmail()
        save("anna@")

        // the presenter's check answers on the main thread after the click
        run.waitFor("the field's message") { run.view<InputTextTwoButtons>(R.id.tilEmail).error?.toString() == run.app.getString(R.string.email_not_valid) }
        assertEquals("anna@example.com", run.stored(phone, "email"))
    }

    @Test
    fun emailIsStoredAndShownInProfile() {
        openChangeEmail()
        save("anna.k@example.org")
        run.waitFor("the stored e-mail") { run.stored(phone, "email") == "anna.k@example.org" }

        // back to More, then the profile
        run.activity.onBackPressed()
        run.waitFor("settings") { run.screen() is BlankFragment }
        run.activity.onBackPressed()
        run.waitFor("More") { run.screen() is MoreFragment }
        run.view<View>(R.id.ivEdit).performClick()
        run.waitFor("the profile with the new e-mail") { run.screen() is BlankFragment && shows("anna.k@example.org") }
    }
}
