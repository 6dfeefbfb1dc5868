/*
 * Pairs each send outcome, success or error, with an icon drawable id and a text string resource
 * id.
 */
package ru.dortavo.screen.wrongpaymenttransfer.data

import by.mts.client.R

enum class CompleteNotification(val icon: Int, val text: Int) {
    Success(R.drawable.ic_icon_success, R.string.wrong_payment_send_success),
    Error(R.drawable.ic_icon_warning, R.string.wrong_payment_send_error)
}
