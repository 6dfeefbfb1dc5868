/*
 * Runs the linked-accounts flow against the replacement server with the subscriber anna logged in:
 * the toolbar avatar on Home opens the accounts list, and its add row leads to the add-account
 * form. One test links pavel, switches back to anna and unlinks pavel; the other shows that a
 * wrong password is refused without linking anything or switching the session. Home's balance
 * tells the tests whose session is active, since the two subscribers have different stored
 * balances.
 */
package ru.dortavo.screen.accounts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.accountadd.AccountAddFragment
import ru.dortavo.screen.home.HomeFragment

/**
 * Job 27 from the program's start: Home's avatar opens the accounts screen 15002, whose "add" row
 * opens 2416; the replacement server links, switches and unlinks the accounts of the session.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {

    private val anna = "375291234567"
    private val pavel = "375447654321"
    @get:Rule
    val run = RunningApp()
    private val app get() = run.app
    private val server get() = run.server

    @Before
    fun setUp() {
        // Anna as a finished login leaves her (session cookies, the login's own account)
        app.getSharedPreferences("preferences", 0).edit().putString("local_account", anna).commit()
        // local_account is written before startLoggedIn, so the activity starts with anna already
        // known as the login's own account.
        run.startLoggedIn(anna)
    }

    /** Home's balance, or "" while another screen shows. */
    private fun balance(): String = (run.screen() as? HomeFragment)?.view
        ?.findViewById<View>(R.id.header)?.findViewById<TextView>(R.id.tvBalance)?.text?.toString() ?: ""

    /**
     * Waits for Home so that the toolbar's clMain belongs to the resumed screen, then waits for a
     * shown list with at least one row so that row lookups see bound children.
     */
    private fun openAccounts(): RecyclerView {
        run.waitFor("Home") { run.screen() is HomeFragment }
        run.tap(run.view<View>(R.id.toolbar).findViewById(R.id.clMain))
        run.waitFor("the accounts list") {
            (run.screen() as? AccountsFragment)?.view?.findViewById<RecyclerView>(R.id.rvAccounts)?.let { it.isShown && it.childCount > 0 }
        }
        return run.view(R.id.rvAccounts)
    }

    /** The account rows' names, then the "add" row's title. */
    private fun RecyclerView.rows(): List<String> = (0 until childCount).map {
        // Account rows show their name in tvTop, while the add row has only tvTitle, so the elvis
        // falls back to it.
        val row = getChildAt(it)
        (row.findViewById<TextView>(R.id.tvTop) ?: row.findViewById(R.id.tvTitle)).text.toString()
    }

    private fun addAccount(phone: String, password: String) {
        val list = openAccounts()
        // The add row is found by its visible title, the profile_add string.
        run.tap(run.row(list, app.getString(R.string.profile_add))!!)
        run.waitFor("the add screen") { run.screen() is AccountAddFragment }
        // The phone is typed with its mask; the later wait for pavel's balance shows that it names
        // the same subscriber as pavel.
        run.view<InputTextTwoButtons>(R.id.tilPhone).text = phone
        run.view<InputTextTwoButtons>(R.id.tilPassword).text = password
        run.view<View>(R.id.btnAuth).performClick()
    }

    @Test
    fun addSwitchAndDeleteAnAccount() {
        // 12,50 is anna's balance as Home formats it; waiting for it confirms that the first
        // session has loaded.
        run.waitFor("Anna's Home") { balance() == "12,50" }
        addAccount("+375 (44) 765-43-21", "secret2")
        // After a successful link, Home shows pavel's balance of -1,20, so the session has moved
        // to the new account.
        run.waitFor("Pavel's Home") { balance() == "-1,20" }

        val list = openAccounts()
        // The active account is listed first, then the other account, then the add row.
        assertEquals(listOf("Pavel Sidorov", "Anna Kovalenko", app.getString(R.string.profile_add)), list.rows())
        run.tap(run.row(list, "Anna Kovalenko")!!)
        run.waitFor("Anna's Home again") { balance() == "12,50" }
        assertEquals(anna, run.sessionPhone())

        val accounts = openAccounts()
        // The edit toggle btnSaveEdit is tapped before the row's ivDelete button is used.
        run.tap(run.activity.findViewById(R.id.btnSaveEdit))
        run.tap(run.row(accounts, "Pavel Sidorov")!!.findViewById(R.id.ivDelete))
        run.confirmDialog()
        // The expected list holds only anna's row, with no add row.
        run.waitFor("Pavel's row gone") { accounts.rows() == listOf("Anna Kovalenko") }
        // The unlink is also checked on the server: anna's stored accounts array is empty again.
        assertEquals(0, run.subscriber(anna).getAsJsonArray("accounts").size())
    }

    @Test
    fun wrongPasswordOnAddIsRefused() {
        run.waitFor("Anna's Home") { balance() == "12,50" }
        addAccount("+375 (44) 765-43-21", "wrong")

        // The error is read from the add form's password field, found through the activity because
        // the add form is still the screen.
        val password = run.activity.findViewById<InputTextTwoButtons>(R.id.tilPassword)
        run.waitFor("the password marked") { !password.error.isNullOrEmpty() }
        assertEquals(app.getString(R.string.authorized_pass_error), password.error.toString())
        // Nothing was linked, and the session still belongs to anna.
        assertTrue(run.subscriber(anna).getAsJsonArray("accounts").size() == 0)
        assertEquals(anna, run.sessionPhone())
    }
}
