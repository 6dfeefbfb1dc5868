/*
 * Stateless checks that grade the phone and the sum separately, each into one
 * ValidationItemResult.
 */
package ru.dortavo.screen.shareBalance.domain

import ru.dortavo.utils.isValidPhone

object SharedBalanceValidator : ISharedBalanceValidator {
    override fun validate(data: SharedBalanceInputs): ValidationResult {
        return ValidationResult(
            handlePhone(data.phone, data.localPhone),
            handleSum(data.sum)
        )
    }

    /**
     * Checks run in order and the first match wins. With the default empty localPhone, the
     * same-as-local case can never match, because a blank phone already returned EMPTY.
     */
    private fun handlePhone(phone: String, localPhone: String): ValidationItemResult {
        return when {
            phone.isBlank() -> ValidationItemResult.EMPTY
            phone.isValidPhone().not() -> ValidationItemResult.WRONG_FORMAT
            phone == localPhone -> ValidationItemResult.PHONE_SAME_AS_LOCAL
            else -> ValidationItemResult.VALID
        }
    }

    private fun handleSum(sum: String): ValidationItemResult {
        val value = sum.toIntOrNull()
        // Blank input is tested before the parse result, so "" gives EMPTY rather than
        // WRONG_FORMAT. The final regex catches text that parses into range but isn't a bare
        // digit. For example, "03" parses to 3, passes both bounds and still gets
        // WRONG_SUM_FORMAT.
        return when {
            sum.isBlank() -> ValidationItemResult.EMPTY
            value == null -> ValidationItemResult.WRONG_FORMAT
            value < 1 -> ValidationItemResult.WRONG_SUM_LESS
            value > 5 -> ValidationItemResult.WRONG_SUM_MORE
            "((1)|(2)|(3)|(4)|(5))".toRegex().matches(sum).not() -> ValidationItemResult.WRONG_SUM_FORMAT
            else -> ValidationItemResult.VALID
        }
    }
}
