/*
 * Chooses the app's starting screen from activity lifecycle events: a pending deep link, a
 * pin-code screen, or a root screen picked from stored flags and a remote auth check. onCreate and
 * onNewIntent only store the incoming URI, and onResume uses it once through initNavigate.
 * initNavigate either goes on at once or shows the pin screen and waits for an AUTH emission on
 * pinObservable. With no URI, navigateWithoutDeepLink asks the repository for the auth status.
 * Each subscription field is disposed before it is replaced, and both are disposed in onDestroy.
 */
package ru.dortavo.mymts.initnavigationusecase

import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.dortavo.broadcastproviders.IBroadcastProvider
import ru.dortavo.components.deeplink.DeepLinkUriWrapper
import ru.dortavo.components.deeplink.IUriHandler
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.screen.routing.ScreenHistoryHolder
import ru.dortavo.data.model.AuthState
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.screen.authorize.IAuthRepository
import ru.dortavo.screen.pincode.PincodeMode
import timber.log.Timber

class InitNavigationUseCase(
    private val storage: IStorageProvider,
    private val uriHandler: IUriHandler,
    private val screenHistoryHolder: ScreenHistoryHolder,
    private val router: MTSRouter,
    private val pinObservable: Observable<PincodeMode>,
    private val provider: IBroadcastProvider,
    private val repository: IAuthRepository
) : IInitNavigationUseCase {
    companion object {
        private const val TAG = "InitNavigationUseCase"
    }

    private var disposable: Disposable? = null
    private var authDisposable: Disposable? = null
    /**
     * Set in onCreate and onStop, and cleared as soon as navigation goes on, so the pin gate
     * applies only to the next initNavigate.
     */
    private var needToAuthByPinCode: Boolean = false
    private var onNewIntentUri: DeepLinkUriWrapper? = null
    private var onCreateIntentUri: DeepLinkUriWrapper? = null

    override fun onCreate(onCreateIntentUri: DeepLinkUriWrapper?) {
        this.onCreateIntentUri = onCreateIntentUri
        needToAuthByPinCode = storage.isPinInitialized
    }

    override fun onNewIntent(onNewIntentUri: DeepLinkUriWrapper?) {
        Log.d(TAG, "onNewIntent(): uri = $onNewIntentUri")
        this.onNewIntentUri = onNewIntentUri
    }

    override fun onResume() {
        Log.d(TAG, "onResume(): uri = ${onNewIntentUri ?: onCreateIntentUri}")
        // A URI from onNewIntent wins over the one from onCreate. Both are cleared afterwards, so
        // a later resume with no new intent navigates with null.
        initNavigate(onNewIntentUri ?: onCreateIntentUri)
        onNewIntentUri = null
        onCreateIntentUri = null
    }

    override fun onLogin() {
        router.newRootScreenById(2401, Pair("AUTH_COMPLETED", true))
        disposable?.dispose()
        // After login, waits for an INIT pin-mode emission and then moves to home, unless home is
        // already showing or the mode does not route home.
        disposable = pinObservable.filter { it == PincodeMode.INIT }.subscribe {
            // 1973 is the home screen
            if (
                screenHistoryHolder.currentScreenID != 1973
                && it.isRoutingHome
            ) {
                router.newRootScreenById(1973)
            }
        }
    }

    override fun onStop() {
        needToAuthByPinCode = storage.isPinInitialized && storage.localSettingsQuickLock
        Log.d(TAG, "onStop(): needToAuthByPinCode = $needToAuthByPinCode")
        // If quick lock is on, this routes to the pin screen when the app stops. Otherwise it
        // falls through to the no-deep-link path.
        initNavigate(null)
    }

    override fun onDestroy() {
        disposable?.dispose()
        authDisposable?.dispose()
    }

    private fun initNavigate(uri: DeepLinkUriWrapper?) {
        Log.d(TAG, "initNavigate(): uri = $uri")
        if (!needToAuthByPinCode) {
            navigateAfterPinCodeEnter(uri)
        } else {
            // 2344 is the pin code screen
            if (screenHistoryHolder.currentScreenID != 2344) {
                router.navigateById(2344)
            }
            disposable?.dispose()
            disposable = pinObservable
                .filter { it == PincodeMode.AUTH }
                .subscribe { navigateAfterPinCodeEnter(uri) }
        }
    }

    private fun navigateAfterPinCodeEnter(uri: DeepLinkUriWrapper?) {
        Log.d(TAG, "navigateAfterPinCodeEnter(): uri = $uri")
        // Cleared before handle runs, so handle always receives false here.
        needToAuthByPinCode = false
        uri?.let {
            // A URI with an empty string does nothing at all: there is no deep-link handling and
            // no default navigation.
            if (it.toString().isNotEmpty()) {
                uriHandler.handle(it, needToAuthByPinCode)
            }
        } ?: navigateWithoutDeepLink()
    }

    private fun navigateWithoutDeepLink() {
        Timber.d("navigateWithoutDeepLink()")
        authDisposable?.dispose()
        authDisposable = repository.checkUserAuthStatus().map {
            AuthState.convert(it.userAuthorized ?: 0)
        }
            .onErrorReturn { AuthState.SUCCESS }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A root is set only when the history is empty, so resuming over an existing stack
                // keeps the current screens.
                if (screenHistoryHolder.isEmpty()) {
                    router.newRootScreenById(getRootScreen(it))
                }
            }, { error ->
                Timber.tag(TAG).e(error)
            })
    }

    private fun getRootScreen(userAuthStatus: AuthState): Int {
        return when {
            // onboarding
            !storage.isTutorialPassed -> {
                clearSession()
                3359
            }

            storage.isAuthorized && userAuthStatus != AuthState.NOTAUTH -> {
                when {
                    // For example, an authorized user with status TECHWORKS and a blank pin gets
                    // 3997, but with a stored pin they get 1973.
                    !storage.localPin.isBlank() || userAuthStatus == AuthState.SUCCESS -> 1973
                    userAuthStatus == AuthState.TECHWORKS -> 3997
                    else -> 3415
                }
            }

            // sign in
            else -> {
                clearSession()
                3415
            }
        }
    }

    private fun clearSession() {
        storage.clearSession()
        provider.handleLogout()
    }
}
