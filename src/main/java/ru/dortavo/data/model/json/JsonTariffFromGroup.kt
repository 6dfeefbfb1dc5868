/*
 * One tariff of a group with its options and ids, where all constructor fields default to empty.
 */
package ru.dortavo.data.model.json

class JsonTariffFromGroup(
    val title: String = "",
    val description: String = "",
    val options: List<TariffFromGroupOption> = emptyList(),
    val tariffId: String = "",
    val alternativeTariffId: String = ""
) {
    /**
     * Declared outside the constructor, so it starts false.
     */
    var isMine: Boolean = false
}
