package ru.dortavo.screen.wrongpaymenttransfer.data

import by.mts.client.R

/**
 * Result of checking one field of the form. Each value carries a message string id per kind of
 * field; VALID has none, so all are null. The NOT_VALID amount message takes the minimum and
 * maximum amounts as format arguments.
 */
enum class ValidationItemResult(
    val phoneRes: Int? = null,
    val documentRes: Int? = null,
    val amountRes: Int? = null,
    val dateRes: Int? = null
) {
    EMPTY(
        phoneRes = R.string.wrong_payment_phone_empty,
        documentRes = R.string.wrong_payment_document_empty,
        amountRes = R.string.wrong_payment_amount_empty,
        dateRes = R.string.wrong_payment_date_empty
    ),
    NOT_VALID(
        phoneRes = R.string.wrong_payment_phone_not_valid,
        amountRes = R.string.wrong_payment_amount_not_valid,
        dateRes = R.string.wrong_payment_date_not_valid
    ),
    VALID()
}
