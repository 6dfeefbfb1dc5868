/*
 * Builds the navigation objects for dependency wiring. A screen history and a screen factory feed
 * the router. The router is wrapped in a Cicerone, whose navigator holder is handed out. The same
 * router is handed out again as an MTSRouter for the navigation-init use case. The module owns
 * PublishSubjects that are given out twice, once as Observable and once as Observer, so anything
 * one consumer pushes reaches the other's subscribers; both sides must therefore come from one
 * module instance.
 */
package ru.dortavo.di

import android.os.Bundle

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import ru.dortavo.broadcastproviders.IBroadcastProvider
import ru.dortavo.components.deeplink.IUriHandler
import ru.dortavo.components.screen.ScreenFactory
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.screen.routing.ScreenHistoryHolder
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.initnavigationusecase.IInitNavigationUseCase
import ru.dortavo.mymts.initnavigationusecase.InitNavigationUseCase
import ru.dortavo.screen.authorize.IAuthRepository
import ru.dortavo.screen.pincode.PincodeMode
import ru.dortavo.synnaps.ui.managers.screen.ScreenActionHandler
import ru.dortavo.synnaps.ui.managers.screen.ScreenActionHandlerImpl
import ru.dortavo.synnaps.ui.managers.screen.ScreenHistory
import ru.dortavo.ui.navigation.ScreenFactoryImpl

class NavModule {
    private val sharedData = PublishSubject.create<Bundle>()
    private val pinClosedNotificator = PublishSubject.create<PincodeMode>()
    private val exitNotificator = PublishSubject.create<Boolean>()

    /**
     * Creates a fresh BehaviorSubject on each call, unlike the subjects held in fields, so two
     * callers share notifications only if the result is cached and reused.
     */
    fun navigateItemNotificator(): BehaviorSubject<Int> = BehaviorSubject.create()

    fun navigatorHolder(c: Cicerone<Router>): NavigatorHolder = c.getNavigatorHolder()

    fun cicerone(r: Router): Cicerone<Router> = Cicerone.create(r)

    fun originalRouter(sh: ScreenHistoryHolder, sf: ScreenFactory): Router = ru.dortavo.ui.navigation.routing.Router(sh, sf)

    /**
     * This is an unchecked cast: it works only when the Router given is an MTSRouter and otherwise
     * throws ClassCastException.
     */
    fun mtsRouter(r: Router): MTSRouter = r as MTSRouter

    /**
     * A PublishSubject keeps no replay, so a subscriber sees only the bundles sent through
     * observerShareData after it subscribed.
     */
    fun observableShareData(): Observable<Bundle> = sharedData

    fun observerShareData(): Observer<Bundle> = sharedData

    fun screenAction(sh: ScreenHistoryHolder): ScreenActionHandler = ScreenActionHandlerImpl(sh)

    fun screenHistory(): ScreenHistoryHolder = ScreenHistory()

    fun screenFactory(): ScreenFactory = ScreenFactoryImpl

    fun navUseCase(storage: IStorageProvider, uriHandler: IUriHandler, screenHistoryHolder: ScreenHistoryHolder, router: MTSRouter, pinObservable: Observable<PincodeMode>, provider: IBroadcastProvider,
                   repository: IAuthRepository): IInitNavigationUseCase =
            InitNavigationUseCase(storage, uriHandler, screenHistoryHolder, router, pinObservable, provider, repository)

    fun pinClosedObserver(): Observer<PincodeMode> = pinClosedNotificator

    /**
     * This is the same subject as pinClosedObserver, so it is the stream that can be passed to
     * navUseCase as pinObservable to learn when the pin screen closes.
     */
    fun pinClosedObservable(): Observable<PincodeMode> = pinClosedNotificator

    companion object
}
