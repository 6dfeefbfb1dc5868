/*
 * Contract for checking promised-payment form inputs into a per-field validation result.
 */
package ru.dortavo.screen.promisedpayment.validator

interface IPromisedPaymentValidator {
    fun validate(inputs: PromisedPaymentInputs): ValidationResult
}
