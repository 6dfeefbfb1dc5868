/*
 * Pairs each outcome of a send request with the drawable and string resource shown for it, so
 * callers pick icon and message from one value.
 */
package ru.dortavo.screen.authorize.sms

import androidx.annotation.DrawableRes
import by.mts.client.R

enum class SMSRequestResult(@DrawableRes val iconRes: Int, val messageRes: Int) {
    Success(R.drawable.ic_icon_success, R.string.wrong_payment_send_success),
    Error(R.drawable.ic_icon_warning, R.string.wrong_payment_send_error)
}
