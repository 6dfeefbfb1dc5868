/*
 * Drives the add-account form: it restores the password visibility and the password/SMS mode onto
 * each attached view, then subscribes to the view's clicks. An auth click strips formatting from
 * the phone and validates the fields. Depending on screenState, it then either requests an SMS
 * code and opens the code screen, or adds the account with the password. Both success paths
 * refresh the special-offer menu before navigating. Click subscriptions go into viewDisposables
 * and backend calls into dataDisposables, while isPassVisible and screenState are presenter
 * fields, so attachView reapplies them to a newly attached view.
 */
package ru.dortavo.screen.accountadd

import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.data.exception.BackendException
import ru.dortavo.domain.specialoffer.ISpecialOfferMenuUseCase
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.authorize.phone.AuthorizeScreenState
import ru.dortavo.screen.authorize.sms.SMSAuthType
import ru.dortavo.utils.isValidPhone

class AccountAddPresenter(
    private val interactor: IAccountAddInteractor,
    private val router: MTSRouter,
    private val specialOfferMenuUseCase: ISpecialOfferMenuUseCase,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<AccountAddView>(), IAccountAddPresenter {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // VARIABLES & CONST
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private var isPassVisible = false
    /**
     * Two-state mode: it decides whether validate requires a password and whether auth sends an
     * SMS request or a password login.
     */
    private var screenState = AuthorizeScreenState.PASSWORD

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // BASIC METHODS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun attachView(view: AccountAddView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()
        //Restore view state: password visibility and current screen state: pass/pin-code request
        view.changePassTextVisibilityState(isPassVisible)
        view.setNewScreenState(screenState)

        // Subscriptions are made on every attach, so each attach adds a fresh set to
        // viewDisposables.
        screenStateChanged(view)
        backClick(view)
        passButtonClick(view)
        clickAuth(view)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // USER ACTIONS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun auth(view: AccountAddView, phone: String, password: String) {
        //check fields
        if (!validate(view, phone, password)) return
        // All three error flags are cleared only after validation passes; validate itself only
        // ever sets flags to true.
        view.setPassError(false)
        view.setPhoneError(false)
        view.setLoginError(false)
        view.showLoading(true)

        // In SMS mode the password argument is not used.
        if (screenState == AuthorizeScreenState.SMS)
            requestSMSCodeAndNavigateToScreen(phone)
        else tryAuthorize(phone, password)

    }

    private fun requestSMSCodeAndNavigateToScreen(phone: String) {
        // The menu update runs only after the SMS request completes, and an error from either call
        // goes to the error lambda.
        dataDisposables += subscribeView(interactor
            .sendSMSCodeRequest(phone)
            .andThen(specialOfferMenuUseCase.checkCountAndUpdateMenu()),
            {
                //open SMS code screen
                router.navigateById(15007, params = *arrayOf(
                    Pair("phone", phone),
                    Pair("type", SMSAuthType.ADD_ACCOUNT)
                ))
                // On success, loading is ended through hideProgressWithDelay rather than
                // showLoading(false).
                hideProgressWithDelay()
            },
            {
                //show error
                showSMSRequestError()
                showLoading(false)
            }
        )
    }

    private fun tryAuthorize(phone: String, password: String) {
        // The account is added first, then the menu is updated; only when both succeed is screen
        // 1973 opened as a new root.
        dataDisposables += subscribeView(interactor.addAccount(phone, password)
            .andThen(specialOfferMenuUseCase.checkCountAndUpdateMenu()),
            {
                router.newRootScreenById(1973)
            },
            {showLoading(false)
                // Loading is hidden first in every error case. BackendException code 1000 sets the
                // login error and 1204 shows the limit error, while any other code or exception
                // type falls through to the generic error dialog.
                if (it is BackendException) {
                    when (it.code) {
                        1000 -> {
                            setLoginError(true)
                        }
                        1204 -> {
                            setLimitError()
                        }
                        else -> showErrorDialog(it)
                    }
                } else {
                    showErrorDialog(it)
                }}
        )
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // SUBSCRIPTIONS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun clickAuth(view: AccountAddView) {
        // The pair holds the phone first and the password second. REGEX_PHONE characters are
        // stripped from the phone before validation, e.g. "+7 (900) 1234567" becomes
        // "79001234567".
        viewDisposables += view.onClickAuth().subscribe { auth(view, it.first.replace(REGEX_PHONE, ""), it.second) }
    }

    private fun backClick(view: AccountAddView) {
        viewDisposables += view.onBackClick().subscribe { exit(router) }
    }

    private fun passButtonClick(view: AccountAddView) {
        viewDisposables += view.onPassButtonClick().subscribe {
            // The toggled value is kept in the presenter so that attachView can restore it.
            isPassVisible = !isPassVisible
            view.changePassTextVisibilityState(isPassVisible)
        }
    }

    private fun screenStateChanged(view: AccountAddView) {
        // Each event flips screenState through changeScreenState.
        viewDisposables += view.onScreenStateChanged().subscribe { changeScreenState(view) }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // OTHER
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun validate(view: AccountAddView, phone: String, password: String): Boolean {
        // Both checks always run, so phone and password errors can show together; the result is
        // false if either check fails.
        var success = true
        //1. check phone number
        if (!phone.isValidPhone()) {
            //phone validation error
            view.setPhoneError(true)
            success = false
        }
        //2. check password if need
        if (screenState == AuthorizeScreenState.PASSWORD && password.isEmpty()) {
            //password validation error
            view.setPassError(true)
            success = false
        }
        return success
    }

    private fun changeScreenState(view: AccountAddView) {
        screenState = if (screenState == AuthorizeScreenState.PASSWORD)
            AuthorizeScreenState.SMS else AuthorizeScreenState.PASSWORD
        // The view is told the new state at once so that its layout matches what validate and auth
        // will use.
        view.setNewScreenState(screenState)
    }

    companion object {
        /**
         * Character class of formatting characters removed from the phone input before validation.
         */
        private val REGEX_PHONE = "[\\s-\\(\\)\\+]".toRegex()
    }
}
