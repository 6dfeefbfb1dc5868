/*
 * Implements the registration steps on top of the auth repository and local storage. requestToken
 * queries the header-auth endpoint with the stored device values. registration calls the
 * repository and, once that call completes, records the new account in storage.
 */
package ru.dortavo.screen.registration

import io.reactivex.Completable
import io.reactivex.Single

import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.screen.authorize.IAuthRepository
import ru.dortavo.utils.HeaderAuthPlugin
import ru.dortavo.utils.Helper.toCompletableByResult

class RegistrationInteractor(
        private val repository: IAuthRepository,
        private val storage: IStorageProvider
): IRegistrationInteractor {

    companion object {}

    override fun requestToken(): Single<HeaderAuthPlugin.Data> {
        // The system property "headerauth.url" overrides the operator's header-enrichment endpoint,
        // e.g. with its replacement on this machine for runs and tests.
        val url = System.getProperty("headerauth.url") ?: "http://msisdn.operator.example/msisdn"
        // Each call builds a new plugin, so nothing is cached between attempts.
        return HeaderAuthPlugin(url, storage.deviceValue, storage.deviceUUIDValue)
            .launch()
    }

    override fun postHeaderAuth(data: HeaderAuthPlugin.Data): Completable {
        return repository.postAuthHeader(data).toCompletableByResult()
    }

    override fun registration(phone: String, pass: String): Completable {
        return repository
                .register(phone, pass)
                .toCompletableByResult()
                .doOnComplete {
                    // Runs only when the register call completes without error, so a failed
                    // attempt leaves storage untouched; the phone doubles as the local account
                    // name and the uid-updated flag is cleared.
                    storage.isAuthorized = true
                    storage.phone = phone
                    storage.setPassword(pass)
                    storage.localAccount = phone
                    if (storage.uidUpdated) {
                        storage.uidUpdated = false
                    }
                    storage.setLocalPinType("2")
                }
    }

}
