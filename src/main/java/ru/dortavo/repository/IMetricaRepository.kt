/*
 * Declares one synchronous launch hook with no arguments or result.
 */
package ru.dortavo.repository

interface IMetricaRepository {
    fun launchApp()
}
