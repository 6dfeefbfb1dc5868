/*
 * Pairs both field results; it is valid only when both are VALID.
 */
package ru.dortavo.screen.shareBalance.domain

class ValidationResult(val phone: ValidationItemResult, val sum: ValidationItemResult) {
    fun isValid() = phone == ValidationItemResult.VALID && sum == ValidationItemResult.VALID
}
