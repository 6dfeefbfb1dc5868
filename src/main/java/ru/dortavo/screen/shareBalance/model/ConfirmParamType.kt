/*
 * Kinds of confirmation row, each tied to a string resource for its title.
 */
package ru.dortavo.screen.shareBalance.model

import by.mts.client.R

enum class ConfirmParamType(val idRes: Int) {
    PHONE_FROM(R.string.share_balance_from_phone_title),
    PHONE_TO(R.string.share_balance_to_phone_title),
    SUM(R.string.share_balance_sum);
}
