/*
 * Binds each screen and widget-config presenter interface to its concrete presenter for Dagger,
 * wiring in the router, menu, interactors, reporter and Bundle streams that the graph already
 * provides. Every provider here is annotated @ActivityScope, so within one component of that scope
 * each presenter is built once and then reused. Menu is also provided at ActivityScope by Visible,
 * so every presenter that takes a Menu gets the same instance within one such component. The
 * providers only construct objects and never call methods on their dependencies.
 */
package ru.dortavo.di

import android.content.Context
import android.os.Bundle

import dagger.Module
import dagger.Provides

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject

import okhttp3.OkHttpClient

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.screen.routing.ScreenHistoryHolder
import ru.dortavo.components.utils.cacheBox.CookieModel
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.domain.specialoffer.ISpecialOfferMenuUseCase
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.mymts.IMainInteractor
import ru.dortavo.mymts.IMainPresenter
import ru.dortavo.mymts.MainPresenter
import ru.dortavo.mymts.updateTokensUseCases.IUpdateTokenUseCase
import ru.dortavo.repository.IFinanceRepository
import ru.dortavo.repository.IUserRepository
import ru.dortavo.screen.accounts.AccountsPresenter
import ru.dortavo.screen.accounts.IAccountsInteractor
import ru.dortavo.screen.accounts.IAccountsPresenter
import ru.dortavo.screen.finance.FinancePresenter
import ru.dortavo.screen.finance.IFinanceInteractor
import ru.dortavo.screen.finance.IFinancePresenter
import ru.dortavo.screen.foryou.ForYouPresenter
import ru.dortavo.screen.foryou.IForYouInteractor
import ru.dortavo.screen.foryou.IForYouPresenter
import ru.dortavo.screen.foryouDetails.ForYouDetailsPresenter
import ru.dortavo.screen.foryouDetails.IForYouDetailsInteractor
import ru.dortavo.screen.foryouDetails.IForYouDetailsPresenter
import ru.dortavo.screen.more.IMoreInteractor
import ru.dortavo.screen.more.IMorePresenter
import ru.dortavo.screen.more.MorePresenter
import ru.dortavo.screen.payment.IPaymentPresenter
import ru.dortavo.screen.payment.PaymentPresenter
import ru.dortavo.screen.promotionDetails.IPromotionDetailsInteractor
import ru.dortavo.screen.promotionDetails.IPromotionDetailsPresenter
import ru.dortavo.screen.promotionDetails.PromotionDetailsPresenter
import ru.dortavo.screen.steps.StepsPresenter
import ru.dortavo.screen.stepsactivation.StepActivationPresenter
import ru.dortavo.screen.tariffdetails.ITariffDetailsInteractor
import ru.dortavo.screen.tariffdetails.ITariffDetailsPresenter
import ru.dortavo.screen.tariffdetails.TariffDetailsPresenter
import ru.dortavo.screen.tutorialplayer.ITutorialPlayerInteractor
import ru.dortavo.screen.tutorialplayer.ITutorialPlayerPresenter
import ru.dortavo.screen.tutorialplayer.TutorialPlayerPresenter
import ru.dortavo.screen.unicef.IUnicefPresenter
import ru.dortavo.screen.unicef.UnicefPresenter
import ru.dortavo.screen.videoplayer.IVideoPlayerInteractor
import ru.dortavo.screen.videoplayer.IVideoPlayerPresenter
import ru.dortavo.screen.videoplayer.VideoPlayerPresenter
import ru.dortavo.ui.navigation.menu.Menu
import ru.dortavo.widget.config.IWidgetConfigInteractor
import ru.dortavo.widget.config.counters.IWidgetCountersConfigPresenter
import ru.dortavo.widget.config.counters.WidgetCountersConfigPresenter
import ru.dortavo.widget.config.multiacc.IWidgetMultiAccConfigPresenter
import ru.dortavo.widget.config.multiacc.WidgetMultiAccConfigPresenter

/**
 * Holds no fields; every provider builds its presenter purely from the parameters Dagger resolves
 * for it.
 */
@Module
class PresenterModule {

    /**
     * Main screen presenter: the cookie BehaviorSubject replays its latest CookieModel to each new
     * subscriber, and the BehaviorSubject<Int> likewise replays the last emitted tab value. Both
     * reach MainPresenter together with the router, menu, storage and screen history.
     */
    @ActivityScope
    @Provides
    fun mainPresenter(
        router: MTSRouter,
        menu: Menu,
        mainInteractor: IMainInteractor,
        emitter: BehaviorSubject<CookieModel>,
        storage: IStorageProvider,
        fb: IUpdateTokenUseCase,
        ya: IUpdateTokenUseCase,
        reporter: CompositeReporter,
        tabItemSubject: BehaviorSubject<Int>,
        screenHistory: ScreenHistoryHolder,
        specialOfferMenuUseCase: ISpecialOfferMenuUseCase
    ): IMainPresenter =
            MainPresenter(router, menu, mainInteractor, emitter, storage, fb, ya, tabItemSubject, screenHistory, specialOfferMenuUseCase)

    /**
     * Unicef presenter is built from the finance and user repositories, the reporter and the
     * auth-state use case, passed in declaration order.
     */
    @ActivityScope
    @Provides
    fun unicefPresenter(
        router: MTSRouter,
        finance: IFinanceRepository,
        userRepository: IUserRepository,
        reporter: CompositeReporter,
        authUserStateUseCase: IAuthUserStateUseCase
    ): IUnicefPresenter =
        UnicefPresenter(router, finance, userRepository, reporter, authUserStateUseCase)

    @Provides
    @ActivityScope
    fun paymentPresenter(router: MTSRouter, okHttpClient: OkHttpClient, reporter: CompositeReporter, authUserStateUseCase: IAuthUserStateUseCase): IPaymentPresenter =
            PaymentPresenter(router, okHttpClient, reporter, authUserStateUseCase)

    /**
     * Returns the concrete StepsPresenter, so consumers inject StepsPresenter itself rather than
     * an interface.
     */
    @Provides
    @ActivityScope
    fun stepsPresenter(context: Context, router: MTSRouter): StepsPresenter {
        // Scoping means Dagger runs this constructor at most once per ActivityScope component and
        // then hands out the cached instance.
        return StepsPresenter(context, router)
    }
    /**
     * Same shape as stepsPresenter, bound under the concrete StepActivationPresenter key.
     */
    @Provides
    @ActivityScope
    fun stepActivationPresenter(context: Context, router: MTSRouter): StepActivationPresenter {
        return StepActivationPresenter(context, router)
    }

/**
 * Video player presenter takes the same set of arguments as tutorialPlayerPresenter; only the
 * interactor type differs.
 */
@ActivityScope
@Provides
fun videoPlayerPresenter(router: MTSRouter, reporter: CompositeReporter, interactor: IVideoPlayerInteractor, menu: Menu, okhttpClient: OkHttpClient): IVideoPlayerPresenter =
        VideoPlayerPresenter(router, reporter, interactor, menu, okhttpClient)

/**
 * Mirrors videoPlayerPresenter with ITutorialPlayerInteractor. Both receive the same scoped Menu
 * within one component.
 */
@ActivityScope
@Provides
fun tutorialPlayerPresenter(router: MTSRouter, reporter: CompositeReporter, interactor: ITutorialPlayerInteractor, menu: Menu, okhttpClient: OkHttpClient): ITutorialPlayerPresenter =
        TutorialPlayerPresenter(router, reporter, interactor, menu, okhttpClient)

    /**
     * FinancePresenter takes the interactor before the router, which is the reverse of this
     * method's parameter order. Keep that order in mind when changing either signature.
     */
    @ActivityScope
    @Provides
    fun provideFinance(router: MTSRouter,
                       interactor: IFinanceInteractor, reporter: CompositeReporter, authUserStateUseCase: IAuthUserStateUseCase): IFinancePresenter =
            FinancePresenter(interactor, router, reporter, authUserStateUseCase)

    @ActivityScope
    @Provides
    fun accounts(interactor: IAccountsInteractor, menu: Menu, router: MTSRouter, observer: @JvmSuppressWildcards Observer<Bundle>,
                 shareData: Observable<Bundle>, specialOfferMenuUseCase: ISpecialOfferMenuUseCase, authUserStateUseCase: IAuthUserStateUseCase
                 ): IAccountsPresenter =
            AccountsPresenter(interactor, menu, router, observer, shareData, specialOfferMenuUseCase, authUserStateUseCase
            )

    /**
     * More presenter gets only the Observable<Bundle> side. It can read shared Bundles but has no
     * Observer to publish into.
     */
    @ActivityScope
    @Provides
    fun provideMore(interactor: IMoreInteractor, menu: Menu,
                    router: MTSRouter,
                    shareData: Observable<Bundle>, authUserStateUseCase: IAuthUserStateUseCase): IMorePresenter =
            MorePresenter(interactor, menu, router, shareData, authUserStateUseCase)

    /**
     * Both widget config presenters take the IWidgetConfigInteractor that WidgetModule provides at
     * ActivityScope. Within one component they therefore share a single interactor instance.
     */
    @Provides
    @ActivityScope
    fun multiAccConfig(interactor: IWidgetConfigInteractor): IWidgetMultiAccConfigPresenter =
            WidgetMultiAccConfigPresenter(interactor)

    /**
     * Counterpart of multiAccConfig, with the same single dependency.
     */
    @Provides
    @ActivityScope
    fun countersConfig(interactor: IWidgetConfigInteractor): IWidgetCountersConfigPresenter =
            WidgetCountersConfigPresenter(interactor)

    /**
     * For You presenter needs no router. It depends only on its interactor and the auth-state use
     * case.
     */
    @ActivityScope
    @Provides
    fun forYouPresenter(interactor: IForYouInteractor, authUserStateUseCase: IAuthUserStateUseCase): IForYouPresenter =
            ForYouPresenter(interactor, authUserStateUseCase)

    @ActivityScope
    @Provides
    fun promoDetailsPresenter(interactor: IPromotionDetailsInteractor, router: MTSRouter, authUserStateUseCase: IAuthUserStateUseCase): IPromotionDetailsPresenter =
            PromotionDetailsPresenter(interactor, router, authUserStateUseCase)

    /**
     * ForYouDetailsPresenter takes the router first and the interactor second, which is the
     * reverse of this method's parameters.
     */
    @ActivityScope
    @Provides
    fun specialOfferDetailsPresenter(interactor: IForYouDetailsInteractor, router: MTSRouter, authUserStateUseCase: IAuthUserStateUseCase): IForYouDetailsPresenter =
            ForYouDetailsPresenter(router, interactor, authUserStateUseCase)

    /**
     * Tariff details presenter is given only the Observer<Bundle> side, so through this wiring it
     * can publish Bundles but cannot subscribe to them.
     */
    @ActivityScope
    @Provides
    fun provideTariffDetails(interactor: ITariffDetailsInteractor, router: MTSRouter, shareData: Observer<Bundle>,
                             reporter: CompositeReporter
                             ): ITariffDetailsPresenter =
            TariffDetailsPresenter(interactor, router, shareData, reporter)

}
