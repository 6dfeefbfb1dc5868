/*
 * Builds the speed-test screen's objects by hand. It makes a repository over the API client and a
 * speed manager from a Context. The interactor takes both of these, plus the id, ping and location
 * streams. Each factory returns a new instance, so the repository and manager must exist before
 * the interactor is built.
 */
package ru.dortavo.screen.speedtest.di

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import io.reactivex.Observable
import io.reactivex.Single

import ru.dortavo.components.utils.UtilNetwork
import ru.dortavo.components.utils.location.LocationData
import ru.dortavo.network.ApiClient
import ru.dortavo.screen.speedtest.ISpeedTestInteractor
import ru.dortavo.screen.speedtest.ISpeedTestRepository
import ru.dortavo.screen.speedtest.SpeedTestInteractor
import ru.dortavo.screen.speedtest.SpeedTestRepository
import ru.dortavo.screens.speedtest.measurements.INetSpeedManager
import ru.dortavo.screens.speedtest.measurements.NetSpeedManager

class SpeedTestModule {
    
    fun interactor(
        repo: ISpeedTestRepository,
        sm: INetSpeedManager,
        imei: Single<String>,
        ping: Single<Int>,
        location: Observable<LocationData>
    ): ISpeedTestInteractor {
        return SpeedTestInteractor(repo, sm, imei, ping, location)
    }
    
    fun repository(belApi: ApiClient): ISpeedTestRepository {
        return SpeedTestRepository(belApi)
    }

    fun manager(c: Context): INetSpeedManager {
        return NetSpeedManager(c)
    }
    
    
    // The advertising id stands in for the device id; "unknown" when it can't be read.
    fun imeiProvider(c: Context): Single<String> {
        // The lookup runs on each subscription and may block, so the subscriber's scheduler
        // decides the thread. A null id and any exception both end in onSuccess, so subscribers
        // get a value, not an error.
        return Single.create<String> {
            try {
                val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(c)
                it.onSuccess(adInfo.id ?: "unknown")
            } catch (e: Exception) {
                it.onSuccess("unknown")
            }
        }
    }

    /**
     * The ping Single for a fixed host comes straight from UtilNetwork.fetchPing, with no
     * scheduler set here.
     */
    fun pingProvider(): Single<Int> {
        return UtilNetwork.fetchPing("ping.example")
    }
}
