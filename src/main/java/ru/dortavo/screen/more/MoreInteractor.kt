/*
 * Builds the account header model and performs logout: getAccountInfo maps repository account data
 * to an AccountViewModel and flatMaps it through imageRepository to attach an avatar, while
 * clearSession runs the auth logout before local cleanup.
 */
package ru.dortavo.screen.more

import io.reactivex.Completable
import io.reactivex.Observable
import ru.dortavo.broadcastproviders.IBroadcastProvider
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.repository.IImageRepository
import ru.dortavo.repository.IMoreRepository
import ru.dortavo.screen.accounts.AccountViewModel
import ru.dortavo.screen.authorize.IAuthRepository
import ru.dortavo.utils.Helper.toCompletableByResult

class MoreInteractor(
    private val storage: IStorageProvider,
    private val imageRepository: IImageRepository,
    private val moreRepository: IMoreRepository,
    private val authRepository: IAuthRepository,
    private val provider: IBroadcastProvider,
) : IMoreInteractor {

    override fun getAccountInfo(): Observable<AccountViewModel> {
        // The id is fixed at 0 and a missing avatar becomes 0; isLocalAccount compares the stored
        // local account with the raw phone, before orEmpty is applied.
        return moreRepository
            .getAccountInfo()
            .map { info ->
                AccountViewModel(
                    0,
                    info.name,
                    info.phone.orEmpty(),
                    info.avatar ?: 0,
                    isLocalAccount = storage.localAccount == info.phone
                )
            }
            .toObservable()
            .flatMap(imageRepository::loadAvatarForAccount)
    }

    override fun clearSession(): Completable = authRepository
        .logout()
        .toCompletableByResult()
        .doOnComplete {
            // Runs only when the logout Completable completes, so an error leaves stored session
            // data and the provider untouched.
            storage.clearSession()
            provider.handleLogout()
        }
}
