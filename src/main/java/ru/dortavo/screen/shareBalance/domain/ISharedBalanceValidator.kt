/*
 * Contract for checking phone and sum inputs together in one call.
 */
package ru.dortavo.screen.shareBalance.domain

interface ISharedBalanceValidator {
    fun validate(data: SharedBalanceInputs): ValidationResult
}
