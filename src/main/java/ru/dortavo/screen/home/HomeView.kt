/*
 * The home screen's view contract for its MVP presenter. Methods returning Observable expose user
 * actions (refresh, taps, reload buttons) as streams for the presenter to subscribe to. The
 * render, show and set methods push loaded data, dialogs and visibility states back into the
 * screen. The visibility setters take Boolean flags that all default to false, so each call
 * describes the whole state of one block instead of toggling a single part.
 */
package ru.dortavo.screen.home

import android.graphics.Bitmap
import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.CurrentAccountBonus
import ru.dortavo.data.model.CurrentAccountInfo
import ru.dortavo.data.model.CurrentAccountTariff
import ru.dortavo.data.model.DataBannerShop
import ru.dortavo.data.model.JsonScoring

interface HomeView : MvpView {

    fun onRefresh(): Observable<Unit>

    fun remainClicks(): Observable<Unit>

    fun bannerClicks(): Observable<Unit>

    fun clickReloadBalance(): Observable<Unit>

    fun clickReloadTopBanner(): Observable<Unit>

    fun clickReloadBottomBanner(): Observable<Unit>

    fun clickReloadCounters(): Observable<Unit>

    /**
     * Every flag defaults to false, so a call naming only isLoading = true passes false for the
     * toolbar, promised payment, blocked, balance error and scoring flags in the same call.
     */
    fun setAccountBalanceViewsVisibility(isLoading: Boolean = false,
                                         isToolbarVisible: Boolean = false,
                                         isPromisedPaymentViewVisible: Boolean = false,
                                         isClBlockedVisible: Boolean = false,
                                         isClBalanceErrorVisible: Boolean = false,
                                         isScoringVisible: Boolean = false)

    fun tariffClick(): Observable<Unit>

    fun bonusClick(): Observable<Unit>

    fun serviceClick(): Observable<Unit>

    fun onScoringClicked(): Observable<Unit>

    fun renderBalance(info: CurrentAccountInfo)

    fun showOptionsSkeleton(show: Boolean)

    fun renderBottomBanner(banners: List<PagerModel>)

    /**
     * The three flags default to false, so showing the reload state alone means passing only
     * reloadVisible = true.
     */
    fun setBottomBannersViewsVisibility(visible: Boolean = false,
                                        reloadVisible: Boolean = false,
                                        hideVisible: Boolean = false)

    /**
     * Accepts null scoring as well as a loaded value.
     */
    fun renderScoring(scoring: JsonScoring?)

    /**
     * Takes tariff and bonus together, in the same pairing IHomeInteractor.getAccountOptions
     * emits.
     */
    fun showOptions(tariff: CurrentAccountTariff, bonus: CurrentAccountBonus)

    /**
     * As with the other setters, any flag left out is passed as false.
     */
    fun setTopBannerViewsVisibility(isLoading: Boolean = false,
                                    isBannerVisible: Boolean = false,
                                    isTopBannerErrorVisible: Boolean = false)

    /**
     * Receives an already decoded Bitmap, not an address to load.
     */
    fun renderTopBanner(banner: Bitmap)

    fun clickBalanceFrame(): Observable<Unit>

    /**
     * Unlike the other click streams, this one emits which CounterType was tapped instead of Unit.
     */
    fun counterClick(): Observable<CounterType>

    fun renderCounters(counters: List<CounterViewModel>)

    /**
     * Each flag controls one part of the counters block; omitted parts stay hidden.
     */
    fun showCountersView(isLoading: Boolean = false,
                         isErrorVisible: Boolean = false,
                         isContentVisible: Boolean = false,
                         isEmptyVisible: Boolean = false)

    fun renderShopInfo(shops: List<DataBannerShop>)

    fun showShopError(show: Boolean)

    /**
     * The avatar may be null.
     */
    fun showAvatar(avatar: Bitmap?)

    fun showNotification(model: NotificationViewModel)

    fun showRate(text: String)

    fun showPaymentDialog()

    fun showErrorElseDialog()

    fun showTimeoutDialog()

    fun showRateResultDialog()

    fun checkMarketUpdate()

    fun accountClicks(): Observable<Unit>

    fun walletClicks(): Observable<Unit>

    /**
     * Covers all three banner groups at once, and all seven flags default to false. For example,
     * setBannersViewsVisibility(topVisible = true) also passes false for the bottom, shop and
     * sasma flags and for every reload flag.
     */
    fun setBannersViewsVisibility(
        topVisible: Boolean = false,
        topReloadVisible: Boolean = false,
        bottomVisible: Boolean = false,
        bottomReloadVisible: Boolean = false,
        shopVisible: Boolean = false,
        shopReloadVisible: Boolean = false,
        sasmaVisible: Boolean = false
    )

    fun showShopSkeleton(show: Boolean)

    fun searchClick(): Observable<Unit>

    fun hideRate()

    fun clickReloadShop(): Observable<Unit>

    fun renderSasmaBanner(banner: List<PagerModel>)

    fun openWebUrl(url: String)

    fun openDeepLink(url: String)

    fun hideBannerClick(): Observable<Unit>
}
