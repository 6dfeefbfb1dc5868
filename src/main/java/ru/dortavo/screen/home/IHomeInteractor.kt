/*
 * The data operations the home screen depends on, in RxJava types. Single is used for one-shot
 * loads such as auth state, account info, banners and avatar. Observable is used for sources that
 * can emit more than once, such as special offer, options, counters, notification and rate prompt.
 * Completable is used for actions with no result. Plain methods return flags or store settings
 * synchronously.
 */
package ru.dortavo.screen.home

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.components.model.ImageData
import ru.dortavo.data.model.AuthState
import ru.dortavo.data.model.Banner
import ru.dortavo.data.model.BannerSpecialOffer
import ru.dortavo.data.model.CurrentAccountBonus
import ru.dortavo.data.model.CurrentAccountTariff
import ru.dortavo.data.model.DataBannerShop
import ru.dortavo.data.model.DataSpecialOffer
import ru.dortavo.data.model.Notification
import ru.dortavo.data.model.RateApplication

interface IHomeInteractor {

    fun isAuthorized(): Single<AuthState>

    fun isTechnicalWorks(): Single<Boolean>

    fun needToCheckMarketUpdates(): Boolean

    fun getMainScreenBanner(): Single<Banner>

    fun getSpecialOffer(): Observable<DataSpecialOffer>

    /**
     * param defaults to an empty string when only the event name is given.
     */
    fun postLogSpecialOfferEvent(name: String, param: String = ""): Observable<Unit>

    fun isQuickLockActivated(): Boolean

    fun getAccountInfo(): Single<AccountData>

    /**
     * Emits tariff and bonus as one pair, so both are always delivered together.
     */
    fun getAccountOptions():
        Observable<Pair<CurrentAccountTariff, CurrentAccountBonus>>

    fun setTopBannerIsShowing(isShowing: Boolean)

    fun getBottomBanners(): Single<List<PagerModel>>

    fun sendEmail(): Completable

    fun getCounters(): Observable<List<CounterViewModel>>

    /**
     * Stores the tapped counter type as state inside the interactor rather than returning a
     * stream.
     */
    fun setCounterTypeClicked(type: CounterType)

    fun openCounter(): Single<Int>

    fun getBannerShop(): Single<List<DataBannerShop>>

    fun setNeedAuthorized(needAuthorized: Boolean)

    /**
     * resultSize is the requested size of the returned image.
     */
    fun loadAvatar(resultSize: Int): Single<ImageData.BitmapWrapper>

    fun getNotification(): Observable<Notification>

    fun getRateApp(): Observable<RateApplication>

    fun rateAccept(rate: Int)

    fun rateCancel()

    fun setActiveTabIndex(tabIndex: Int)

    fun getPaymentTypes(): List<ReplenishmentTypes>

    fun getBannerSpecialOffer(): Single<List<BannerSpecialOffer>>

    fun sasmaBannerClick(bannerId: Int): Completable
}
