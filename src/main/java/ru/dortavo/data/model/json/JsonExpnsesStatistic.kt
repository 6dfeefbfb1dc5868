/*
 * Groups expense categories and transactions over a number of days; all three fields are
 * reassignable.
 */
package ru.dortavo.data.model.json

data class JsonExpnsesStatistic(
    var days: Int,
    var categories: List<Category>,
    var transactions: List<Transaction>
) {

    companion object {

        const val DATASET_ID = 221
        private const val TAG = "JsonExpnsesStatistic"
    }
}
