/*
 * Contract for the add-account screen. It has setters the presenter calls to show errors, loading
 * and the password/SMS mode, plus Observables of user events it subscribes to. onClickAuth emits
 * the phone and password as a pair.
 */
package ru.dortavo.screen.accountadd

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.screen.authorize.phone.AuthorizeScreenState

interface AccountAddView : MvpView {

    fun setPhoneError(isError: Boolean)

    fun setPassError(isError: Boolean)

    fun setLoginError(isError: Boolean)

    fun setLimitError()

    fun changePassTextVisibilityState(isVisible: Boolean)

    fun showSMSRequestError()

    fun hideProgressWithDelay()

    fun setNewScreenState(newState: AuthorizeScreenState)

    fun onClickAuth(): Observable<Pair<String, String>>

    fun onBackClick(): Observable<Unit>

    fun onPassButtonClick(): Observable<Unit>

    fun onScreenStateChanged(): Observable<Unit>

    fun showLoading(isLoading: Boolean)
}
