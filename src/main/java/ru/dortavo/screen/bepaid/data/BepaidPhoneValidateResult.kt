/*
 * Enum of phone-check outcomes; each failure holds a message string resource id, while VALID
 * leaves titleId null.
 */
package ru.dortavo.screen.bepaid.data

import by.mts.client.R

enum class BepaidPhoneValidateResult(val titleId: Int? = null) {
    EMPTY(titleId = R.string.bepaid_phone_empty),
    PHONE_NOT_VALID(titleId = R.string.bepaid_phone_error),
    VALID
}
