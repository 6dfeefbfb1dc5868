package ru.dortavo.components.network.info

import android.content.Context
import android.net.ConnectivityManager

/**
 * Asks ConnectivityManager on every read, so the answer follows the current network state. No
 * connectivity service counts as not connected.
 */
class NetworkInfoProviderImpl(private val context: Context) : NetworkInfoProvider {

    @Suppress("DEPRECATION")
    override val isNetworkConnected: Boolean
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            return manager.activeNetworkInfo?.isConnected == true
        }
}
