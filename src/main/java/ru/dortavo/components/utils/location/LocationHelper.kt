package ru.dortavo.components.utils.location

import android.app.Activity
import android.content.pm.PackageManager
import ru.dortavo.components.fragment.dialogs.DialogDelegate
import ru.dortavo.components.fragment.dialogs.data.AlertDialogSettings

/**
 * Keeps location updates running while a screen is started: initialize connects when location
 * permission is granted, a later grant reported through onRequestPermissionsCallback connects
 * too, and release disconnects. The dialog delegate and settings are taken from the graph but no
 * caller asks this helper for a dialog yet.
 */
class LocationHelper(
    private val localizationProvider: LocalizationProvider,
    private val connection: LocationServiceConnection,
    private val dialogDelegate: DialogDelegate,
    private val dialogSettings: AlertDialogSettings
) {

    private var isStarted = false

    fun initialize(activity: Activity) {
        isStarted = true
        if (localizationProvider.isPermissionGranted) connection.connect()
    }

    /**
     * Any granted result connects while started, provided the location permission is now held.
     */
    fun onRequestPermissionsCallback(requestCode: Int, grantResults: IntArray) {
        if (!isStarted) return
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED } && localizationProvider.isPermissionGranted) {
            connection.connect()
        }
    }

    fun release() {
        isStarted = false
        connection.disconnect()
    }
}
