/*
 * Drives the autopayment screens through the running app, reached from Home's top-up dialog. Each
 * test logs a subscriber in, works the list, form, details and card screens by clicks, and then
 * checks two things: what the screens show and what the server's stored subscriber record holds.
 * The helpers read row texts from the RecyclerViews' laid-out children. They copy stored JSON
 * arrays under the data root's lock, so assertions compare snapshots. openAddCard and
 * payOnCardForm must run in that order: the first leaves the card payment screen holding an
 * amount, and the second continues from there through the payment SDK's card form.
 */
package ru.dortavo.screen.autopayment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.melvizo.mobilepayments.ui.CardFormActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.screen.RunningApp
import ru.dortavo.screen.bepaid.BepaidFragment
import ru.dortavo.screen.autopayment.cadrdetail.AutopaymentCardDetailFragment
import ru.dortavo.screen.autopayment.cards.AutopaymentCardsFragment
import ru.dortavo.screen.autopayment.details.AutoPaymentDetailsFragment
import ru.dortavo.screen.autopayment.main.AutoPaymentFragment
import ru.dortavo.screen.autopayment.modify.AutopaymentModifyFragment
import ru.dortavo.screen.payment.chooseInBottomDialog
import ru.dortavo.screen.payment.chooseTopUpMethod

/**
 * Autopayments and saved cards (job 12) from Home's top-up dialog: 15008 lists them (ds 232),
 * 15009 creates, changes and deletes one (p 235, 237, 236), 15011 shows one (p 233, ds 234),
 * 15010 and 15012 rename and delete a card (ds 229, p 230, 231); the replacement server keeps
 * the changes.
 */
@RunWith(RobolectricTestRunner::class)
class AutoPaymentTest {

    /**
     * A fresh RunningApp per test; every helper goes through it for the activity, the screen in
     * front, waiting and the server's data.
     */
    @get:Rule
    val run = RunningApp()

    /**
     * Reads tvTitle from each laid-out child in order, so callers wait for the expected row count
     * before comparing.
     */
    private fun titles(list: Int): List<String> {
        val rows = run.view<RecyclerView>(list)
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
    }

    /**
     * Like titles, but reads tvCardName from the saved-card list.
     */
    private fun cardNames(): List<String> {
        val rows = run.view<RecyclerView>(R.id.rvCards)
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvCardName).text.toString() }
    }

    /**
     * All tests here except the card-adding one run as ANNA.
     */
    private fun stored(name: String): List<JsonObject> = storedOf(ANNA, name)

    /**
     * Locks the data root so the read does not overlap a change to the subscriber, and deep-copies
     * each element so later server changes leave the result alone; a missing array gives an empty
     * list.
     */
    private fun storedOf(phone: String, name: String): List<JsonObject> = synchronized(run.server.data().root()) {
        run.subscriber(phone).getAsJsonArray(name)?.map { it.asJsonObject.deepCopy() }.orEmpty()
    }

    /**
     * The list fills after the screen appears, so this waits for at least one row; ANNA starts
     * with one stored autopayment.
     */
    private fun openList(): List<String> {
        run.startLoggedIn(ANNA)
        run.chooseTopUpMethod(R.string.autopayment_dialog_title)
        run.waitFor { run.screen() is AutoPaymentFragment && run.view<RecyclerView>(R.id.rvPaymentsList).childCount > 0 }
        return titles(R.id.rvPaymentsList)
    }

    /** The list's "connect" button and the by-balance choice: a new autopayment's form. */
    private fun openNewByBalanceForm() {
        // Called only for its navigation and wait; the titles are not needed.
        openList()
        run.view<View>(R.id.btnPlug).performClick()
        // The bottom dialog's by-balance option leads to the form for a new autopayment.
        run.chooseInBottomDialog(R.string.autopayment_bottom_dialog_balance)
        run.waitFor { run.screen() is AutopaymentModifyFragment }
    }

    @Test
    fun createdAutopaymentIsListed() {
        openNewByBalanceForm()
        run.view<InputTextTwoButtons>(R.id.tilPaymentTitle).setText("Keep me online")
        run.view<InputTextTwoButtons>(R.id.tilSum).setText("15")
        run.view<InputTextTwoButtons>(R.id.tilBalanceLimitSum).setText("3")
        run.view<View>(R.id.btnApplyAutopay).performClick()

        // Waits until the app is back on the list and the new entry has appeared as a second row.
        run.waitFor { run.screen() is AutoPaymentFragment && titles(R.id.rvPaymentsList).size == 2 }
        assertEquals(listOf("Top-up when the balance is low", "Keep me online"), titles(R.id.rvPaymentsList))
        // Index 1 is the new entry, stored after the existing one.
        val created = stored("autopayments")[1]
        // Compared as doubles so that integer and decimal JSON numbers match; amount and
        // balanceLimit are the typed 15 and 3.
        assertEquals(listOf(2.0, 15.0, 3.0, 1.0), listOf("type", "amount", "balanceLimit", "cardId").map { created[it].asDouble })
    }

    @Test
    fun autopaymentIsChangedThenDeleted() {
        openList()
        // The first row is ANNA's existing autopayment.
        run.tap(run.view<RecyclerView>(R.id.rvPaymentsList).getChildAt(0))
        // A lambda, so each call reads the text again as it changes.
        val description = { run.view<TextView>(R.id.tvDescription).text.toString() }
        run.waitFor { run.screen() is AutoPaymentDetailsFragment && description().isNotEmpty() }
        // Amounts show a comma decimal separator, so a limit of 2 reads "2,00 BYN".
        assertEquals("The card pays the amount when the balance falls below 2,00 BYN", description())

        run.view<View>(R.id.ivEdit).performClick()
        // Waits for the stored sum 10 to fill the form as "10,00" before the limit is typed, so
        // the edit follows the loading.
        run.waitFor { run.screen() is AutopaymentModifyFragment && run.view<InputTextTwoButtons>(R.id.tilSum).text.toString() == "10,00" }
        run.view<InputTextTwoButtons>(R.id.tilBalanceLimitSum).setText("4")
        run.view<View>(R.id.btnApplyAutopay).performClick()
        // After saving, the app returns to the details, whose text now ends with the new limit.
        run.waitFor { run.screen() is AutoPaymentDetailsFragment && description().endsWith("below 4,00 BYN") }
        // The same entry at index 0 now holds the limit 4.
        assertEquals(4.0, stored("autopayments")[0]["balanceLimit"].asDouble, 0.0)

        run.tap(run.view<View>(R.id.ivEdit))
        run.waitFor { run.screen() is AutopaymentModifyFragment }
        run.view<View>(R.id.btnDeleteAutoPayment).performClick()
        run.confirmDialog()
        // An empty list is hidden (GONE) rather than shown with no rows.
        run.waitFor { run.screen() is AutoPaymentFragment && run.view<RecyclerView>(R.id.rvPaymentsList).visibility == View.GONE }
        assertEquals(emptyList<JsonObject>(), stored("autopayments"))
    }

    @Test
    fun savedCardIsRenamedThenDeleted() {
        // The saved cards are reached from the new-autopayment form's "all cards" link.
        openNewByBalanceForm()
        run.view<View>(R.id.tvAllCardsTitle).performClick()
        // ANNA has two stored cards.
        run.waitFor { run.screen() is AutopaymentCardsFragment && cardNames().size == 2 }
        assertEquals(listOf("Salary card", "Travel card"), cardNames())

        val name = { run.view<InputTextTwoButtons>(R.id.tilName).text.toString() }
        // Opens the second card, "Travel card".
        run.view<RecyclerView>(R.id.rvCards).getChildAt(1).performClick()
        run.waitFor { run.screen() is AutopaymentCardDetailFragment && name() == "Travel card" }
        run.view<InputTextTwoButtons>(R.id.tilName).setText("Holiday card")
        run.view<View>(R.id.btnSaveCard).performClick()
        // The rename keeps the card's place in the list.
        run.waitFor { run.screen() is AutopaymentCardsFragment && cardNames() == listOf("Salary card", "Holiday card") }

        // The list takes one card click in 500 ms (real time); the rename may come back sooner.
        run.tap(run.view<RecyclerView>(R.id.rvCards).getChildAt(0))
        run.waitFor { run.screen() is AutopaymentCardDetailFragment && name() == "Salary card" }
        // Deletes "Salary card" after the confirmation dialog.
        run.view<View>(R.id.btnDeleteCard).performClick()
        run.confirmDialog()
        run.waitFor { run.screen() is AutopaymentCardsFragment && cardNames() == listOf("Holiday card") }
        // The card's autopayment went with it.
        assertEquals(listOf("Holiday card"), stored("cards").map { it["title"].asString })
        assertEquals(emptyList<JsonObject>(), stored("autopayments"))
    }

    @Test
    fun sumAboveTheLimitIsRefusedBeforeSaving() {
        // 1000 is outside the range that the error message names (1 to 500), so the form refuses
        // it before any request.
        openNewByBalanceForm()
        val sum = run.view<InputTextTwoButtons>(R.id.tilSum)
        sum.setText("1000")
        run.view<InputTextTwoButtons>(R.id.tilBalanceLimitSum).setText("3")
        run.view<View>(R.id.btnApplyAutopay).performClick()
        run.waitFor { sum.error?.isNotEmpty() == true }
        // The string's arguments are the minimum and maximum it shows.
        assertEquals(run.activity.getString(R.string.autopay_scheduler_sum_empty, 1f, 500f), sum.error.toString())
        // Storage still holds only the initial autopayment, and the form stays open.
        assertEquals(1, stored("autopayments").size)
        assertEquals(true, run.screen() is AutopaymentModifyFragment)
    }

    /** Pavel has no card: "add a card" opens the card payment (1032) for autopayments. */
    private fun openAddCard() {
        // PAVEL has no stored card, so the list shows the connect button instead of rows.
        run.startLoggedIn(PAVEL)
        run.chooseTopUpMethod(R.string.autopayment_dialog_title)
        run.waitFor { run.screen() is AutoPaymentFragment && run.view<View>(R.id.btnPlug).isShown }
        run.view<View>(R.id.btnPlug).performClick()
        // Confirms the dialog that offers to add a card.
        run.confirmDialog()
        run.waitFor { run.screen() is BepaidFragment }
        // The card payment gets an amount of 1.
        run.view<InputTextTwoButtons>(R.id.tilAmount).setText("1")
    }

    /** Pays: the payment terms, then the card on the card form of the payment SDK. */
    private fun payOnCardForm() {
        run.view<View>(R.id.btnPaid).performClick()
        run.confirmDialog()
        // Filled inside waitFor once the app starts the SDK's activity; nextStartedActivity
        // consumes the intent, so it is taken once.
        lateinit var form: Intent
        run.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { form = it } != null }
        // Robolectric does not launch started activities by itself, so the SDK activity is built
        // from the captured intent and brought up with setup.
        val sdk = Robolectric.buildActivity(CardFormActivity::class.java, form).setup().get()
        lateinit var card: ViewGroup
        run.waitFor {
            // Returning false keeps waiting until the tagged bottom dialog has a view.
            card = sdk.supportFragmentManager.findFragmentByTag("CardFormBottomDialog")?.view as? ViewGroup ?: return@waitFor false
            true
        }
        // The form's number, expiry, CVC and holder fields, then its Pay button.
        listOf("4111111111111111", "1230", "123", "PAVEL SIDOROV").forEachIndexed { i, text ->
            (card.getChildAt(i) as TextInputLayout).editText!!.setText(text)
        }
        // The Pay button is the form layout's last child; it is clicked only after the form
        // enables it.
        val pay = card.getChildAt(card.childCount - 1)
        run.waitFor { pay.isEnabled }
        pay.performClick()
    }

    /**
     * The first attempt fails against the unpaid gateway and stores no card; the second, after
     * setPaid(true), stores it.
     */
    @Test
    fun addingACardTakesAPaidCardPayment() {
        openAddCard()
        payOnCardForm()
        run.waitFor { run.shown(run.activity.getString(R.string.bepaid_failure)) }
        assertEquals(0, storedOf(PAVEL, "cards").size)

        run.gateway.setPaid(true)
        // Lets the click throttle on btnPaid pass before the second attempt.
        run.afterClickThrottle()
        payOnCardForm()
        run.waitFor { run.screen() is AutoPaymentFragment }
        // The stored card keeps the number's first six and last four digits: 4111111111111111
        // gives "411111******1111".
        assertEquals(listOf("411111******1111"), storedOf(PAVEL, "cards").map { it["bin"].asString })
    }

    /**
     * The subscribers' phone numbers, which key both the login and their records in the server
     * data.
     */
    companion object {
        private const val PAVEL = "375447654321"
        private const val ANNA = "375291234567"
    }
}
