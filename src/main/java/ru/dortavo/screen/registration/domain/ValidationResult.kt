/*
 * Pairs phone and password outcomes; isValid is true only when both are VALID.
 */
package ru.dortavo.screen.registration.domain

class ValidationResult(val phoneResult: ValidationItemResult, val passwordResult: ValidationItemResult) {

    fun isValid() = isValid(phoneResult, passwordResult)

    private fun isValid(vararg results: ValidationItemResult): Boolean =
        results.all { it == ValidationItemResult.VALID }
}
