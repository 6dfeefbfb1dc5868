/*
 * Completable backend calls the presenter chains: SMS-code request and password account add.
 */
package ru.dortavo.screen.accountadd

import io.reactivex.Completable

interface IAccountAddInteractor {

    fun sendSMSCodeRequest(phone: String): Completable

    fun addAccount(phone: String, password: String): Completable

}
