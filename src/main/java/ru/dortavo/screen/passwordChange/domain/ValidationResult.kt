/*
 * Holds the per-field outcomes of one validation pass.
 */
package ru.dortavo.screen.passwordChange.domain

class ValidationResult(
    val passwordOldResult: ValidationItemResult,
    val passwordNewResult: ValidationItemResult,
    val passwordNewConfirmResult: ValidationItemResult
) {

    fun isValid() = isValid(
        passwordOldResult, passwordNewResult, passwordNewConfirmResult
    )

    private fun isValid(vararg results: ValidationItemResult): Boolean {
        // Returns true only when all three results are VALID. One EMPTY, WRONG_FORMAT or NOT_EQUAL
        // makes the whole form invalid.
        return results.none { result -> result != ValidationItemResult.VALID }
    }


}
