package ru.dortavo.screen.passwordChange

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
    @get:Rule
    val run = RunningApp()

    private fun change(old: String, new: String, repeated: String) {
        run.view<InputTextTwoButtons>(R.id.tilOldPassword).text = old
        run.view<InputTextTwoButtons>(R.id.tilNewPassword).text = new
        run.view<InputTextTwoButtons>(R.id.tilNewConfirmPassword).text = repeated
        run.view<View>(R.id.btnSavePassword).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** From the start, logged in: More, settings (server-built 2851), "Change password". */
    private fun openChangePassword() {
        run.startLoggedIn(phone)
        run.openTab(R.id.menu_other)
        run.waitFor("More") { run.screen() is MoreFragment }
        run.view<View>(R.id.ovSettings).performClick()
        run.waitFor("settings") { run.screen() is BlankFragment && run.screen()!!.view?.let { run.textView(it, "Change password") } != null }
        run.tapText("Change password")
        run.waitFor("change password") { run.screen() is PasswordChangeFragment }
    }

    // Each test clicks the screen's button once: it takes one click a second (clicksThrottle).

    @Test
    fun wrongOldPasswordIsRefused() {
        openChangePassword()
        change("wrong1", "newpass7", "newpass7")

        run.waitFor("the server's refusal") {
            run.view<InputTextTwoButtons>(R.id.tilOldPassword).error?.toString() == run.app.getString(R.string.error_description_1202)
        }
        assertEquals("secret1", run.stored(phone, "password"))
    }

    @Test
    fun newPasswordIsStoredAndLogsIn() {
        openChangePassword()
        change("secret1", "newpass7", "newpass7")
        run.waitFor("settings again") { run.screen() is BlankFragment }
        assertEquals("newpass7", run.stored(phone, "password"))

        // log out from More and log in with the new password
        run.activity.onBackPressed()
        run.waitFor("More") { run.screen() is MoreFragment }
        run.view<View>(R.id.ovLogout).performClick()
        run.waitFor("the login screen") { run.screen() is AuthorizeFragment }
        run.view<InputTextTwoButtons>(R.id.tilPhone).text = "+375 (29) 123-45-67"
        run.view<InputTextTwoButtons>(R.id.tilPassword).text = "newpass7"
        run.view<View>(R.id.btnAuth).performClick()
        run.waitFor("a session") {
            run.sessionPhone() == phone
        }
    }
}
