/*
 * Contract for saving the e-mail on the server, signalling only completion or failure.
 */
package ru.dortavo.screen.settings.email

import io.reactivex.Completable

interface IEmailRepository {
    fun saveEmail(email: String): Completable
}
