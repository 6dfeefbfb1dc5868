/*
 * Declares the home-screen data contract that HomeScreenRepository implements. Account, banner,
 * technical works, auth and scoring reads return Single, so each yields exactly one value or an
 * error. Bonus, tariff, notification, bottom banners and rate-app reads use Observable, which may
 * emit any number of items.
 */
package ru.dortavo.repository

import io.reactivex.Observable
import io.reactivex.Single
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

interface IHomeRepository {

    fun getAccountInfo(): Single<CurrentAccountInfo>

    fun getAccountMain(): Single<CurrentAccountMain>

    fun getMainScreenBanner(): Single<Banner>

    fun getBannerShop(): Single<SynnapsJson>

    fun getBottomBanners(): Observable<List<Banner>>

    fun getAccountBonus(): Observable<CurrentAccountBonus>

    fun getAccountTariff(): Observable<CurrentAccountTariff>

    fun getNotification(): Observable<Notification>

    /**
     * Despite the is prefix, this yields a TechnicalWorks value, not a Boolean; isAuthorized
     * likewise yields a UserAuth value.
     */
    fun isTechnicalWorks(): Single<TechnicalWorks>

    fun isAuthorized(): Single<UserAuth>

    fun getRateApp(): Observable<RateApplication>

    fun getScrotingInfo(): Single<SynnapsJson>
}
