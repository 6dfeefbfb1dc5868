/*
 * Holds the speed-test dependencies: a repository, a speed manager, and IMEI and ping sources. It
 * turns the location stream into a single-value source. The location value is taken once, capped
 * at three seconds.
 */
package ru.dortavo.screen.speedtest

import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.location.LocationData
import ru.dortavo.components.utils.toSingle
import ru.dortavo.screens.speedtest.measurements.INetSpeedManager

class SpeedTestInteractor(private val repo: ISpeedTestRepository,
                          private val speedManager: INetSpeedManager,
                          private val imeiSingle: Single<String>,
                          private val pingSingle: Single<Int>,
                          locationSingle: Observable<LocationData>): ISpeedTestInteractor {

    /**
     * Initial ping value is -1 before any measurement is stored.
     */
    private var ping: Int = -1

    // Falls back to an empty location on timeout or error
    private val locationNoError = locationSingle
        .timeout(3, TimeUnit.SECONDS)
        .onErrorReturn { LocationData() }
        .take(1)
        .toSingle()

    companion object {

    }
}
