/*
 * Roaming description, options and offer groups; only options lacks a default value.
 */
package ru.dortavo.data.model.json

class JsonRoaming(
    val description: String = "",
    val options: List<RoamingContent>,
    val offers: List<RoamingOfferGroup> = emptyList()
) {

    companion object {
        const val DATASET_ID = 223
    }
}
