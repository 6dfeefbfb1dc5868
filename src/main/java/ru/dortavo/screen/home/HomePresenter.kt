/*
 * Runs the home screen. attachView ties each click stream from the view to navigation, a metrics
 * event or a reload of one section. refresh() loads the account, counters, banners, notifications,
 * the rating prompt, the menu and special-offer state through the interactor. Subscriptions fall
 * into two groups. Click handlers go into viewDisposables. Loads go into dataDisposables, which
 * refresh() clears first, dropping loads still in flight. Load results arrive in subscribeView
 * callbacks that run with the view as receiver, and some of them store values (banner link and
 * name, scoring link, bonus membership) that later click handlers read.
 */
package ru.dortavo.screen.home

import android.os.Bundle
import android.util.Log
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.plusAssign
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.components.utils.metrica.Event
import ru.dortavo.components.utils.reportEventOnNext
import ru.dortavo.data.model.AuthState
import ru.dortavo.domain.specialoffer.ISpecialOfferMenuUseCase
import ru.dortavo.repository.IRatingModel
import ru.dortavo.ui.navigation.menu.Menu
import ru.dortavo.ui.navigation.menu.MenuItemsState
import ru.dortavo.utils.metrica.events.HomeClickEvent
import ru.dortavo.utils.metrica.events.HomeScreenAccountEvent
import ru.dortavo.utils.metrica.events.HomeScreenBannerClickEvent
import ru.dortavo.utils.metrica.events.HomeScreenOpenEvent
import ru.dortavo.utils.metrica.events.HomeScreenRemainEvent
import ru.dortavo.utils.metrica.events.HomeScreenShopEvent

class HomePresenter(
    private val router: MTSRouter,
    private val interactor: IHomeInteractor,
    private val ratingData: IRatingModel,
    private val language: String,
    private val menu: Menu,
    private var shareData: Observable<Bundle>,
    private val reporter: CompositeReporter,
    private val specialOfferMenuUseCase: ISpecialOfferMenuUseCase
) : BasePresenter<HomeView>(),
    IHomePresenter {

    /**
     * Written as a side effect whenever topBannerSingle maps a banner. The banner click handler
     * does nothing while this is null.
     */
    private var bannerLink: String? = null
    private var bannerName: String? = null
    /**
     * Set from the scoring part of the account info. It stays null, and scoring clicks are
     * ignored, until that load succeeds with scoring present.
     */
    private var scoringLink: String? = null
    /**
     * Chooses the bonus click target. It stays false until getAccountOptions delivers, so an early
     * click goes to the non-member screen.
     */
    private var bonusMember = false

    override fun attachView(view: HomeView) {
        super.attachView(view)

        menu.visible = true
        reporter.reportEvent(HomeScreenOpenEvent)

        // From here on, every subscription is added to viewDisposables, so it is tied to the
        // attached view and not to the data loads.
        viewDisposables += view.walletClicks().subscribe(AttachViewPaymentDialog(view))
        viewDisposables += view.remainClicks()
            .reportEventOnNext(HomeScreenRemainEvent)
            .subscribe { router.navigateById(1480) }
        viewDisposables += view.serviceClick().subscribe {
            interactor.setActiveTabIndex(0)
            router.navigateById(2623)
        }
        viewDisposables += view.bonusClick().subscribe {
            router.navigateById(if (bonusMember) 1675 else 1600)
        }
        viewDisposables += view.tariffClick().subscribe {
            interactor.setActiveTabIndex(0)
            router.navigateById(3262)
        }
        viewDisposables += view.bannerClicks().subscribe {
            // No link means no event and no navigation, even when a name is present.
            bannerLink ?: return@subscribe
            bannerName?.let { name ->
                reporter.reportEvent(HomeScreenBannerClickEvent(name))
            }
            bannerLink?.let { view.openWebUrl(it) }
        }
        viewDisposables += view.counterClick().subscribe {
            // The clicked counter type is recorded in the interactor before openCounter subscribes
            // to interactor.openCounter().
            interactor.setCounterTypeClicked(it)
            openCounter()
        }
        viewDisposables += view.hideBannerClick().subscribe {
            // Stores the hidden state in the interactor as well as hiding all three top-banner
            // views.
            interactor.setTopBannerIsShowing(false)
            view.setTopBannerViewsVisibility(false, false, false)
        }
        viewDisposables += view.clickReloadBalance().subscribe {
            getAccountInfo()
        }
        viewDisposables += view.clickReloadCounters().subscribe {
            getCounters()
        }
        viewDisposables += view.clickReloadTopBanner().subscribe {
            getTopBanner()
        }
        viewDisposables += view.clickReloadBottomBanner().subscribe {
            getBottomBanners()
        }
        // Other screens signal through bundle flags. NEED_UPDATE_HOME reloads everything,
        // NEED_UPDATE_COUNTER reloads only counters, and both flags set run both.
        viewDisposables += shareData.subscribe {
            if (it.getBoolean("NEED_UPDATE_HOME")) {
                refresh()
            }
            if (it.getBoolean("NEED_UPDATE_COUNTER")) {
                getCounters()
            }
        }
        viewDisposables += view.accountClicks()
            .reportEventOnNext(HomeScreenAccountEvent)
            .subscribe { router.navigateById(15002) }
        viewDisposables += view.clickReloadShop().subscribe {
            getBannerShop()
        }
        viewDisposables += view.clickBalanceFrame().subscribe {
            router.newRootScreenById(1001)
        }
        viewDisposables += view.searchClick().subscribe {
            router.navigateById(15004)
        }

        // The market update check runs once per attach, only when the interactor asks for it.
        if (interactor.needToCheckMarketUpdates()) view.checkMarketUpdate()
        // startWith(Unit) makes attaching the view trigger the first refresh. throttleFirst then
        // drops any further pull-to-refresh within 500 ms of the last accepted one, for example a
        // second swipe 200 ms later.
        viewDisposables += view.onRefresh()
            .startWith(Unit)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { refresh() }
        viewDisposables += view.onScoringClicked().subscribe { scoringLink?.let { view.openWebUrl(it) } }
    }

    fun refresh() {
        // Makes the menu visible again, because goToTechWorkScreen hides it.
        menu.visible = true
        // Cancels every load still running from a previous refresh or reload click, so late
        // results from an old round cannot render over the new one.
        dataDisposables.clear()

        dataDisposables += interactor.isTechnicalWorks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it) {
                        goToTechWorkScreen()
                    }

                }, RefreshTechnicalWorksError)
        // A failed auth check is treated as SUCCESS, so a network error never sends the user to
        // the login or tech-works screens. Only an explicit TECHWORKS or NOTAUTH state navigates.
        dataDisposables += interactor.isAuthorized()
                .onErrorReturn { AuthState.SUCCESS }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state ->
                    when {
                        state == AuthState.TECHWORKS -> {
                            goToTechWorkScreen()
                        }
                        state == AuthState.NOTAUTH -> router.newRootScreenById(3415)
                    }
                }, RefreshAuthorizedError)

        // The skeleton is shown on subscribe and hidden on terminate, on success or error alike.
        // The options pair supplies bonus membership in its second element, stored before the
        // options are rendered.
        dataDisposables += subscribeView(
            doOnTerminateView(
                doOnSubscribeView(
                    interactor.getAccountOptions(),
                    RefreshShowSkeletonStart),
                RefreshShowSkeletonStop),
            { data ->
                bonusMember = data.second.isBonusProgramMember
                showOptions(data.first, data.second)
            },
            RefreshAccountOptionsError)


        dataDisposables += subscribeView(
            interactor.getNotification().map(RefreshNotificationMapper),
            RefreshShowNotification,
            RefreshGetNotificationError)

        dataDisposables += subscribeView(
            interactor.getRateApp(),
            { rate ->
                if (rate.isVisible && isVisibleRate()) {
                    rate.title?.let {
                        showRate(it)
                    }
                }
            },
            RefreshRateAppError)
        // Only continues when at least one offer is active (a null count counts as 0) and the
        // language is exactly "ru". switchMap replaces any pending log post with the one for the
        // newest qualifying emission.
        dataDisposables += interactor.getSpecialOffer()
            .filter {
                val isActiveOffers = (it.activeAppOffersCount ?: 0) > 0
                isActiveOffers && language == "ru"
            }
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap { interactor.postLogSpecialOfferEvent("28") }
            .doOnError(RefreshSpecialOfferErrorSecond)
            .subscribe(RefreshUnitConsumer, RefreshSpecialOfferError)
        // These four loads are added after the clear, so they belong to the current refresh round.
        updateMenu()
        getAccountInfo()
        getCounters()
        getBanners()
        getBannerShop()
    }


    override fun getPaymentTypes(): List<ReplenishmentTypes> = interactor.getPaymentTypes()

    override fun openPaymentTypeScreen(type: ReplenishmentTypes) {
        // The metrics event is reported before navigating. Both values come from the chosen
        // ReplenishmentTypes entry.
        reporter.reportEvent(HomeClickEvent(type.metricaEvent))
        router.navigateById(type.screenId)
    }

    override fun isNeedPinAfterRollUp(): Boolean = interactor.isQuickLockActivated()

    override fun detachView() {
        super.detachView()
        Log.d("HomePresenter", "detach view")
    }

    /**
     * A banner whose id is null is only logged. No request is made and no link is opened.
     */
    fun sasmaBannerClick(bannerViewModel: PagerModel) {
        val id = bannerViewModel.id
        if (id != null) {
            dataDisposables += subscribeView(
                interactor.sasmaBannerClick(id),
                SasmaBannerClickOpenLink(bannerViewModel),
                SasmaBannerClickError)
            return
        }
        Log.e("HomePresenter", "banner ${bannerViewModel.title} has no id")
    }

    override fun dialogYes() {
        router.navigateById(1492)
    }

    override fun rateEmail() {
        dataDisposables += interactor.sendEmail()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, RateEmailOnError)
    }

    override fun reportShopEvent(event: String) {
        reporter.reportEvent(HomeScreenShopEvent(event))
    }

    override fun rateCancel() {
        interactor.rateCancel()
        ifViewAttached { view -> view.hideRate() }
    }

    /**
     * A rating is stored first. A rating of 4 or 5 opens the store page and lower ratings show the
     * result dialog. In both cases the prompt is then hidden.
     */
    override fun rateAccept(rating: Int) {
        interactor.rateAccept(rating)
        ifViewAttached { moxyView ->
            if (rating >= 4)
                moxyView.openWebUrl("market://details?id=by.mts.client")
            else
                moxyView.showRateResultDialog()

            moxyView.hideRate()
        }
    }

    /**
     * The loading hook runs on subscribe and the finishing hook after terminate, so the finishing
     * hook runs after the render or error callback.
     */
    private fun getBannerShop() {
        dataDisposables += subscribeView(
            doAfterTerminateView(
                doOnSubscribeView(
                    interactor.getBannerShop(),
                    GetBannerShopOnSubscribe),
                GetBannerShopOnTerminate),
            GetBannerShopRender,
            GetBannerShopOnError
        )
    }

    private fun getAccountInfo() {
        dataDisposables += subscribeView(
            doOnSubscribeView(
                interactor.getAccountInfo(),
                GetAccountInfoOnSubscribe
            ),
            { accountData: AccountData ->
                val (info, scoring) = accountData
                // A null avatar is passed as 0 to the avatar load, which is added to
                // dataDisposables and so is cancelled by the next refresh.
                loadAvatar(info.avatar ?: 0)
                renderBalance(info)
                val isTransferVisible = info.hasPromisedPayment()
                // The resume option is offered for any account state other than 1.
                val isCanResume = info.state != 1

                // The scoring section is shown only when the account data carries scoring,
                // matching whether scoringLink gets a value below.
                setAccountBalanceViewsVisibility(
                    false, true,
                    isTransferVisible, isCanResume,
                    false, scoring != null
                )

                scoringLink = scoring?.url
                renderScoring(scoring)
            },
            GetAccountInfoOnError
        )
    }

    private fun getCounters() {
        dataDisposables += subscribeView(
            doOnSubscribeView(
                interactor.getCounters(),
                GetCountersOnSubscribe),
            GetCountersRender,
            GetCountersOnError
        )
    }

    private fun getBanners() {
        // Puts the banner area into its loading state before any request is made.
        ifViewAttached {
            it.setBannersViewsVisibility(true, true)
        }

        // Special offers are used only when the list is non-empty and the language is "ru".
        // Otherwise an empty list is returned, which selects the regular banners below. Ids and
        // images that are not numeric become null icons and ids.
        val specialBannersSingle = interactor.getBannerSpecialOffer().map { banners ->
            if (banners.isNotEmpty() && language == "ru") {
                Log.d("HomePresenter", "getBannerSpecialOffer map $banners")
                banners.map { banner ->
                    PagerModel(
                        url = banner.url,
                        icon = banner.image?.toIntOrNull(),
                        id = banner.id?.toIntOrNull(),
                        bitmap = banner.imageBmp,
                        onSelect = GetBannersBannerClick(this)
                    )
                }
            } else {
                emptyList()
            }
        }

        // special offer banners replace the regular top and bottom banners
        val bannersSingle = specialBannersSingle.flatMap { array ->
            if (array.isEmpty()) {
                // topBannerSingle and bottomBannerSingle both turn errors into models with isError
                // set, so this zip still delivers when one side fails. The error flags then reach
                // setBannersViewsVisibility.
                Singles.zip(topBannerSingle, bottomBannerSingle).map(BannersDataMapper)
            } else {
                // With special banners present, top and bottom are null, so both error flags in
                // BannersData read false.
                Single.just(BannersData(array, null, null))
            }
        }

        dataDisposables += subscribeView(
            bannersSingle,
            { data ->
                val topBannerData = data.top?.content?.bitmap
                val bottomBannerData = data.bottom?.content
                val specialBannerData = data.special
                specialBannerData?.let {
                    renderSasmaBanner(it)
                }
                if (bottomBannerData != null) {
                    // The lambda's receiver is the view, so this is passed as the HomeView that
                    // renders the bottom banners.
                    handleBottomBannerData(this, bottomBannerData)
                }
                topBannerData?.let {
                    renderTopBanner(it)
                }
                setBannersViewsVisibility(
                    false, false,
                    specialBannerData != null, topBannerData != null, bottomBannerData != null,
                    data.isTopBannerError, data.isBottomBannerError
                )

            },
            GetBannersOnError
        )
    }

    private fun loadAvatar(avatar: Int) {
        dataDisposables += subscribeView(
            interactor.loadAvatar(avatar),
            LoadAvatarRender,
            LoadAvatarOnError
        )
    }

    private fun isVisibleRate(): Boolean {
        // First-time rule: the rating is still "none", there have been at least 4 launches, and
        // more than 72 hours (259,200,000 ms) have passed since install. For example, 5 launches
        // and 80 hours qualify, while 3 launches never do.
        if (ratingData.evaluateRating == "none" && ratingData.countLaunch > 3 // shown after more than 3 launches
            && Date().time - ratingData.appInstallTimestamp > RATING_APP_INTERVAL // and 72 hours after install
        ) {
            // Returning true also marks the prompt viewed and restarts the post-cancel clock and
            // visit count, so the next check takes the "cancel" branch only after the user
            // cancels.
            ratingData.ratingBannerViewed = "yes"
            ratingData.cancelEvaluationTimestamp = Date().time
            ratingData.visitAfterCancelEvaluation = 0
            return true

        } else if (ratingData.evaluateRating == "cancel"
            && (ratingData.visitAfterCancelEvaluation > 5 || Date().time - ratingData.cancelEvaluationTimestamp > WEEK)
        ) {
            ratingData.run {
                ratingBannerViewed = "yes"
                // Setting the rating back to "none" makes later checks use the first-time rule
                // again.
                evaluateRating = "none"
                cancelEvaluationTimestamp = Date().time
                visitAfterCancelEvaluation = 0
            }
            return true
        }
        return false
    }

    private fun openCounter() {
        dataDisposables += subscribeView(
            interactor.openCounter(),
            { counter ->
                val fragment = if (counter == 1018)
                    2292
                else
                    1814
                router.navigateById(fragment, params = *arrayOf("id" to counter.toString()))
            },
            OpenCounterOnError
        )
    }

    private fun getTopBanner() {
        dataDisposables += subscribeView(
            doOnSubscribeView(topBannerSingle, GetTopBannerOnSubscribe),
            GetTopBannerRender,
            GetTopBannerOnError
        )
    }

    /**
     * Built once when the presenter is constructed and reused by both getBanners and the
     * top-banner reload. Each mapped banner overwrites bannerLink and bannerName, and an error
     * yields TopBannerModel(null, true) instead of failing.
     */
    private val topBannerSingle: Single<TopBannerModel> = interactor.getMainScreenBanner()
        .map {
            bannerLink = it.link_android
            bannerName = it.name
            Log.d("HomePresenter", "getMainScreenBanner $bannerName")
            TopBannerModel(BannerViewModel(it.imageBitmap), false)
        }.onErrorReturn {
            Log.e("HomePresenter", "getMainScreenBanner", it)
            TopBannerModel(null, true)
        }

    /**
     * An error here yields a model with no content and isError true, so callers render the error
     * state rather than receiving onError.
     */
    private val bottomBannerSingle: Single<BottomBannerModel> = interactor.getBottomBanners()
        .map(BottomBannerSingleMapper)
        .onErrorReturn {
            Log.e("HomePresenter", "getBottomBanners", it)
            BottomBannerModel(null, true)
        }

    init {
        // Runs after the two banner properties above are initialized, because Kotlin runs property
        // initializers and init blocks in declaration order.
        interactor.setNeedAuthorized(false)
    }

    class TopBannerModel(val content: BannerViewModel?, val isError: Boolean)
    class BottomBannerModel(val content: List<PagerModel>?, val isError: Boolean)

    class BannersData(
        val special: List<PagerModel>?,
        val top: TopBannerModel?,
        val bottom: BottomBannerModel?
    ) {
        /**
         * A missing top or bottom model counts as no error, which happens whenever special banners
         * replace them.
         */
        val isTopBannerError = top?.isError ?: false
        val isBottomBannerError = bottom?.isError ?: false
    }

    private fun handleBottomBannerData(view: HomeView, data: List<PagerModel>) {
        // Every banner that has a title is reported as a custom metrics event each time the list
        // is rendered, including on reloads.
        data.onEach {
            it.title?.let {
                reporter.reportEvent(Event.CustomEvent(it))
            }
        }
        view.renderBottomBanner(data)
    }

    private fun goToTechWorkScreen() {
        // Replaces the whole back stack and hides the menu. The next refresh makes the menu
        // visible again.
        router.newRootScreenById(3997)
        menu.visible = false
    }

    private fun getBottomBanners() {
        dataDisposables += subscribeView(
            doOnSubscribeView(bottomBannerSingle, GetBottomBannersOnSubscribe),
            { data ->
                Log.d("HomePresenter", "getBottomBanners subscribe $data")
                data.content?.let { handleBottomBannerData(this, it) }
                // Passes hasContent and isError separately, so an error model hides the content
                // and shows the error state.
                setBottomBannersViewsVisibility(false, data.content != null, data.isError)
            },
            GetBottomBannersOnError
        )
    }

    private fun updateMenu() {
        dataDisposables += specialOfferMenuUseCase.checkCountAndUpdateMenu()
            .doOnError { menu.state = MenuItemsState.DEFAULT }
            .subscribe({}, UpdateMenuError)
    }

    companion object {
        private val RATING_APP_INTERVAL = TimeUnit.HOURS.toMillis(72)
        private val WEEK = TimeUnit.DAYS.toMillis(7)
    }
}
