/*
 * Contract for checking the three password-change inputs field by field.
 */
package ru.dortavo.screen.passwordChange.domain

import ru.dortavo.screen.passwordChange.data.PasswordInputs

interface IPasswordChangeValidator {

    fun validate(data: PasswordInputs): ValidationResult

}
