/*
 * A titled group of tariffs; title and list both default empty.
 */
package ru.dortavo.data.model.json

class JsonTariffGroup(val title: String = "", val tariffs: List<JsonTariffFromGroup> = emptyList())
