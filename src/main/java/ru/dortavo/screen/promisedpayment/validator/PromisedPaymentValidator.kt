/*
 * Checks the sum field: a blank, non-integer, below-1 or above-10 value gives its own error, and
 * anything else is valid.
 */
package ru.dortavo.screen.promisedpayment.validator

object PromisedPaymentValidator : IPromisedPaymentValidator {

    override fun validate(data: PromisedPaymentInputs): ValidationResult {
        return ValidationResult(handleSum(data.sum))
    }

    private fun handleSum(s: String): ValidationItemResult {
        val sum = s.toIntOrNull()
        return when {
            s.isBlank() -> ValidationItemResult.EMPTY
            sum == null -> ValidationItemResult.WRONG_FORMAT
            sum < 1 -> ValidationItemResult.WRONG_SUM_LESS
            sum > 10 -> ValidationItemResult.WRONG_SUM_MORE
            else -> ValidationItemResult.VALID
        }.apply {
            // Every error carries the bounds 1 and 10. For example, "12" gives WRONG_SUM_MORE with
            // those params.
            if (this != ValidationItemResult.VALID) setParams("1", "10")
        }
    }
}
