/*
 * connect and disconnect add and remove one listener registration, guarded by isConnected, so
 * repeated calls do nothing. The same listener sends every update through publish, which turns a
 * Location into LocationData.
 */
package ru.dortavo.components.utils.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.util.Log
import io.reactivex.Observer

/**
 * Publishes the device position to [publisher] from the network and GPS providers of
 * LocationManager: the last known position on connect, then every update while connected.
 * Without location permission connect publishes nothing.
 */
class LocationServiceConnectionImpl(
    private val context: Context,
    private val publisher: Observer<LocationData>
) : LocationServiceConnection {

    /**
     * Looked up on each use. A missing service makes connect return early and disconnect remove
     * nothing.
     */
    private val locationManager: LocationManager?
        get() = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    private var isConnected = false

    private val listener = LocationListener { publish(it) }

    @SuppressLint("MissingPermission")
    override fun connect() {
        if (isConnected) return
        val manager = locationManager ?: return
        try {
            // Only enabled providers are used. With none enabled, nothing is published, yet
            // isConnected still becomes true.
            val providers = PROVIDERS.filter { manager.isProviderEnabled(it) }
            // Of the cached positions, the newest by fix time wins: a network fix with time 2000
            // beats a GPS fix with time 1000.
            providers.mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
                ?.let { publish(it) }
            providers.forEach {
                manager.requestLocationUpdates(it, MIN_TIME_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper())
            }
            isConnected = true
        } catch (e: SecurityException) {
            Log.w(TAG, "no location permission", e)
            manager.removeUpdates(listener)
        }
    }

    override fun disconnect() {
        if (!isConnected) return
        locationManager?.removeUpdates(listener)
        isConnected = false
    }

    private fun publish(location: Location) {
        publisher.onNext(LocationData(location.latitude, location.longitude))
    }

    companion object {
        private const val TAG = "LocationService"
        private val PROVIDERS = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
        private const val MIN_TIME_MS = 10_000L
        private const val MIN_DISTANCE_M = 10f
    }
}
