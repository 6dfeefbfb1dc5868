/*
 * Sends the e-mail to the server as a single-field POST under a fixed request key and exposes only
 * success or failure as a Completable.
 */
package ru.dortavo.screen.settings.email

import io.reactivex.Completable
import ru.dortavo.data.model.PostSingleFieldDefault
import ru.dortavo.network.ApiClient
import ru.dortavo.utils.Helper

class EmailRepository(private val belApi: ApiClient) : IEmailRepository {
    override fun saveEmail(email: String): Completable {
        return Helper.toCompletableByResult(belApi.post(SERVER_KEY_EMAIL, PostSingleFieldDefault(email)))
    }

    companion object {
        // Server request key for saving the e-mail
        private const val SERVER_KEY_EMAIL = 109
    }
}
