package ru.dortavo.components.utils.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Checks the permissions on every read, so a grant or revoke is seen at once.
 */
class LocalizationProviderImpl(private val context: Context) : LocalizationProvider {

    override val isPermissionGranted: Boolean
        get() = isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
                isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
