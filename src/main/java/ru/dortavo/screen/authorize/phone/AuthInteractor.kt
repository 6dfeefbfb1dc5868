/*
 * Turns the auth repository's response streams into Completables. After a successful login it
 * records the session in storage, while the SMS code request passes straight through without
 * touching storage.
 */
package ru.dortavo.screen.authorize.phone

import io.reactivex.Completable
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.screen.authorize.IAuthRepository
import ru.dortavo.utils.Helper
import ru.dortavo.utils.Helper.toCompletableByResult

class AuthInteractor(private val storage: IStorageProvider, private val repository: IAuthRepository) :
        IAuthInteractor {

    /**
     * Reads the stored flag directly on each call; nothing is cached here.
     */
    override fun isPinNotified(): Boolean = storage.localPinNotified

    override fun authorize(phone: String, pass: String): Completable {
        return repository.authorize(phone, pass).toCompletableByResult()
                .doOnComplete {
                    storage.isAuthorized = true
                    storage.phone = phone

                    storage.setPassword(pass)
                    storage.localAccount = phone
                    // Clears uidUpdated if it was set, which leaves it false after every
                    // successful login.
                    if (storage.uidUpdated) {
                        storage.uidUpdated = false
                    }

                    storage.setLocalPinType("2")
                }
    }

    override fun sendSMSCodeRequest(phone: String): Completable {
        return repository.requestSMSCode(phone).toCompletableByResult()
    }
}
