package ru.dortavo.screen.authorize.phone

import io.reactivex.Completable
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.screen.authorize.IAuthRepository
import ru.dortavo.utils.Helper

class AuthInteractor(private val storage: IStorageProvider, private val repository: IAuthRepository) :
        IAuthInteractor {

    override val isPinNotified: Boolean = storage.localPinNotified

    override fun authorize(phone: String, pass: String): Completable {
        return Helper.toCompletableByResult(repository.authorize(phone, pass))
                .doOnComplete {
                    storage.setAuthorized(true)
                    storage.setPhone(phone)

                    storage.password = pass
                    storage.localAccount = phone
                    if (storage.uidUpdated) {
                        storage.uidUpdated = false
                    }

                    storage.localPinType = "2"
                }
    }

    override fun sendSMSCodeRequest(phone: String): Completable {
        return Helper.toCompletableByResult(repository.requestSMSCode(phone))
    }
}
