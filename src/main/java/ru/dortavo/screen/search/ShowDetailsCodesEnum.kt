/*
 * Maps each search category to its code, its header title resource, its destination screen id and
 * its navigation parameter key, which defaults to empty.
 */
package ru.dortavo.screen.search

import by.mts.client.R

enum class ShowDetailsCodesEnum(val code: Int, val titleId: Int, val screenId: Int, val key: String = "") {
    SERVICE(1, R.string.search_category_service, 2727, "id"),
    TARIFF(2, R.string.search_category_tariff, 3129, "id"),
    PROMO(3, R.string.search_category_promo, 2573, "id"),
    NEWS(4, R.string.search_category_news, 2277, "id"),
    BONUSES(5, R.string.search_category_bonus, 1555, "id")
}
