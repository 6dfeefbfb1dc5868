/*
 * Drives the password change screen: on attach it checks data access, sets up the password inputs
 * and subscribes to back, eye-icon and submit events from the view. A submit is validated, then
 * sent through the interactor. The presenter holds the field visibility map and the data
 * subscriptions.
 */
package ru.dortavo.screen.passwordChange

import io.reactivex.rxkotlin.plusAssign

import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.data.exception.BackendException
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.passwordChange.data.PasswordFields
import ru.dortavo.screen.passwordChange.data.PasswordInputs
import ru.dortavo.screen.passwordChange.domain.IPasswordChangeValidator

class PasswordChangePresenter(
        private val router: MTSRouter,
        private val interactor: IPasswordChangeInteractor,
        private val validator: IPasswordChangeValidator,
        private val authUserStateUseCase: IAuthUserStateUseCase) : BasePresenter<IPasswordChangeView>(), IPasswordChangePresenter {

    /**
     * Backend error codes shown through showError; any other error, backend or not, goes to
     * showErrorDialog.
     */
    private val errorCodes = arrayOf(1202, 1203, 1204)

    /**
     * Current visibility per field, all hidden (false) at start; a tap on NEW flips false to true
     * and passes true to the view.
     */
    private val passwordsState = hashMapOf(
            PasswordFields.OLD to false,
            PasswordFields.NEW to false,
            PasswordFields.CONFIRM to false
    )

    override fun attachView(view: IPasswordChangeView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()

        view.initPasswords()

        viewDisposables += view.back().subscribeView { exit(router) }
        // The ?.also skips fields missing from the map; every PasswordFields value is present, so
        // each tap toggles.
        viewDisposables += view.onPassEyeIconClick().subscribeView { field ->
            passwordsState[field]?.also {
                passwordsState[field] = !it
                view.changePassTextVisibilityState(field, !it)
            }
        }

        viewDisposables += view.btnChangePasswordClick().subscribeView(::changePassword)
    }

    private fun changePassword(view: IPasswordChangeView, inputs: PasswordInputs) {
        val result = validator.validate(inputs)
        // Errors are shown for every result, valid or not, before the early return.
        view.showErrors(result)
        if (!result.isValid()) {
            return
        }

        view.showLoader(true)

        // Clearing disposes any earlier change request still running, so repeated taps keep one in
        // flight.
        dataDisposables.clear()
        // The loader is hidden once the request ends, on success or error.
        dataDisposables += doAfterTerminateView(interactor.changePassword(inputs)) {
            showLoader(false)
        }.subscribeView({
            showSuccessMessage()
            exit(router)
        }, { error ->
            if (error is BackendException && error.code in errorCodes) {
                showError(error)
            } else {
                showErrorDialog(error)
            }
        })
    }
}
