/*
 * Drives the e-mail screen: on attach it checks data access, pre-fills the stored address and
 * subscribes to the view's save and back streams. Every save goes through local validation first,
 * and only valid input reaches the network.
 */
package ru.dortavo.screen.settings.email

import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase

class EmailPresenter(
    private val router: MTSRouter,
    private val interactor: IEmailInteractor,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<IEmailView>(), IEmailPresenter {
    override fun attachView(view: IEmailView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()

        view.setEmail(interactor.email)

        subscribeView(view.btnClicks()) { mvpView: IEmailView, text: String ->
            mvpView.showLoader(true)
            sendEmail(text)
        }
        // Back taps leave the screen through the router.
        subscribeView(view.backClicks()) { _, _ -> exit(router) }
    }

    private fun sendEmail(email: String) {
        val validateResult = interactor.validate(email)
        // Invalid input is reported without any server request.
        if (validateResult != EmailState.VALID) {
            ifViewAttached { mvpView: IEmailView ->
                mvpView.showValidateResult(validateResult)
                mvpView.showLoader(false)
            }
        } else {
            dataDisposables.plusAssign(
                subscribeView(interactor.saveEmail(email)) { mvpView: IEmailView, result: EmailState ->
                    mvpView.showValidateResult(result)
                    mvpView.showLoader(false)
                })
        }
    }
}
