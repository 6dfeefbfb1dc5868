/*
 * Implements the home-screen data contract by passing each call to the API client. Only the
 * account info and account main calls have a 15-second timeout, and on success they hand their
 * result to the storage provider. The other calls return the client's stream unchanged. The
 * technical-works and auth calls come from the client as Observables, so they are narrowed to
 * Single to match the interface's return types.
 */
package ru.dortavo.repository

import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.data.model.Banner
import ru.dortavo.data.model.CurrentAccountBonus
import ru.dortavo.data.model.CurrentAccountInfo
import ru.dortavo.data.model.CurrentAccountMain
import ru.dortavo.data.model.CurrentAccountTariff
import ru.dortavo.data.model.Notification
import ru.dortavo.data.model.RateApplication
import ru.dortavo.data.model.TechnicalWorks
import ru.dortavo.data.model.UserAuth
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.network.ApiClient

@Suppress("TooManyFunctions")
class HomeScreenRepository(
    private val belApi: ApiClient,
    private val storage: IStorageProvider
) : IHomeRepository {

    /**
     * Because timeout sits before doOnSuccess, a response slower than TIMEOUT milliseconds ends in
     * a TimeoutException and nothing is saved to storage.
     */
    override fun getAccountInfo(): Single<CurrentAccountInfo> = belApi.getAccountInfo()
        .timeout(TIMEOUT, TimeUnit.MILLISECONDS)
        .doOnSuccess { storage.saveAccountData(it) }

    override fun getAccountMain(): Single<CurrentAccountMain> = belApi.getCurrentAccountMain()
        .timeout(TIMEOUT, TimeUnit.MILLISECONDS)
        .doOnSuccess { storage.saveCountersData(it) }

    override fun getMainScreenBanner(): Single<Banner> = belApi.getMainScreenBanner()

    override fun getBannerShop(): Single<SynnapsJson> = belApi.getBannerShop()

    override fun getBottomBanners(): Observable<List<Banner>> {
        return belApi.getBottomBanners()
    }

    override fun getAccountBonus(): Observable<CurrentAccountBonus> {
        return belApi.getCurrentAccountBonus()
    }

    override fun getAccountTariff(): Observable<CurrentAccountTariff> {
        return belApi.getAccountTariff()
    }

    override fun getNotification(): Observable<Notification> {
        return belApi.getNotification()
    }

    /**
     * Single.fromObservable fails with an error if the source completes without an item or emits
     * more than one item.
     */
    override fun isTechnicalWorks(): Single<TechnicalWorks> = Single.fromObservable(belApi.getTechWorks())

    override fun isAuthorized(): Single<UserAuth> = Single.fromObservable(belApi.getUserAuth())

    override fun getRateApp(): Observable<RateApplication> {
        return belApi.getRateApp()
    }

    override fun getScrotingInfo(): Single<SynnapsJson> = belApi.getScoringInfo()

    companion object {
        // The value is in milliseconds, matching the TimeUnit given to both timeout calls, so
        // 15000 means 15 seconds.
        private const val TIMEOUT: Long = 15000L
    }
}
