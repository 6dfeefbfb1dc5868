package ru.dortavo.components.utils.location

/**
 * A device position in degrees. Both are null when no position is known.
 */
data class LocationData(
    val latitude: Double? = null,
    val longitude: Double? = null
)
