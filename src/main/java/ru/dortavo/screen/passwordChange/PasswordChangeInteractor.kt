/*
 * Forwards the three inputs to the repository. It stores the new password locally when the call
 * completes, and also when the call fails with backend code 1204. doOnError does not consume the
 * failure, so callers still receive the error after the password is stored.
 */
package ru.dortavo.screen.passwordChange

import io.reactivex.Completable
import ru.dortavo.data.exception.BackendException
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.screen.passwordChange.data.PasswordInputs

class PasswordChangeInteractor(private val repo: IPasswordChangeRepository, private val storage: IStorageProvider) : IPasswordChangeInteractor {

    override fun changePassword(data: PasswordInputs): Completable = repo.changePassword(
        passwordOld = data.passwordOld,
        passwordNew = data.passwordNew,
        passwordNewConfirm = data.passwordNewConfirm
    ).doOnComplete {
        storage.setPassword(data.passwordNew)
    }.doOnError {
        if (it is BackendException && it.code == SESSION_EXPIRED) {
            storage.setPassword(data.passwordNew)
        }
    }

    companion object {
        private const val SESSION_EXPIRED = 1204
    }
}
