/*
 * Holds one validation outcome per autopayment form field. Every field defaults to VALID, so a
 * validator only has to pass the fields that failed. isValid reports true only when all twelve
 * outcomes, including the private scheduler-type one, are VALID.
 */
package ru.dortavo.screen.autopayment.modify.domain

class AutopaymentValidationResult(
    val sum: AutopaymentValidationItemResult = AutopaymentValidationItemResult.VALID,
    val balanceLimit: AutopaymentValidationItemResult = AutopaymentValidationItemResult.VALID,
    val dateStart: AutopaymentValidationItemResult = AutopaymentValidationItemResult.VALID,
    val timeStart: AutopaymentValidationItemResult = AutopaymentValidationItemResult.VALID,
    val dateTo: AutopaymentValidationItemResult = AutopaymentValidationItemResult.VALID,
    val timeTo: AutopaymentValidationItemResult = AutopaymentValidationItemResult.VALID,
    val chosenDateStart: AutopaymentValidationItemResult = AutopaymentValidationItemResult.VALID,
    val chosenTimeStart: AutopaymentValidationItemResult = AutopaymentValidationItemResult.VALID,
    val phone: AutopaymentValidationItemResult = AutopaymentValidationItemResult.VALID,
    val email: AutopaymentValidationItemResult = AutopaymentValidationItemResult.VALID,
    val daysBeforeNextPayment: AutopaymentValidationItemResult = AutopaymentValidationItemResult.VALID,
    private val schedulerTypeSelected: AutopaymentValidationItemResult = AutopaymentValidationItemResult.VALID,
) {
    /**
     * All twelve constructor values are passed to the vararg check, so each one counts toward the
     * result.
     */
    fun isValid(): Boolean = isValid(
        sum,
        balanceLimit,
        dateStart,
        timeStart,
        dateTo,
        timeTo,
        chosenDateStart,
        chosenTimeStart,
        phone,
        email,
        daysBeforeNextPayment,
        schedulerTypeSelected
    )

    /**
     * Returns true when no item differs from VALID; an empty argument list also gives true.
     */
    private fun isValid(
        vararg validationItems: AutopaymentValidationItemResult
    ): Boolean = validationItems.none { it != AutopaymentValidationItemResult.VALID }
}
