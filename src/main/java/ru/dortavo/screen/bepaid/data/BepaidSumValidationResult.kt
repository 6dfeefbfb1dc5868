/*
 * Enum of amount-check outcomes; each failure holds a message string resource id, while VALID
 * leaves titleId null.
 */
package ru.dortavo.screen.bepaid.data

import by.mts.client.R

enum class BepaidSumValidationResult(val titleId: Int? = null) {
    EMPTY(titleId = R.string.bepaid_amount_error_empty),
    SUM_NOT_VALID(titleId = R.string.bepaid_amount_error),
    VALID
}
