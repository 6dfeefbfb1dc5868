/*
 * Drives the promised payment screen. On attach it checks the user's data access, wires view
 * events to exit, the phone command, reload and activation, then loads details. Details show a
 * skeleton, then content or an error state. Loading and activation share dataDisposables, so a
 * reload also cancels a running activation.
 */
package ru.dortavo.screen.promisedpayment

import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.promisedpayment.validator.IPromisedPaymentValidator
import ru.dortavo.screen.promisedpayment.validator.PromisedPaymentInputs
import timber.log.Timber

class PromisedPaymentPresenter(
    private val interactor: IPromisedPaymentInteractor,
    private val router: MTSRouter,
    private val validator: IPromisedPaymentValidator,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<IPromisedPaymentView>(), IPromisedPaymentPresenter {

    override fun attachView(view: IPromisedPaymentView) {
        super.attachView(view)

        authUserStateUseCase.checkUserHaveAccessToData()

        viewDisposables += view.onBackButtonClick()
            .subscribeView { exit(router) }

        viewDisposables += view.onCommandClick()
            .subscribeView { goToNativePhone(it) }

        viewDisposables += view.refreshClicks()
            .subscribeView { loadData() }

        viewDisposables += view.onPlugInButtonClick()
            .subscribeView { activatePayment(this, it) }

        loadData()
    }

    private fun loadData() {
        // Clearing first cancels any pending details or activation request, so repeated refreshes
        // never race to render.
        dataDisposables.clear()

        dataDisposables += interactor.getDetails()
            .doOnSubscribeView { setViewToVisible(isSkeletonVisible = true) }
            .subscribeView(
                { renderData(it); setViewToVisible(isContentVisible = true) },
                { Timber.e(it); setViewToVisible(isErrorVisible = true) }
            )
    }

    private fun activatePayment(view: IPromisedPaymentView, inputs: PromisedPaymentInputs) {
        val result = validator.validate(inputs)

        // Every validation result reaches the view, valid or not, before the early return.
        view.showErrors(result)

        if (!result.isValid) return

        view.showLoader(isLoading = true)

        // The loader is hidden after success and failure alike, since after-terminate runs on both
        // outcomes.
        dataDisposables += interactor.plugIn(inputs)
            .doAfterTerminateView { showLoader(isLoading = false) }
            .subscribeView(
                { showSuccessDialog() },
                { showErrorDialog(it) }
            )
    }
}
