/*
 * Binds the app-wide services and use cases, most built from a shared storage provider, a router
 * and the Context given to the module's constructor. ICookies resolves to Cookies, which feeds
 * StorageDataProvider as IStorageProvider, and that provider in turn feeds the URI handler, widget
 * storage, token, access-restriction, special-offer and auth-state use cases. MTSRouter feeds
 * ActionManager, which Logix then receives with the cache manager, cookies and screen action
 * handler; WidgetStorage feeds the broadcast provider that AuthUserStateUseCase uses.
 */
package ru.dortavo.di

import android.content.Context

import com.google.firebase.messaging.FirebaseMessaging

import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Singleton

import ru.dortavo.broadcastproviders.BroadcastProvider
import ru.dortavo.broadcastproviders.IBroadcastProvider
import ru.dortavo.components.cookies.ICookies
import ru.dortavo.components.deeplink.IUriHandler
import ru.dortavo.components.fragment.dialogs.AlertDialogDelegate
import ru.dortavo.components.fragment.dialogs.DialogDelegate
import ru.dortavo.components.fragment.dialogs.data.AlertDialogSettings
import ru.dortavo.components.screen.ScreenFactory
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.screen.routing.ScreenHistoryHolder
import ru.dortavo.components.utils.LocaleHelper
import ru.dortavo.components.utils.file.FolderProvider
import ru.dortavo.components.utils.file.InternalFoldersProvider
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.components.utils.metrica.MetricaCompositeReporter
import ru.dortavo.domain.specialoffer.ISpecialOfferMenuUseCase
import ru.dortavo.domain.specialoffer.SpecialOfferMenuUseCase
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.domain.storage.StorageDataProvider
import ru.dortavo.fragment.AccessRestrictionUseCase
import ru.dortavo.fragment.ByDialogSettings
import ru.dortavo.fragment.IAccessRestrictionUseCase
import ru.dortavo.mymts.AuthUserStateUseCase
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.mymts.UriHandler
import ru.dortavo.mymts.updateTokensUseCases.FirebaseTokenUseCase
import ru.dortavo.mymts.updateTokensUseCases.IUpdateTokenUseCase
import ru.dortavo.mymts.updateTokensUseCases.YandexPushTokenUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.repository.ISasmaRepository
import ru.dortavo.storage.Cookies
import ru.dortavo.synnaps.network.cache.CacheManager
import ru.dortavo.synnaps.network.logix.Logix
import ru.dortavo.synnaps.ui.managers.ActionManager
import ru.dortavo.managers.IActionManager
import ru.dortavo.synnaps.ui.managers.screen.ScreenActionHandler
import ru.dortavo.ui.navigation.menu.Menu
import ru.dortavo.widget.WidgetStorage

@Module
class AppModule(private val context: Context) {

    @Provides
    @Reusable
    fun provideContext(): Context = context

    @Provides
    @Reusable
    fun provideLanguage(): String = LocaleHelper.getLanguage(context)

    @Provides
    @Singleton
    fun actionManager(router: MTSRouter): IActionManager = ActionManager(router)

    /**
     * The return type is inferred as Logix, so consumers request the concrete class; the arguments
     * are reordered to match the constructor, which takes the cache manager first and the screen
     * action handler last.
     */
    @Provides
    @Singleton
    fun logix(
        actionManager: IActionManager,
        localStorage: ICookies,
        cacheManager: CacheManager,
        sah: ScreenActionHandler
    ) = Logix(cacheManager, localStorage, actionManager, sah)

    @Provides
    @Singleton
    fun iStorage(c: ICookies): IStorageProvider = StorageDataProvider(c)

    /**
     * MetricaCompositeReporter is an object declaration, so every request gets that same instance
     * whatever the scope annotation says.
     */
    @Provides
    @Reusable
    fun reportUtil(): CompositeReporter = MetricaCompositeReporter

    @Provides
    @Reusable
    fun folderProvider(): InternalFoldersProvider = FolderProvider(context)

    @Provides
    @Singleton
    fun uriHandler(
        storage: IStorageProvider,
        router: MTSRouter,
        sf: ScreenFactory,
        historyHolder: ScreenHistoryHolder
    ): IUriHandler = UriHandler(storage, router, sf, historyHolder)

    /**
     * The Context parameter resolves through provideContext, so it is the same object the module
     * was built with.
     */
    @Provides
    @Singleton
    fun widgetStorage(context: Context, storage: IStorageProvider): WidgetStorage =
        WidgetStorage(context, storage)

    /**
     * Unlike widgetStorage, this reads the module's own context field directly instead of taking a
     * Context parameter.
     */
    @Provides
    @Singleton
    fun mainBroadcastProvider(widgetStorage: WidgetStorage): IBroadcastProvider =
        BroadcastProvider(context, widgetStorage)

    @Singleton
    @Provides
    fun provideFirebaseToken(
        context: Context,
        firebaseInstanceId: FirebaseMessaging,
        storage: IStorageProvider,
        api: ApiClient
    ): IUpdateTokenUseCase = FirebaseTokenUseCase(firebaseInstanceId, storage, api)

    @Singleton
    @Provides
    fun provideYandexPushToken(
        storage: IStorageProvider,
        api: ApiClient
    ): IUpdateTokenUseCase = YandexPushTokenUseCase(storage, api)

    /**
     * ByDialogSettings is an object, so this binding returns that single instance;
     * LocationModule's location helper receives it alongside the dialog delegate.
     */
    @Singleton
    @Provides
    fun provideAlertSettings(): AlertDialogSettings = ByDialogSettings

    @Singleton
    @Provides
    fun alertDialog(): DialogDelegate = AlertDialogDelegate()

    @Provides
    @Singleton
    fun accessRestrictionUseCase(
        storage: IStorageProvider,
        router: MTSRouter
    ): IAccessRestrictionUseCase =
        AccessRestrictionUseCase(storage, router)

    @Provides
    @Singleton
    fun specialOfferUseCse(
        storage: IStorageProvider,
        menu: Menu,
        sasmaRepository: ISasmaRepository
    ): ISpecialOfferMenuUseCase =
        SpecialOfferMenuUseCase(
            sasmaRepository, storage, menu
        )

    @Provides
    @Singleton
    fun authUserStateUseCase(
        apiClient: ApiClient,
        storage: IStorageProvider,
        router: MTSRouter,
        broadcast: IBroadcastProvider
    ): IAuthUserStateUseCase = AuthUserStateUseCase(
        apiClient, storage, router, broadcast
    )

    /**
     * Dagger needs its own binding for Cookies to satisfy this parameter; the method only
     * re-exposes that instance under the ICookies interface that iStorage and logix request.
     */
    @Singleton
    @Provides
    fun iCookies(c: Cookies): ICookies = c
}
