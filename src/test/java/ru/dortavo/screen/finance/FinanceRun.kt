package ru.dortavo.screen.finance

import android.view.View
import android.widget.TextView
import by.mts.client.R
import ru.dortavo.screen.RunningApp

/** Logs the subscriber in as a finished login leaves it, starts the app and opens Finance of the bottom menu. */
fun RunningApp.openFinance(phone: String): FinanceFragment {
    startLoggedIn(phone)
    waitFor("Home") { screen() }
    activity.findViewById<View>(R.id.menu_finance).performClick()
    return waitFor("Finance's balance") {
        (screen() as? FinanceFragment)?.takeIf { it.requireView().findViewById<TextView>(R.id.tvBalance).text.isNotEmpty() }
    }
}
