/*
 * Holds the three entered passwords for validation and the change request.
 */
package ru.dortavo.screen.passwordChange.data

class PasswordInputs(
        val passwordOld: String,
        val passwordNew: String,
        val passwordNewConfirm: String
)
