package ru.dortavo.components.utils.metrica

/**
 * Gives an event's attribute chain, sent by the reporters as nested attributes.
 */
interface ArrayConverter {
    fun getArray(): Array<String?>
}
