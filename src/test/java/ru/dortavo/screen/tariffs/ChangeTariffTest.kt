package ru.dortavo.screen.tariffs

import android.app.Dialog
import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.components.views.LoadingButton
import ru.dortavo.components.views.OptionView
import ru.dortavo.mymts.MainActivity
import ru.dortavo.replacementserver.ReplacementServer
import ru.dortavo.screen.numberAgreemens.NumberAgreementsFragment
import ru.dortavo.screen.tariffdetails.TariffDetailsFragment

/**
 * Job 20 from the program's start: a logged-in subscriber opens the tariffs (3262) from Home's
 * tariff button, a tariff's details (3129), and changes to it; agreements the change breaks are
 * shown on 15006 first; the replacement server refuses a change the balance does not cover.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeTariffTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ReplacementServer
    private lateinit var activity: ActivityController<MainActivity>

    @Before
    fun setUp() {
        server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
        System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @After
    fun tearDown() {
        System.clearProperty("ws.url")
        server.stop(1000)
    }

    private fun startOnHome(phone: String) {
        app.getSharedPreferences("preferences", 0).edit()
            .putString("tutorial_passed", "1")
            .putString("session_id", server.data().openSession(phone))
            .putString("user_authorized", "1")
            .putString("phone", phone)
            .commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("Home's tariff") { homeTariff() != "" }
    }

    private fun homeTariff(): String =
        activity.get().findViewById<OptionView?>(R.id.ovTariff)?.caption?.toString() ?: ""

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

    /** Taps count only a second after the last one (clickThrottle on the device's clock, clicksThrottle on the wall clock). */
    private fun tap(view: View) {
        Thread.sleep(1100)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        view.performClick()
    }

    private fun <T : View> view(id: Int): T = screen()!!.requireView().findViewById(id)

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun texts(root: View): List<String> = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun pressDialogButton(which: Int) {
        val dialog = dialog()!!
        val button = (dialog as? androidx.appcompat.app.AlertDialog)?.getButton(which) ?: (dialog as android.app.AlertDialog).getButton(which)
        button.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Home's tariff button, the "all" tab, the tariff's group, its card: the details of the tariff. */
    private fun openTariff(title: String) {
        tap(activity.get().findViewById(R.id.ovTariff))
        waitFor("the tariffs") { screen() is TariffsNewFragment && view<TabLayout>(R.id.tabLayout).tabCount == 2 }
        view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitFor("the tariff groups") { screen()!!.view?.findViewById<RecyclerView>(R.id.rvTariff)?.childCount ?: 0 > 0 }
        val groups = view<RecyclerView>(R.id.rvTariff)
        for (i in 0 until groups.childCount) groups.getChildAt(i).findViewById<View>(R.id.header).performClick()
        waitFor("the tariff $title") { views(groups).any { it.id == R.id.tvTitleDetail && (it as TextView).text == title } }
        tap(views(groups).first { it.id == R.id.cardContainer && texts(it).contains(title) })
        waitFor("the details of $title") {
            screen() is TariffDetailsFragment && view<LoadingButton>(R.id.btnChange).text == app.getString(R.string.change_tariff_to_this)
        }
        assertEquals(title, view<androidx.appcompat.widget.Toolbar>(R.id.toolbarTariff).title)
    }

    private fun subscriber(phone: String) = server.data().subscriber(phone)!!

    @Test
    fun changedTariffShowsOnHome() {
        startOnHome("375291234567")
        assertEquals("Smart 30", homeTariff())
        openTariff("Smart 50")
        tap(view(R.id.btnChange))
        waitFor("the confirmation") { dialog() != null }
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor("the change to be accepted") { dialog()?.let { texts(it.window!!.decorView) }?.contains(app.getString(R.string.change_tariff_accepted)) == true }
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)

        activity.get().onBackPressed()
        waitFor("the tariffs with the new one") {
            screen() is TariffsNewFragment &&
                screen()!!.view?.findViewById<View>(R.id.include)?.findViewById<TextView>(R.id.tvTitleDetail)?.text == "Smart 50"
        }
        activity.get().onBackPressed()
        // Home shows what it loaded when it was opened: the bottom menu opens it anew.
        val menu = activity.get().findViewById<BottomNavigationView>(R.id.bnView).menu
        menu.performIdentifierAction(R.id.menu_other, 0)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        menu.performIdentifierAction(R.id.menu_home, 0)
        waitFor("Home with the new tariff") { homeTariff() == "Smart 50" }
        // the change cost 5.00 is paid from the balance
        assertEquals("7.50", subscriber("375291234567")["balance"].asString)
    }

    @Test
    fun brokenAgreementsAreAcceptedOnTheAgreementsScreen() {
        val phone = "375291234567"
        startOnHome(phone)
        openTariff("Basic")
        tap(view(R.id.btnChange))
        waitFor("the penalty question") { dialog() is android.app.AlertDialog }
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor("the agreements") { screen() is NumberAgreementsFragment && view<RecyclerView>(R.id.rvItems).childCount == 1 }
        assertTrue(texts(view(R.id.rvItems)).contains("Phone in installments"))

        tap(view(R.id.btnConfirm))
        waitFor("the change to be accepted") { dialog()?.let { texts(it.window!!.decorView) }?.contains(app.getString(R.string.change_tariff_accepted)) == true }
        assertEquals("102", subscriber(phone)["tariff"].asJsonObject["id"].asString)
        assertEquals(0, subscriber(phone)["agreements"].asJsonArray.size())
        // the change is free; the broken agreement's 4.00 is charged
        assertEquals("8.50", subscriber(phone)["balance"].asString)
    }

    @Test
    fun changeTheBalanceDoesNotCoverIsRefused() {
        val phone = "375291234567"
        startOnHome(phone)
        openTariff("Internet Max")
        tap(view(R.id.btnChange))
        waitFor("the confirmation") { dialog() != null }
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)

        waitFor("the refusal") { dialog()?.let { texts(it.window!!.decorView) }?.contains(app.getString(R.string.error_description_1450)) == true }
        assertEquals("101", subscriber(phone)["tariff"].asJsonObject["id"].asString)
        assertEquals("12.50", subscriber(phone)["balance"].asString)
    }
}
