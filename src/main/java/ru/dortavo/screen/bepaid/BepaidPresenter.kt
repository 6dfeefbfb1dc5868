/*
 * Runs a payment form. On attach it connects the view's request, back and promise-payment streams,
 * reports an open event, fills in the default phone and registers itself as the IBepaid result
 * listener. Each submitted request is checked for phone, email and amount, and every verdict is
 * passed back to the view. A valid request is paid through IBepaid directly if it comes from an
 * autopayment source; otherwise it is handed to the router. IBepaid callbacks then stop the button
 * loader, ask for confirmation before checkout and show the result, and destroy clears the
 * listeners.
 */
package ru.dortavo.screen.bepaid

import android.os.Bundle

import io.reactivex.Observer
import io.reactivex.rxkotlin.plusAssign

import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.core.utils.getDigits
import ru.dortavo.core.utils.isEmailValid
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.bepaid.data.BepaidPhoneValidateResult
import ru.dortavo.screen.bepaid.data.BepaidSumValidationResult
import ru.dortavo.screen.bepaid.data.PaymentRequest
import ru.dortavo.utils.bepaidHandler.BepaidResponse
import ru.dortavo.utils.bepaidHandler.BepaidResult
import ru.dortavo.utils.bepaidHandler.IBepaid
import ru.dortavo.utils.bepaidHandler.PayerInfo
import ru.dortavo.utils.metrica.events.BePaidOpenEvent

class BepaidPresenter(
    private val interactor: IBepaidInteractor,
    private val router: MTSRouter,
    private val reporter: CompositeReporter,
    val bepaid: IBepaid,
    private val observerShareData: Observer<Bundle>,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<BepaidView>(), IBepaidPresenter, IBepaid.IListener {

    override val isManualPaymentRequestInvocation: Boolean = true
    /**
     * Read when each request arrives, not at attach time, so setAutopaymentSource applies to later
     * requests whether it is called before or after attachView.
     */
    private var isAutopaymentSource: Boolean = false

    override fun setAutopaymentSource(isAutopaymentSource: Boolean) {
        this.isAutopaymentSource = isAutopaymentSource
    }

    override fun attachView(view: BepaidView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()
        // The stored flag overwrites whatever autopayment value the view put on the request,
        // before validation runs.
        viewDisposables += view.onNewPaymentRequest().subscribe {
            it.isAutopaymentSource = isAutopaymentSource
            sendPaymentRequest(view, it)
        }
        viewDisposables += view.onOpenPromisePaymentClicked().subscribe {
            router.navigateById(1451)
        }
        viewDisposables += view.onBack().subscribe {
            exit(router)
        }
        reporter.reportEvent(BePaidOpenEvent)
        view.setPhone(interactor.loadDefaultPhone())

        // Paired with clearListeners in destroy, so callbacks reach this presenter only between
        // attach and destroy.
        bepaid.setResultListener(this)
    }

    override fun onPaymentResult(result: BepaidResult) {
        ifViewAttached { view ->
            view.showButtonLoading(false)
            view.showPaymentResultDialog(result)
            // Only a success publishes the list-refresh flag on the shared-data observer and
            // leaves the screen. Any other result keeps the form open behind the dialog.
            if (result is BepaidResult.Success) {
                observerShareData.onNext(Bundle().apply {
                    putBoolean("UPDATE_AUTOPAYMENTS_LIST", true)
                })
                exit(router)
            }
        }
    }

    override fun onTokenRequestComplete() {
        ifViewAttached { view ->
            view.showButtonLoading(false)
        }
    }

    override fun onBepaidResponseSuccess(bepaidResponse: BepaidResponse) {
        ifViewAttached { view ->
            view.showBepaidPaymentConfirmationDialog {
                view.showButtonLoading(false)
                bepaid.payWithCheckout(bepaidResponse)
            }
        }
    }

    /**
     * Validates the request, then pays directly for an autopayment source
     * or opens the checkout screen otherwise
     */
    private fun sendPaymentRequest(view: BepaidView, request: PaymentRequest) {
        val phoneValidateResult = validatePhoneNum(request.phone.getDigits())
        view.setPhoneValidationResult(phoneValidateResult)
        // Any result other than VALID, EMPTY included, blocks the payment.
        val phoneInvalid = !(phoneValidateResult == BepaidPhoneValidateResult.VALID)

        val emailValid = isEmailValid(request.email)
        view.setEmailValid(emailValid)
        // An amount that does not parse, such as "abc", becomes 0f and is reported as EMPTY.
        val validationResult = validatePaidSum(request.amount.toFloatOrNull() ?: 0f)
        view.setAmountValidationResult(validationResult)
        if (validationResult == BepaidSumValidationResult.VALID && emailValid && !phoneInvalid) {
            // Only this branch turns the loader on. onTokenRequestComplete, onPaymentResult or the
            // confirmation callback turn it off.
            if (request.isAutopaymentSource) {
                view.showButtonLoading(true)
                bepaid.makePayment(
                    PayerInfo.Phone(request.phone, request.email.trim()),
                    request.amount,
                    false,
                    request.isAutopaymentSource
                )
            } else {
                // Phone and amount are passed as entered, and only the email is trimmed.
                router.navigateById(
                    1544,
                    0,
                    "phone" to request.phone,
                    "amount" to request.amount,
                    "email" to request.email.trim()
                )
            }
        }
    }

    override fun destroy() {
        super.destroy()
        bepaid.clearListeners()
    }

    /**
     * Works on length: 3 or fewer characters give EMPTY, exactly 12 give VALID, and any other
     * length, such as 11 or 13, gives PHONE_NOT_VALID.
     */
    private fun validatePhoneNum(num: String) = when {
        num.length <= 3 -> {
            BepaidPhoneValidateResult.EMPTY
        }
        num.length == 12 -> {
            BepaidPhoneValidateResult.VALID
        }
        else -> {
            BepaidPhoneValidateResult.PHONE_NOT_VALID
        }
    }

    /**
     * The range is inclusive: 0.1 and 499.99 pass, while 500, 0.05 and any negative amount give
     * SUM_NOT_VALID.
     */
    private fun validatePaidSum(sum: Float) = when {
        sum == 0f -> {
            BepaidSumValidationResult.EMPTY
        }
        sum in 0.1f..499.99f -> {
            BepaidSumValidationResult.VALID
        }
        else -> {
            BepaidSumValidationResult.SUM_NOT_VALID
        }
    }

    /**
     * A blank email counts as valid, so the field is optional, and only a filled-in one is
     * format-checked.
     */
    private fun isEmailValid(email: String) = email.isBlank() || email.isEmailValid()
}
