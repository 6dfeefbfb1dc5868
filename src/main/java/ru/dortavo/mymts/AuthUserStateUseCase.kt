/*
 * Checks on demand whether the current user is still authorized and ends the local session if not.
 * The check converts the server's auth flag to an AuthState. On the main thread, a NOTAUTH result
 * clears stored session data, refreshes widgets and opens screen 3415 as the new root. Request
 * errors map to SUCCESS, so only an explicit not-authorized answer logs out.
 */
package ru.dortavo.mymts

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import timber.log.Timber

import ru.dortavo.broadcastproviders.IBroadcastProvider
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.toSingle
import ru.dortavo.data.model.AuthState
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.network.ApiClient

class AuthUserStateUseCase(
    private val apiClient: ApiClient,
    private val storage: IStorageProvider,
    private val router: MTSRouter,
    private val broadcast: IBroadcastProvider
) : IAuthUserStateUseCase {

    private var authDisposable = CompositeDisposable()

    override fun checkUserHaveAccessToData() {
        // Clearing first disposes any earlier check still in flight, so repeated calls keep a
        // single active subscription.
        authDisposable.clear()
        authDisposable += apiClient.getUserAuth()
            .toSingle()
            .map { AuthState.convert(it.userAuthorized ?: 0) }
            .onErrorReturn { AuthState.SUCCESS }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it == AuthState.NOTAUTH) {
                        storage.clearSession()
                        broadcast.updateAllWidgets()
                        router.newRootScreenById(3415)
                    }
                },
                {
                    Timber.e(it)
                }
            )
    }
}
