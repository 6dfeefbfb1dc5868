/*
 * Robolectric tests of changing tariff. Each test starts logged in and waits until Home's tariff
 * caption is filled. openTariff goes from Home's tariff button to the second tab, opens every
 * group header, taps the tariff's card and stops on the details once the change button is ready.
 * The tests then press btnChange and answer the dialogs with pressDialogButton. Each one checks
 * the result in the UI and in the server's stored subscriber: its tariff id, agreements and
 * balance.
 */
package ru.dortavo.screen.tariffs

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.components.views.LoadingButton
import ru.dortavo.components.views.OptionView
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.numberAgreemens.NumberAgreementsFragment
import ru.dortavo.screen.tariffdetails.TariffDetailsFragment

/**
 * Job 20 from the program's start: a logged-in subscriber opens the tariffs (3262) from Home's
 * tariff button, a tariff's details (3129), and changes to it; agreements the change breaks are
 * shown on 15006 first; the replacement server refuses a change the balance does not cover.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeTariffTest {

    private val phone = "375291234567"
    @get:Rule
    val run = RunningApp()

    @Before
    fun start() {
        run.startLoggedIn(phone)
        run.waitFor("Home's tariff") { homeTariff() != "" }
    }

    /**
     * A missing view or caption gives "", which the start-up wait treats as not loaded yet.
     */
    private fun homeTariff(): String =
        run.activity.findViewById<OptionView?>(R.id.ovTariff)?.caption?.toString() ?: ""

    /**
     * This is null when no dialog has been shown or the latest one is already closed, so waitFor
     * keeps waiting.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Presses a button of the dialog that shows (the penalty question is the platform's AlertDialog). */
    private fun pressDialogButton(which: Int) {
        val dialog = dialog()!!
        // The AndroidX dialog is tried first, then the platform one; a dialog of neither kind
        // fails the cast.
        val button = (dialog as? androidx.appcompat.app.AlertDialog)?.getButton(which) ?: (dialog as android.app.AlertDialog).getButton(which)
        button.performClick()
        // Runs the click's queued work so that the next dialog or screen can appear.
        ShadowLooper.idleMainLooper()
    }

    private fun waitForTheChangeAccepted() =
        run.waitFor("the change to be accepted") { run.shown(run.app.getString(R.string.change_tariff_accepted)) }

    /** Home's tariff button, the "all" tab, the tariff's group, its card: the details of the tariff. */
    private fun openTariff(title: String) {
        run.tap(run.activity.findViewById(R.id.ovTariff))
        run.waitFor("the tariffs") { run.screen() is TariffsNewFragment && run.view<TabLayout>(R.id.tabLayout).tabCount == 2 }
        run.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val groups = run.waitFor("the tariff groups") { run.screen()?.view?.findViewById<RecyclerView>(R.id.rvTariff)?.takeIf { it.childCount > 0 } }
        // Every group's header is clicked, so the card can be reached whichever group the tariff
        // is in.
        for (i in 0 until groups.childCount) groups.getChildAt(i).findViewById<View>(R.id.header).performClick()
        run.waitFor("the tariff $title") { run.views(groups).any { it.id == R.id.tvTitleDetail && (it as TextView).text == title } }
        // The card is chosen by the texts inside it, and first fails if no card contains the
        // title.
        run.tap(run.views(groups).first { it.id == R.id.cardContainer && run.texts(it).contains(title) })
        run.waitFor("the details of $title") {
            // The details count as ready only when btnChange carries the change_tariff_to_this
            // text.
            run.screen() is TariffDetailsFragment && run.view<LoadingButton>(R.id.btnChange).text == run.app.getString(R.string.change_tariff_to_this)
        }
        assertEquals(title, run.view<androidx.appcompat.widget.Toolbar>(R.id.toolbarTariff).title)
    }

    @Test
    fun changedTariffShowsOnHome() {
        assertEquals("Smart 30", homeTariff())
        openTariff("Smart 50")
        run.tap(run.view(R.id.btnChange))
        run.waitFor("the confirmation") { dialog() }
        // The first positive press confirms the change; the second closes the dialog saying the
        // change was accepted.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitForTheChangeAccepted()
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)

        run.activity.onBackPressed()
        run.waitFor("the tariffs with the new one") {
            run.screen() is TariffsNewFragment &&
                run.screen()!!.view?.findViewById<View>(R.id.include)?.findViewById<TextView>(R.id.tvTitleDetail)?.text == "Smart 50"
        }
        run.activity.onBackPressed()
        // Home shows what it loaded when it was opened: the bottom menu opens it anew.
        run.openTab(R.id.menu_other)
        // The two bottom-menu taps come one after the other, so the click throttle is waited out
        // before the second tap.
        run.afterClickThrottle()
        run.openTab(R.id.menu_home)
        run.waitFor("Home with the new tariff") { homeTariff() == "Smart 50" }
        // the change cost 5.00 is paid from the balance
        assertEquals("7.50", run.stored(phone, "balance"))
    }

    @Test
    fun brokenAgreementsAreAcceptedOnTheAgreementsScreen() {
        openTariff("Basic")
        run.tap(run.view(R.id.btnChange))
        // The penalty question must be a platform AlertDialog, one of the two kinds
        // pressDialogButton can handle.
        run.waitFor("the penalty question") { dialog() is android.app.AlertDialog }
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Exactly one agreement row is expected: the installment one checked below.
        run.waitFor("the agreements") { run.screen() is NumberAgreementsFragment && run.view<RecyclerView>(R.id.rvItems).childCount == 1 }
        assertTrue(run.texts(run.view<View>(R.id.rvItems)).contains("Phone in installments"))

        run.tap(run.view(R.id.btnConfirm))
        waitForTheChangeAccepted()
        // Tariff 102 is now the subscriber's, and the broken agreement has been removed.
        assertEquals("102", run.subscriber(phone)["tariff"].asJsonObject["id"].asString)
        assertEquals(0, run.subscriber(phone)["agreements"].asJsonArray.size())
        // the change is free; the broken agreement's 4.00 is charged
        assertEquals("8.50", run.stored(phone, "balance"))
    }

    @Test
    fun changeTheBalanceDoesNotCoverIsRefused() {
        openTariff("Internet Max")
        run.tap(run.view(R.id.btnChange))
        run.waitFor("the confirmation") { dialog() }
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)

        run.waitFor("the refusal") { run.shown(run.app.getString(R.string.error_description_1450)) }
        assertEquals("101", run.subscriber(phone)["tariff"].asJsonObject["id"].asString)
        // This balance fits the other tests' figures: 12.50 − 5.00 = 7.50 after Smart 50, 12.50 −
        // 4.00 = 8.50 after Basic, and a refused change keeps 12.50.
        assertEquals("12.50", run.stored(phone, "balance"))
    }
}
