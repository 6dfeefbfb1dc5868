package ru.dortavo.screen.shareBalance.domain

import by.mts.client.R
import ru.dortavo.components.fragment.dialogs.data.DialogMsg
import ru.dortavo.components.fragment.dialogs.data.IDialogMsg

/**
 * Result of checking one field of the form. Each value carries the message for the phone field
 * and for the sum field where it applies; VALID has none, so both are null.
 */
enum class ValidationItemResult(val phone: IDialogMsg? = null, val sum: IDialogMsg? = null) {
    EMPTY(
        phone = DialogMsg(descriptionRes = R.string.share_balance_phone_empty),
        sum = DialogMsg(descriptionRes = R.string.share_balance_sum_empty)
    ),
    WRONG_FORMAT(
        phone = DialogMsg(descriptionRes = R.string.share_balance_phone_wrong_format),
        sum = DialogMsg(descriptionRes = R.string.share_balance_sum_wrong_format)
    ),
    PHONE_SAME_AS_LOCAL(
        phone = DialogMsg(descriptionRes = R.string.share_balance_phone_same_as_local)
    ),
    WRONG_SUM_LESS(
        sum = DialogMsg(descriptionRes = R.string.share_balance_sum_less)
    ),
    WRONG_SUM_MORE(
        sum = DialogMsg(descriptionRes = R.string.share_balance_sum_more)
    ),
    WRONG_SUM_FORMAT(
        sum = DialogMsg(descriptionRes = R.string.share_balance_sum_wrong_format)
    ),
    VALID()
}
