package ru.dortavo.components.utils.location

/**
 * Tells whether the app may locate the device.
 */
interface LocalizationProvider {
    /**
     * True when fine or coarse location permission is granted.
     */
    val isPermissionGranted: Boolean
}
