/*
 * Per-field validation outcome carrying string resource ids for the phone and password error
 * messages; VALID carries null for both.
 */
package ru.dortavo.screen.registration.domain

import by.mts.client.R

enum class ValidationItemResult(val phone: Int? = null, val password: Int? = null) {

    EMPTY(
        phone = R.string.regitration_error_empty_phone,
        password = R.string.regitration_error_empty_pass
    ),
    WRONG_FORMAT(
        phone = R.string.regitration_error_incorrect_phone,
        password = R.string.regitration_error_incorrect_pass
    ),
    VALID()
}
