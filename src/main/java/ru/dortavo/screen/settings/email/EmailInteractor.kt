/*
 * Validates e-mail input locally and saves it through the repository, keeping the saved value in
 * storage.
 */
package ru.dortavo.screen.settings.email

import io.reactivex.Single
import ru.dortavo.core.utils.isEmailValid
import ru.dortavo.domain.storage.IStorageProvider

class EmailInteractor(
    private val repo: IEmailRepository,
    private val storage: IStorageProvider
) : IEmailInteractor {
    override val email: String
        get() = storage.email

    override fun saveEmail(email: String): Single<EmailState> {
        // Storage is updated only after the server call completes, and any failure becomes ERROR
        // instead of an error signal.
        return repo.saveEmail(email)
            .doOnComplete { storage.email = email }
            .andThen(Single.just(EmailState.VALID))
            .onErrorReturn { EmailState.ERROR }
    }

    override fun validate(email: String): EmailState {
        // Whitespace-only input such as "  " is EMPTY, not NOT_VALID.
        return if (email.isBlank()) {
            EmailState.EMPTY
        } else if (!email.isEmailValid()) {
            EmailState.NOT_VALID
        } else {
            EmailState.VALID
        }
    }
}
