/*
 * Use case for adding an account through the auth repository. addAccount saves the phone and
 * password to storage only in doOnComplete, so a failed add leaves the stored credentials
 * unchanged. SMS code requests go straight to the repository and never touch storage.
 */
package ru.dortavo.screen.accountadd

import io.reactivex.Completable
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.screen.authorize.IAuthRepository
import ru.dortavo.utils.Helper.toCompletableByResult

class AccountAddInteractor(
    private val repo: IAuthRepository,
    private val storage: IStorageProvider
) : IAccountAddInteractor {

    override fun addAccount(phone: String, pass: String): Completable =
        repo.addAccount(phone, pass).toCompletableByResult().doOnComplete {
            storage.phone = phone
            storage.setPassword(pass)
        }

    override fun sendSMSCodeRequest(phone: String): Completable =
        repo.requestSMSCode(phone).toCompletableByResult()
}
