/*
 * Drives the registration screen: attachView binds the view's click streams, and a register tap
 * validates the input and, if it is valid, runs header-auth and then registration on a background
 * thread. The phone in the header data must equal the entered phone before anything is posted.
 * Success opens a dialog on the view whose button calls goHomeScreen, and errors go to the view's
 * error dialog.
 */
package ru.dortavo.screen.registration

import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.data.exception.BackendException
import ru.dortavo.screen.registration.data.RegistrationInputs
import ru.dortavo.screen.registration.domain.IRegistrationValidator
import ru.dortavo.utils.HeaderAuthPlugin
import ru.dortavo.utils.metrica.events.RegistrationOpenEvent

/**
 * Экран регистрации
 */
@Suppress("UnusedPrivateMember")
class RegistrationPresenter(
        internal val regInteractor: IRegistrationInteractor,
        private val router: MTSRouter,
        private val reporter: CompositeReporter,
        private val validator: IRegistrationValidator
) : BasePresenter<RegistrationView>() {

    companion object {}

    /**
     * Held in the presenter, so the password visibility is restored on every attachView.
     */
    private var isPassVisible = false

    override fun attachView(view: RegistrationView) {
        super.attachView(view)
        reporter.reportEvent(RegistrationOpenEvent)
        view.changePassTextVisibilityState(isPassVisible)
        viewDisposables += view.registrationBtnClicks().subscribeView { registrationData ->
            registration(this, registrationData.first, registrationData.second)
        }
        viewDisposables += view.onPassButtonClick().subscribeView {
            isPassVisible = !isPassVisible
            view.changePassTextVisibilityState(isPassVisible)
        }
        viewDisposables += view.onBackClick().subscribe { router.exit() }
    }

    fun goHomeScreen() {
        // home screen id
        router.newRootScreenById(1973)
    }

    /**
     * Регистрация
     */
    private fun registration(view: RegistrationView, phone: String, pass: String) {
        val result = validator.validate(RegistrationInputs(phone, pass))
        // Errors are shown before the validity check, so a valid submit also clears the errors
        // left by an earlier attempt.
        view.showErrors(result)
        if (!result.isValid()) {
            return
        }

        view.showProgress(true)
        // Cancels any request still running from an earlier tap, so only the latest submit can
        // finish.
        dataDisposables.clear()
        dataDisposables += regInteractor
            .requestToken()
            .doAfterTerminateView {
                showProgress(false)
            }
            .flatMapCompletable { data ->
                if (data.headerMsisdn == phone) {
                    // Compares against the digits-only phone from the view; on a match the header
                    // data is posted first, and registration runs only if that post succeeds.
                    regInteractor.postHeaderAuth(data).andThen(regInteractor.registration(phone, pass))
                } else {
                    // Throwing here turns a phone mismatch into an ordinary error that reaches
                    // onError.
                    throw HeaderAuthPlugin.HeaderAuthPluginException(HeaderAuthPlugin.HeaderAuthPluginErrorType.PHONES_NOT_EQUAL)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribeView(
                onSuccess = { successRegistration() },
                onError = {
                    // backend code 1204 is reported as 12041
                    val error = when {
                        it is BackendException && it.code == 1204 -> {
                            BackendException(it.response, 12041)
                        }
                        else -> it
                    }
                    showErrorDialog(error)
                }
            )
    }

}
