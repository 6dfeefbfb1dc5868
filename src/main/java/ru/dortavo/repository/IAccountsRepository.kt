/*
 * Declares account operations: listing, switching and deleting accounts go through RxJava, while
 * the phone and local account strings are read and written synchronously. The current account
 * lookup may return null.
 */
package ru.dortavo.repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.DataOtherAccount

interface IAccountsRepository {
    fun getAccounts(): Single<List<DataOtherAccount>>
    fun changeAccount(account: String): Completable
    fun getCurrentPhone(): String
    fun getLocalAccount(): String
    fun setLocalTemp(value: String)
    fun getCurrentAccountInfo(): DataOtherAccount?
    fun deleteAccount(account: String): Completable
}
