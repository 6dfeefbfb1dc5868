package ru.dortavo.screen.accounts

import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.mymts.MainActivity
import ru.dortavo.screen.accountadd.AccountAddFragment
import ru.dortavo.screen.home.HomeFragment
import ru.dortavo.replacementserver.ReplacementServer

/**
 * Job 27 from the program's start: Home's avatar opens the accounts screen 15002, whose "add" row
 * opens 2416; the replacement server links, switches and unlinks the accounts of the session.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {

    private val anna = "375291234567"
    private val pavel = "375447654321"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ReplacementServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Anna as a finished login leaves her (session cookies, the login's own account)
        app.getSharedPreferences("preferences", 0).edit()
            .putString("tutorial_passed", "1")
            .putString("session_id", server.data().openSession(anna))
            .putString("user_authorized", "1")
            .putString("phone", anna)
            .putString("local_account", anna)
            .commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        System.clearProperty("ws.url")
        server.stop(1000)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        for (i in 0 until 150) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Lets both clocks pass the screens' click throttles (the looper's and Rx's) before a tap. */
    private fun tap(view: View) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        Thread.sleep(1100)
        view.performClick()
    }

    private fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.main_fragment)

    /** Home's balance, or "" while another screen shows. */
    private fun balance(): String = (screen() as? HomeFragment)?.view
        ?.findViewById<View>(R.id.header)?.findViewById<TextView>(R.id.tvBalance)?.text?.toString() ?: ""

    private fun openAccounts(): RecyclerView {
        waitFor("Home") { screen() is HomeFragment && screen()!!.isResumed }
        tap(screen()!!.requireView().findViewById<View>(R.id.toolbar).findViewById(R.id.clMain))
        waitFor("the accounts list") {
            (screen() as? AccountsFragment)?.view?.findViewById<RecyclerView>(R.id.rvAccounts)?.let { it.isShown && it.childCount > 0 } == true
        }
        return screen()!!.requireView().findViewById(R.id.rvAccounts)
    }

    /** The account rows' names, then the "add" row's title. */
    private fun RecyclerView.rows(): List<String> = (0 until childCount).map {
        val row = getChildAt(it)
        (row.findViewById<TextView>(R.id.tvTop) ?: row.findViewById(R.id.tvTitle)).text.toString()
    }

    private fun RecyclerView.row(name: String): View = getChildAt(rows().indexOf(name))

    private fun addAccount(phone: String, password: String) {
        val list = openAccounts()
        tap(list.row(app.getString(R.string.profile_add)))
        waitFor("the add screen") { screen() is AccountAddFragment && screen()!!.isResumed }
        val page = screen()!!.requireView()
        page.findViewById<InputTextTwoButtons>(R.id.tilPhone).text = phone
        page.findViewById<InputTextTwoButtons>(R.id.tilPassword).text = password
        page.findViewById<View>(R.id.btnAuth).performClick()
    }

    @Test
    fun addSwitchAndDeleteAnAccount() {
        waitFor("Anna's Home") { balance() == "12,50" }
        addAccount("+375 (44) 765-43-21", "secret2")
        waitFor("Pavel's Home") { balance() == "-1,20" }

        val list = openAccounts()
        assertEquals(listOf("Pavel Sidorov", "Anna Kovalenko", app.getString(R.string.profile_add)), list.rows())
        tap(list.row("Anna Kovalenko"))
        waitFor("Anna's Home again") { balance() == "12,50" }
        assertEquals(anna, server.data().sessionPhone(app.getSharedPreferences("preferences", 0).getString("session_id", "")))

        val accounts = openAccounts()
        tap(activity.findViewById(R.id.btnSaveEdit))
        tap(accounts.row("Pavel Sidorov").findViewById(R.id.ivDelete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("Pavel's row gone") { accounts.rows() == listOf("Anna Kovalenko") }
        assertEquals(0, server.data().subscriber(anna)!!.getAsJsonArray("accounts").size())
    }

    @Test
    fun wrongPasswordOnAddIsRefused() {
        waitFor("Anna's Home") { balance() == "12,50" }
        addAccount("+375 (44) 765-43-21", "wrong")

        val password = activity.findViewById<InputTextTwoButtons>(R.id.tilPassword)
        waitFor("the password marked") { !password.error.isNullOrEmpty() }
        assertEquals(app.getString(R.string.authorized_pass_error), password.error.toString())
        assertTrue(server.data().subscriber(anna)!!.getAsJsonArray("accounts").size() == 0)
        assertEquals(anna, server.data().sessionPhone(app.getSharedPreferences("preferences", 0).getString("session_id", "")))
    }
}
