/*
 * Drives the phone login screen: on attach it reports a screen event, hides the menu and
 * subscribes every view event into viewDisposables, mostly routing clicks to navigation targets.
 * The auth click strips formatting from the phone, validates input, then, depending on
 * screenState, either requests an SMS code or logs in with the password through authInteractor,
 * keeping those requests in dataDisposables. screenState and isPassVisible live in the presenter
 * and are pushed to the view in attachView, so a re-attached view shows the last mode and
 * visibility. The mode flips between PASSWORD and SMS through the toggle event, or through back
 * press while in SMS mode.
 */
package ru.dortavo.screen.authorize.phone

import android.util.Log
import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.components.utils.reportEventOnNext
import ru.dortavo.mymts.initnavigationusecase.IInitNavigationUseCase
import ru.dortavo.screen.authorize.sms.SMSAuthType
import ru.dortavo.ui.navigation.menu.Menu
import ru.dortavo.utils.isValidPhone
import ru.dortavo.utils.metrica.events.AuthScreenEvent
import ru.dortavo.utils.metrica.events.AuthScreenPinEvent
import ru.dortavo.utils.metrica.events.AuthScreenRegisterEvent

class AuthorizePresenter(
    private val authInteractor: IAuthInteractor,
    private val router: MTSRouter,
    private val menu: Menu,
    private val compositeReporter: CompositeReporter,
    private val initUseCase: IInitNavigationUseCase
) : BasePresenter<AuthorizeView>() {

    companion object {
        // Strips spaces, dashes, brackets and the plus sign from the entered phone
        private val REGEX_PHONE = "[\\s-\\(\\)\\+]".toRegex()
    }

    /**
     * Starts false; each pass-button click flips it and re-sends it to the view.
     */
    private var isPassVisible: Boolean = false

    private var screenState: AuthorizeScreenState = AuthorizeScreenState.PASSWORD

    override fun attachView(view: AuthorizeView) {
        super.attachView(view)
        compositeReporter.reportEvent(AuthScreenEvent)
        menu.visible = false
        view.changePassTextVisibilityState(isPassVisible)

        // Forgot and intro clicks are merged, so both report the register event and navigate to
        // the same target.
        viewDisposables += view
            .onClickForgot().mergeWith(view.onClickIntro())
            .reportEventOnNext(AuthScreenRegisterEvent)
            .subscribe { router.navigateById(2576) }

        viewDisposables += view.onClickGeo()
            .subscribe { router.navigateById(2327) }

        viewDisposables += view.onClickPref()
            .subscribe { router.navigateById(1918) }

        viewDisposables += view.onClickLicense()
            .subscribe { router.navigateById(2280) }

        viewDisposables += view.onClickTariffs()
            .subscribe { router.navigateById(3244) }

        viewDisposables += view.onClickAuth()
            .subscribe { (phone, pass) ->
                val fixedPhone = phone.replace(REGEX_PHONE, "")
                handleButtonPressed(view, fixedPhone, pass)
            }

        viewDisposables += view.onPassButtonClick()
            .subscribe {
                isPassVisible = !isPassVisible
                view.changePassTextVisibilityState(isPassVisible)
            }

        viewDisposables += view.onScreenStateChanged().subscribe { changeScreenState(view) }

        viewDisposables += view
            .onBackPressed()
            .subscribe {
                // Back in SMS mode returns to PASSWORD mode instead of leaving; in PASSWORD mode
                // exit(router) is called.
                if (screenState == AuthorizeScreenState.SMS) {
                    changeScreenState(view)
                } else exit(router)
            }

        // Sent after all subscriptions so the view's buttons match the current mode.
        view.setNewScreenState(screenState)
    }

    private fun changeScreenState(view: AuthorizeView) {
        // With only two modes, each call swaps to the other one.
        screenState = if (screenState == AuthorizeScreenState.PASSWORD) {
            AuthorizeScreenState.SMS
        } else {
            AuthorizeScreenState.PASSWORD
        }
        view.setNewScreenState(screenState)
    }

    private fun handleButtonPressed(
        view: AuthorizeView,
        phone: String,
        password: String
    ) {
        // validate sets the error flags itself; on failure they stay set and no request starts.
        if (!validate(view, phone, password)) return

        // Errors from an earlier attempt are cleared only once input passes, then progress shows
        // before the request.
        view.setPassError(false)
        view.setPhoneError(false)
        view.showProgress(true)

        // In SMS mode the password is ignored.
        if (screenState == AuthorizeScreenState.SMS) {
            requestSMSCodeAndNavigateToScreen(phone)
        } else {
            tryAuthorize(phone, password)
        }
    }

    private fun requestSMSCodeAndNavigateToScreen(phone: String) {
        dataDisposables += authInteractor.sendSMSCodeRequest(phone).subscribeView(
            {
                // On success the phone and SMSAuthType.AUTH go to the next screen; progress hides
                // with a delay here, but at once on error.
                router.navigateById(15007, 0, "phone" to phone, "type" to SMSAuthType.AUTH)
                hideProgressWithDelay()
            },
            {
                Log.e("AuthorizePresenter", "request SMS", it)
                showSMSRequestError()
                showProgress(false)
            }
        )
    }

    private fun tryAuthorize(phone: String, password: String) {
        dataDisposables += authInteractor.authorize(phone, password).subscribeView(
            {
                // After login, the PIN flag decides between replacing the root screen and
                // reporting the PIN event before handing off to initUseCase.onLogin().
                if (authInteractor.isPinNotified()) {
                    router.newRootScreenById(1973)
                } else {
                    compositeReporter.reportEvent(AuthScreenPinEvent)
                    initUseCase.onLogin()
                }
            },
            {
                Log.e("AuthorizePresenter", "auth error", it)
                showProgress(false)
                showErrorDialog(it)
            }
        )
    }

    private fun validate(view: AuthorizeView, phone: String, password: String): Boolean {
        val validPhone = phone.isValidPhone()
        if (!validPhone) view.setPhoneError(true)
        // A password is required only in PASSWORD mode; both checks run so both fields can be
        // flagged at once.
        val validPass = screenState != AuthorizeScreenState.PASSWORD || password.isNotEmpty()
        if (!validPass) view.setPassError(true)
        return validPhone && validPass
    }
}
