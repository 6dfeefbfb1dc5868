/*
 * Contract for turning registration inputs into a per-field ValidationResult.
 */
package ru.dortavo.screen.registration.domain

import ru.dortavo.screen.registration.data.RegistrationInputs

interface IRegistrationValidator {
    fun validate(data: RegistrationInputs): ValidationResult
}
