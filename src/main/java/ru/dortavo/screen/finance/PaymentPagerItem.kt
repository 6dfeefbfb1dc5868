/*
 * Lists the payment pager entries in declaration order, each pairing a title string resource, an
 * icon drawable resource and a fixed integer screen id.
 */
package ru.dortavo.screen.finance

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import by.mts.client.R

enum class PaymentPagerItem(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int, val screenId: Int) {
    EXPENSES(R.string.expenses_title, R.drawable.ic_finance_last_payment, 1189),
    SHARE_PAYMENTS(R.string.share_payments, R.drawable.ic_finance_share_payment, 1054),
    HISTORY_PAYMENTS(R.string.history_payments, R.drawable.ic_finance_history_payment, 1209)
}
