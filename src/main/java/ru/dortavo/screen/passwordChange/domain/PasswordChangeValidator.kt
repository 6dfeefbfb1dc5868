/*
 * Validates the three password-change inputs and returns one result per field, wrapped in a
 * ValidationResult. Old password and confirmation are only checked for being blank. The
 * new-password result also compares the new password with its confirmation.
 */
package ru.dortavo.screen.passwordChange.domain

import ru.dortavo.screen.passwordChange.data.PasswordInputs
import ru.dortavo.utils.isValidPass

object PasswordChangeValidator: IPasswordChangeValidator {

    override fun validate(data: PasswordInputs): ValidationResult {
        return ValidationResult(
            passwordOldResult = handlePasswordOld(data.passwordOld),
            passwordNewResult = handlePasswordNew(data.passwordNew, data.passwordNewConfirm),
            passwordNewConfirmResult = handlePasswordNewConfirm(data.passwordNewConfirm)
        )
    }

    private fun handlePasswordNewConfirm(passwordNewConfirm: String): ValidationItemResult {
        return when {
            passwordNewConfirm.isBlank() -> ValidationItemResult.EMPTY
            else -> ValidationItemResult.VALID
        }
    }

    /**
     * Checks run in order and the first match wins, so an empty confirmation is reported only on
     * the confirmation field. For example, "abc" with "" gives VALID here and EMPTY for the
     * confirmation. Format is checked on both values before equality, so two equal but badly
     * formed values give WRONG_FORMAT, not NOT_EQUAL.
     */
    private fun handlePasswordNew(passwordNew: String, passwordNewConfirm: String): ValidationItemResult {
        return when {
            passwordNew.isBlank() -> ValidationItemResult.EMPTY
            passwordNewConfirm.isBlank() -> ValidationItemResult.VALID
            !passwordNew.isValidPass() || !passwordNewConfirm.isValidPass() -> ValidationItemResult.WRONG_FORMAT
            passwordNew != passwordNewConfirm -> ValidationItemResult.NOT_EQUAL
            else -> ValidationItemResult.VALID
        }
    }

    private fun handlePasswordOld(passwordOld: String): ValidationItemResult {
        return when {
            passwordOld.isBlank() -> ValidationItemResult.EMPTY
            else -> ValidationItemResult.VALID
        }
    }

}
