/*
 * Drives the main screen: initialize binds menu state, keyed storage events, the selected tab and
 * backend errors to the attached MainView, then refreshes the Yandex and Firebase push tokens.
 * View-bound streams go into viewDisposables, and one-off requests such as special-offer logging
 * and the menu count check go into dataDisposables. The last applied menu state and tab are
 * cached, so the view is redrawn or re-routed only when something changed. onStart and onStop
 * forward to MapKit only when mMapKitReady is true, and onStart also resets or refreshes the menu
 * depending on the current language.
 */
package ru.dortavo.mymts

import androidx.lifecycle.LifecycleObserver
import com.yandex.mapkit.MapKitFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.screen.routing.ScreenHistoryHolder
import ru.dortavo.components.utils.cacheBox.CookieModel
import ru.dortavo.data.exception.BackendException
import ru.dortavo.domain.specialoffer.ISpecialOfferMenuUseCase
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.updateTokensUseCases.IUpdateTokenUseCase
import ru.dortavo.network.websocket.converters.BelApiPacketConverter
import ru.dortavo.ui.navigation.menu.Menu
import ru.dortavo.ui.navigation.menu.MenuItem
import ru.dortavo.ui.navigation.menu.MenuItemsState
import ru.dortavo.ui.navigation.menu.isEquals
import timber.log.Timber

class MainPresenter(
    private val router: MTSRouter,
    private val menu: Menu,
    private val mainInteractor: IMainInteractor,
    private val emitter: BehaviorSubject<CookieModel>,
    private val storage: IStorageProvider,
    private val firebaseTokenUseCase: IUpdateTokenUseCase,
    private val yandexTokenUseCase: IUpdateTokenUseCase,
    private val tabItemSubject: BehaviorSubject<Int>,
    private val screenHistory: ScreenHistoryHolder,
    private val specialOfferMenuUseCase: ISpecialOfferMenuUseCase
) : BasePresenter<MainView>(), LifecycleObserver, IMainPresenter {

    /**
     * The last menu state pushed to the view; comparing through isEquals stops repeated equal
     * states from rebuilding the menu.
     */
    private var currentMenuItemsState: MenuItemsState? = null

    private var menuObserver: Disposable? = null

    /**
     * The tab last reported by tabItemSubject; it stays null until the first emission, and null
     * forces setItemRouting to navigate.
     */
    private var selectedNavItem: Int? = null

    /**
     * Starts false; until something sets it, onStart and onStop skip the MapKit calls.
     */
    override var mMapKitReady = false


    override fun destroy() {
        menuObserver?.dispose()
        super.destroy()
    }

    /**
     * A null id is ignored and changes neither the view nor the cache; the cache is updated even
     * with no view attached, so routing decisions still hold.
     */
    private fun setSelectedNavItem(itemId: Int?) {
        itemId?.let {
            ifViewAttached { view ->
                view.selectNavigationItem(it)
            }
            selectedNavItem = it
        }
    }

    override fun initialize() {
        // The menu is hidden before subscribing, so the startWith(menu) emission below applies the
        // hidden state at once.
        menu.visible = false
        mainInteractor.resetTopBannerVisibility()

        // startWith(menu) delivers the current menu on subscribe; visibility is applied on every
        // emission, but the menu is rebuilt only when the state differs from the cached one.
        viewDisposables += subscribeView(menu.observable.observeOn(AndroidSchedulers.mainThread()).startWith(menu)) { menu ->
            val state = menu.state
            if (!state.isEquals(currentMenuItemsState)) {
                currentMenuItemsState = state
                changeMenu(state)
                updateMenuText()
            }
            showMenu(menu.visible)
        }

        // Menu text is also refreshed through doOnSubscribeView; each event's field picks the
        // reaction, and any other field is ignored.
        viewDisposables += subscribeView(emitter.doOnSubscribeView { updateMenuText() }) { e ->
            when (e.field) {
                "lang" -> {
                    mainInteractor.updateWidgets()
                    updateMenuText()
                    // onStart runs again so the menu follows the new language: a non-Russian
                    // language resets it to DEFAULT, and Russian re-runs the special-offer check.
                    onStart()
                }
                "user_authorized" -> mainInteractor.updateWidgets()
                "local_avatar" ->
                    if (e.value.isNotBlank()) {
                        // Only non-blank values get here; the interactor swallows any decode
                        // failure.
                        mainInteractor.saveLegacyAvatar(e.value)
                    }
            }
        }

        viewDisposables += tabItemSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tab -> setSelectedNavItem(tab) }

        // Backend errors are ignored while an account change is in progress; any code other than 5
        // is also ignored.
        viewDisposables +=
            BelApiPacketConverter
                .backendExceptionEmitter
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { e: BackendException ->
                    if (storage.isUserTryChangeAccount) return@subscribe
                    when (e.code) {
                        // session is no longer valid: log out and go back to the start screen
                        5 -> {
                            Timber.e("Auth reset by session fail")
                            // Logout runs before routing, so screen 3415 becomes the new root with
                            // the session already cleared.
                            mainInteractor.logout()
                            router.newRootScreenById(3415)
                        }
                    }
                }

        updateTokens()
    }

    override fun back() {
        exit(router)
    }

    /**
     * Does nothing unless quick lock is enabled.
     */
    override fun saveMenuState(menuId: Int?) {
        if (mainInteractor.isNeedAuthAfterRestart()) {
            mainInteractor.saveMenuData(menuId)
        }
    }

    override fun setItemRouting(item: MenuItem) {
        when (item) {
            MenuItem.FOR_YOU -> {
                // The FOR_YOU click is logged apart from the navigation below, and a failure is
                // only logged.
                dataDisposables += mainInteractor.postSpecialOfferItemSelected()
                    .subscribe({ Timber.d("for you menu click posted") }, { Timber.e(it) })
            }
            else -> {}
        }

        item.let {
            val tabId = item.itemId
            val screenId = screenHistory.currentScreenID
            val internalSelectedNavItem = selectedNavItem
            // Navigation is skipped only when the tapped tab is already selected and its screen is
            // current; for example, tab 2 with selectedNavItem 2 and a matching screen id does
            // nothing, while any mismatch or a null selection replaces the root.
            if (internalSelectedNavItem == null || tabId != internalSelectedNavItem || it.screenId != screenId) {
                router.newRootScreenById(it.screenId)
                return
            }
        }
    }

    override fun onStart() {

        if (mMapKitReady) MapKitFactory.getInstance().onStart()

        // A non-Russian language forces the DEFAULT menu and skips the special-offer check.
        if (!storage.isCurrentLangRussian){
            menu.state = MenuItemsState.DEFAULT
            return
        }

        // If the check fails, the menu falls back to DEFAULT before the error is logged.
        dataDisposables += specialOfferMenuUseCase
            .checkCountAndUpdateMenu()
            .doOnError { menu.state = MenuItemsState.DEFAULT }
            .subscribe  (
                { },
                { Timber.e(it) }
            )
    }

    override fun onStop() {
        if (mMapKitReady) MapKitFactory.getInstance().onStop()
    }

    /**
     * Both refreshes run on the IO scheduler and are held in viewDisposables; only the Firebase
     * result is observed on the main thread.
     */
    private fun updateTokens(){
        viewDisposables += yandexTokenUseCase
            .updateTokenLocal()
            .subscribeOn(Schedulers.io())
            .subscribe   (
                { Timber.d("get yandex push token success") },
                { Timber.e(it) }
            )

        viewDisposables += firebaseTokenUseCase
            .updateTokenLocal()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe  (
                { Timber.d("get firebase token success") },
                { Timber.e(it) }
            )

    }

    companion object
}
