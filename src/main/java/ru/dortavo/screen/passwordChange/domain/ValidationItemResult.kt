/*
 * Outcomes of a single field check, each carrying the string resource of the message to show for
 * each of the three fields.
 */
package ru.dortavo.screen.passwordChange.domain

import by.mts.client.R

/**
 * A null id means this outcome has no message for that field.
 */
enum class ValidationItemResult(
    val passwordOld: Int? = null,
    val passwordNew: Int? = null,
    val passwordNewConfirm: Int? = null
){

    EMPTY(
        R.string.password_change_current_empty,
        R.string.password_change_new_empty,
        R.string.password_change_confirm_empty
    ), WRONG_FORMAT(
        passwordNew = R.string.password_change_wrong_format
    ), NOT_EQUAL(
        passwordNew = R.string.password_change_not_equal
    ),
    /**
     * VALID carries no messages.
     */
    VALID()
    ;

}
