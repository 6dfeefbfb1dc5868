package ru.dortavo.components.utils.location

/**
 * Connection to the device's location updates, which are published while connected.
 */
interface LocationServiceConnection {
    fun connect()
    fun disconnect()
}
