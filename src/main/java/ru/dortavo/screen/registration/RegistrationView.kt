/*
 * Contract between the registration presenter and its screen: the view exposes its clicks as
 * observables, and the presenter pushes progress, validation errors, password visibility and
 * success back.
 */
package ru.dortavo.screen.registration

import io.reactivex.Observable

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.screen.registration.domain.ValidationResult

interface RegistrationView : MvpView {

    fun showProgress(loading: Boolean)

    fun changePassTextVisibilityState(visible: Boolean)

    fun onBackClick(): Observable<Unit>

    fun registrationBtnClicks(): Observable<Pair<String, String>>

    fun showErrors(validateResult: ValidationResult)

    fun onPassButtonClick(): Observable<Unit>

    fun successRegistration()

}
