/*
 * Checks the phone and password of registration inputs independently, each into EMPTY,
 * WRONG_FORMAT or VALID, and bundles both outcomes into one ValidationResult.
 */
package ru.dortavo.screen.registration.domain

import ru.dortavo.screen.registration.data.RegistrationInputs
import ru.dortavo.utils.isValidPass
import ru.dortavo.utils.isValidPhone

object RegistrationValidator : IRegistrationValidator {

    override fun validate(data: RegistrationInputs): ValidationResult {
        val phone = handlePhone(data.phone)
        val password = handlePassword(data.password)

        return ValidationResult(phone, password)
    }

    private fun handlePhone(phone: String): ValidationItemResult =
        when {
            // Blank input is tested before format, so a blank or whitespace-only value gets EMPTY,
            // never WRONG_FORMAT.
            phone.isBlank() -> ValidationItemResult.EMPTY
            !phone.isValidPhone() -> ValidationItemResult.WRONG_FORMAT
            else -> ValidationItemResult.VALID
        }

    private fun handlePassword(password: String): ValidationItemResult =
        when {
            // Same order as the phone: blank first, then the isValidPass check.
            password.isBlank() -> ValidationItemResult.EMPTY
            !password.isValidPass() -> ValidationItemResult.WRONG_FORMAT
            else -> ValidationItemResult.VALID
        }
}
