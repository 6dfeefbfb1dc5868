/*
 * Describes the contract the password-change presenter works with. Observable methods expose user
 * events: back, save clicks carrying the three inputs, and eye-icon taps naming a field. The other
 * methods update the screen with the loader, validation errors, backend errors, a success message
 * and the masking of each field.
 */
package ru.dortavo.screen.passwordChange

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.exception.BackendException
import ru.dortavo.screen.passwordChange.data.PasswordFields
import ru.dortavo.screen.passwordChange.data.PasswordInputs
import ru.dortavo.screen.passwordChange.domain.ValidationResult

interface IPasswordChangeView : MvpView {
    fun showLoader(show: Boolean)

    fun back(): Observable<Unit>

    fun initPasswords()

    fun btnChangePasswordClick(): Observable<PasswordInputs>

    fun showSuccessMessage()

    fun showErrors(result: ValidationResult)

    fun onPassEyeIconClick(): Observable<PasswordFields>

    fun changePassTextVisibilityState(field: PasswordFields, isVisible: Boolean)

    fun showError(error: BackendException)
}
