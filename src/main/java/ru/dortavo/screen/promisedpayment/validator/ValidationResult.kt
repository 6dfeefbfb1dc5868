/*
 * Wraps the sum's check, and the whole form is valid only when that check is VALID.
 */
package ru.dortavo.screen.promisedpayment.validator

class ValidationResult (
    val sum: ValidationItemResult
) {
    val isValid: Boolean
        get() = sum == ValidationItemResult.VALID

}
