/*
 * Defines three options, each pairing a title string resource and icon drawable with a numeric
 * screen id and an analytics event label.
 */
package ru.dortavo.screen.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import by.mts.client.R

enum class ReplenishmentTypes(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val screenId: Int,
    val metricaEvent: String
) {
    /**
     * The enum order sets ordinal() and the order of values().
     */
    BANK_CARD(R.string.payment_dialog_bank_card, R.drawable.ic_card, 1032, "Экран 'Оплата банковской картой'"),
    PROMISED_PAYMENT(R.string.promised_payment_title, R.drawable.ic_promised_payment, 1451, "Экран 'Обещанный платеж'"),
    AUTO_PAYMENT(R.string.autopayment_dialog_title, R.drawable.ic_autopayment, 15008, "Экран 'Автоплатеж'")
}
