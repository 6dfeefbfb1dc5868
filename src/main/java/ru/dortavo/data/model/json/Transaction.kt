/*
 * Transaction record whose date is exposed in milliseconds through millis.
 */
package ru.dortavo.data.model.json

import ru.dortavo.core.utils.toMilliFromSeconds

data class Transaction(
    val category: String,
    val icon: String,
    val title: String,
    val amount: String,
    var date: Long,
    var values: Array<Values>
) {
    /**
     * Converts date, treated as seconds, to milliseconds.
     */
    val millis: Long
        get() = toMilliFromSeconds(date)

    /**
     * Returns a new Transaction with only values replaced.
     */
    fun copyAndUpdateValues(values: Array<Values>): Transaction {
        return Transaction(category, icon, title, amount, date, values)
    }
}
