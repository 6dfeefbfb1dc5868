/*
 * A titled list of promo items; both fields default to empty.
 */
package ru.dortavo.data.model.json

class JsonPromotions(
    val title: String = "",
    val promotions: List<PromoItem> = emptyList()
) {

    companion object {

        const val DATASET_ID = 226
    }
}
