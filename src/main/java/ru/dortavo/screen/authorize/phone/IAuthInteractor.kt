/*
 * Login backend: password login and SMS code requests as Completables, plus a PIN flag read after
 * login.
 */
package ru.dortavo.screen.authorize.phone

import io.reactivex.Completable

interface IAuthInteractor {
    fun authorize(phone: String, password: String): Completable
    fun isPinNotified(): Boolean
    fun sendSMSCodeRequest(phone: String): Completable
}
