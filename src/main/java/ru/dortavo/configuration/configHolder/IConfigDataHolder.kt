/*
 * Contract exposing two configuration strings: a host and a host name.
 */
package ru.dortavo.configuration.configHolder

interface IConfigDataHolder {
    val host: String
    val hostName: String
}
