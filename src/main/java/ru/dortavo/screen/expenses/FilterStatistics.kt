/*
 * Lists the two expense filters, each carrying a title and a value string resource; both resources
 * default to R.string.empty, though ALL and PAY set both.
 */
package ru.dortavo.screen.expenses

import androidx.annotation.StringRes
import by.mts.client.R

enum class FilterStatistics(
    @StringRes val titleId: Int = R.string.empty,
    @StringRes val textId: Int = R.string.empty
) {
    ALL(R.string.expenses_filter_all, R.string.expenses_filter_all_value),
    PAY(R.string.expenses_filter_pay, R.string.expenses_filter_pay_value)
}
