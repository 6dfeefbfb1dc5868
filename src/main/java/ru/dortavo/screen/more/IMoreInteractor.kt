/*
 * Contract for loading the current account's header data and ending the session.
 */
package ru.dortavo.screen.more

import io.reactivex.Completable
import io.reactivex.Observable
import ru.dortavo.screen.accounts.AccountViewModel

interface IMoreInteractor {
    fun getAccountInfo(): Observable<AccountViewModel>
    fun clearSession(): Completable
}
