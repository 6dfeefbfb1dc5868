package ru.dortavo.screen.autopayment.modify.domain

import by.mts.client.R

/**
 * Result of checking one field of the autopayment form. Each value carries a message string id
 * per field it can be reported for; VALID has none, so all are null. The sum, balance limit and
 * days messages take the limits from the form settings as format arguments.
 */
enum class AutopaymentValidationItemResult(
    val sum: Int? = null,
    val balanceLimit: Int? = null,
    val dateStart: Int? = null,
    val timeStart: Int? = null,
    val dateEnd: Int? = null,
    val timeEnd: Int? = null,
    val chosenDateStart: Int? = null,
    val chosenTimeStart: Int? = null,
    val phone: Int? = null,
    val email: Int? = null,
    val daysBeforeNextPayment: Int? = null
) {
    EMPTY(
        sum = R.string.autopay_scheduler_sum_empty,
        balanceLimit = R.string.autopay_scheduler_balance_limit_sum_empty,
        dateStart = R.string.autopay_scheduler_date_empty,
        timeStart = R.string.autopay_scheduler_time_empty,
        dateEnd = R.string.autopay_scheduler_date_empty,
        timeEnd = R.string.autopay_scheduler_time_empty,
        chosenDateStart = R.string.autopay_scheduler_date_empty,
        chosenTimeStart = R.string.autopay_scheduler_time_empty,
        daysBeforeNextPayment = R.string.autopay_scheduler_once_in_fiew_days_empty
    ),
    WRONG_FORMAT(
        sum = R.string.autopay_scheduler_sum_empty,
        balanceLimit = R.string.autopay_scheduler_balance_limit_sum_empty,
        dateEnd = R.string.autopay_scheduler_date_wrong_format,
        timeEnd = R.string.autopay_scheduler_time_wrong_format,
        phone = R.string.autopay_scheduler_phone_wrong_format,
        email = R.string.autopay_scheduler_email_wrong_format,
        daysBeforeNextPayment = R.string.autopay_scheduler_once_in_fiew_days_empty
    ),
    EXPIRED_DELAY(
        dateStart = R.string.autopay_scheduler_date_expired,
        timeStart = R.string.autopay_scheduler_time_expired,
        chosenDateStart = R.string.autopay_scheduler_date_expired,
        chosenTimeStart = R.string.autopay_scheduler_time_expired
    ),
    LESS(
        dateEnd = R.string.autopay_scheduler_end_before_start,
        timeEnd = R.string.autopay_scheduler_end_before_start
    ),
    VALID()
}
