/*
 * Data side of the accounts screen: asynchronous load, delete and switch, plus synchronous list
 * rebuild, item position lookup and auth check.
 */
package ru.dortavo.screen.accounts

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.components.views.adapters.CompositeItem

interface IAccountsInteractor {
    fun getAccounts(): Single<List<CompositeItem>>
    fun deleteAccount(account: AccountViewModel): Completable
    fun changeAccount(account: AccountViewModel): Completable
    fun getAccountsByState(isEditable: Boolean): List<CompositeItem>
    fun getItemPosition(account: AccountViewModel): Int
    fun isAuth(): Boolean
}
