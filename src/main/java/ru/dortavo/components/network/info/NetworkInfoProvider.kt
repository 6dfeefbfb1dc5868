package ru.dortavo.components.network.info

/**
 * Tells whether the device currently has a connected network.
 */
interface NetworkInfoProvider {
    val isNetworkConnected: Boolean
}
