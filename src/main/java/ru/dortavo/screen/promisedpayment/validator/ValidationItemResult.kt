package ru.dortavo.screen.promisedpayment.validator

import by.mts.client.R

/**
 * Result of checking the sum field. Each value but VALID carries its message string id; the
 * messages take the allowed bounds, set through setParams, as format arguments.
 */
enum class ValidationItemResult(val sum: Int? = null) {
    EMPTY(R.string.promised_payment_sum_empty),
    WRONG_FORMAT(R.string.promised_payment_sum_wrong_format),
    WRONG_SUM_LESS(R.string.promised_payment_sum_less),
    WRONG_SUM_MORE(R.string.promised_payment_sum_more),
    VALID();

    private var formatParams: Array<out String>? = null

    /**
     * The format arguments of the message, or null when none were set.
     */
    val params: Array<out String>?
        get() = formatParams

    fun setParams(vararg params: String) {
        formatParams = params
    }
}
