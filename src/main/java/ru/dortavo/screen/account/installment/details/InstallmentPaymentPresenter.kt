/*
 * Drives the installment payment screen: on attach it resets the interactor's payment parameters
 * and wires the view's refresh, back, pay and data-delivery events. Incoming installment data and
 * id are kept in fields and fed to the interactor on each refresh, whose result switches the view
 * between loading, content and error. A pay action stores the sum and email, validates both and
 * navigates with the interactor's query parameters only if both pass.
 */
package ru.dortavo.screen.account.installment.details

import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.core.utils.isEmailValid
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.bepaid.data.BepaidSumValidationResult
import ru.dortavo.utils.metrica.events.InstallmentPaymentScreenOpenEvent

class InstallmentPaymentPresenter(
    private val router: MTSRouter,
    private val interactor: IInstallmentPaymentInteractor,
    private val reporter: CompositeReporter,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<InstallmentPaymentView>() {

    private var installmentId: String = ""
    private var installmentInfo: String = ""

    override fun attachView(view: InstallmentPaymentView) {
        super.attachView(view)

        authUserStateUseCase.checkUserHaveAccessToData()

        // Clears account, amount and email and sets the description before any data arrives, so
        // the doOnSuccess in getInstallmentInfo fills a fresh map.
        interactor.initPaymentParams()

        // метрика
        reporter.reportEvent(InstallmentPaymentScreenOpenEvent)

        viewDisposables += view.onRefresh().subscribe { refresh() }

        viewDisposables += view.onBackClick().subscribe { exit(router) }

        viewDisposables += view.onMakePayment().subscribe { (sum, email) ->
            makePayment(sum, email)
        }

        viewDisposables += view.onSetInstallmentInfo().subscribe { (data, installmentId) ->
            this.installmentInfo = data
            this.installmentId = installmentId
            refresh()
        }
    }

    private fun makePayment(sum: String, email: String) {
        // The sum field shows a decimal comma (setContent's French format); the checks and the
        // checkout read a dot.
        interactor.addSum(sum.replace(',', '.'))
        interactor.addEmail(email)

        ifViewAttached { view ->
            view.showViews(false, false, true)
            // The infix and does not short-circuit, so both checks run and both results reach the
            // view even when the sum fails.
            if (isSumValid(interactor.getSum()) and isEmailValid()) {
                router.navigateById(1544, 0, *interactor.getQueryParams().toTypedArray())
            }
        }
    }

    private fun refresh() {
        dataDisposables += subscribeView(
            interactor.getInstallmentInfo(installmentId, installmentInfo).doOnSubscribeView(onDo = { view ->
                view.showViews(true)
            }),
            onSuccess = { view, data ->
                view.setContent(data)
                view.showViews()
            },
            onError = { view, t ->
                view.showViews(error = true)
            }
        )
    }

    private fun isSumValid(sum: String): Boolean {

        val sumValue = sum.toFloatOrNull()

        var isValid = BepaidSumValidationResult.VALID

        // Without an attached view the checks are skipped and the result stays VALID.
        ifViewAttached { it ->
            isValid = when {
                // Cases: "12.5" is VALID; "abc" or "" gives EMPTY; "500" and "499.99" are at or
                // above the 499.99f cap and "0.1" is at or below the 0.1f floor, so all three are
                // SUM_NOT_VALID.
                sumValue == null -> {
                    BepaidSumValidationResult.EMPTY
                }
                sumValue >= 499.99f -> {
                    BepaidSumValidationResult.SUM_NOT_VALID
                }
                sumValue <= 0.1f -> {
                    BepaidSumValidationResult.SUM_NOT_VALID
                }
                else -> {
                    BepaidSumValidationResult.VALID
                }
            }

            it.validateSumResult(isValid)
        }

        return isValid == BepaidSumValidationResult.VALID
    }

    private fun isEmailValid(): Boolean {
        val email = interactor.getEmail()

        // A blank email is accepted; only a non-blank one is checked for format.
        val validPattern =
                if (email.isNotBlank()) {
                    email.isEmailValid()
                } else true

        ifViewAttached {
            it.validateEmailResult(validPattern)
        }

        return validPattern
    }
}
