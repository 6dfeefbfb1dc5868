/*
 * Receives analytics events; implementations decide where each one is sent.
 */
package ru.dortavo.components.utils.metrica

interface Reporter {
    fun reportEvent(event: Event)
}
