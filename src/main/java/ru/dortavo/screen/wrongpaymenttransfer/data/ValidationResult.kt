/*
 * Gathers one ValidationItemResult per form field and reports the form as valid only when all five
 * are VALID.
 */
package ru.dortavo.screen.wrongpaymenttransfer.data

class ValidationResult (
    val phoneWrongResult : ValidationItemResult,
    val phoneRightResult : ValidationItemResult,
    val dateResult : ValidationItemResult,
    val documentResult: ValidationItemResult,
    val amountResult : ValidationItemResult) {

    fun isValid() : Boolean {
        return isValid(phoneWrongResult, phoneRightResult, dateResult, documentResult, amountResult)
    }

  /**
   * Returns true when no item differs from VALID, so a single EMPTY or NOT_VALID makes it false.
   */
  private fun isValid(vararg results : ValidationItemResult) : Boolean {
      return !results.any { it != ValidationItemResult.VALID }
  }
}
