/*
 * Declares the registration steps the presenter chains: fetch header-auth data, post it, then
 * register a phone and password.
 */
package ru.dortavo.screen.registration

import io.reactivex.Completable
import io.reactivex.Single

import ru.dortavo.utils.HeaderAuthPlugin

interface IRegistrationInteractor {

    fun requestToken(): Single<HeaderAuthPlugin.Data>

    fun postHeaderAuth(data: HeaderAuthPlugin.Data): Completable

    fun registration(phone: String, pass: String): Completable
}
