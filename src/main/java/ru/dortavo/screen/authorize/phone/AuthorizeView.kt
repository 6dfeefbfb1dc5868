/*
 * Contract the authorize presenter drives: Observable streams for each user action, plus setters
 * for errors, progress, password visibility and the current mode.
 */
package ru.dortavo.screen.authorize.phone

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView

interface AuthorizeView : MvpView {
    fun onClickForgot(): Observable<Unit>
    fun onClickIntro(): Observable<Unit>
    fun onClickGeo(): Observable<Unit>
    fun onClickPref(): Observable<Unit>
    fun onClickLicense(): Observable<Unit>
    fun onClickTariffs(): Observable<Unit>
    /**
     * Emits the entered phone and password as a pair; the presenter strips formatting from the
     * phone.
     */
    fun onClickAuth(): Observable<Pair<String, String>>
    fun onPassButtonClick(): Observable<Unit>
    fun onScreenStateChanged(): Observable<Unit>
    fun onBackPressed(): Observable<Unit>

    fun showSMSRequestError()
    fun showProgress(show: Boolean)
    fun hideProgressWithDelay()
    fun setPhoneError(isError: Boolean)
    fun setPassError(isError: Boolean)
    fun changePassTextVisibilityState(isVisible: Boolean)
    fun setNewScreenState(state: AuthorizeScreenState)
}
