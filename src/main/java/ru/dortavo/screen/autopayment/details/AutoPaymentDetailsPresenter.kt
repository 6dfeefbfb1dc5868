/*
 * Loads and shows the details of one auto-payment, chosen earlier through setPayment, and opens
 * the edit screen for it. On attach the presenter checks the user's access to data, then wires
 * back and edit clicks. It starts a refresh at once and again whenever the view asks for one or a
 * shared Bundle carries the UPDATE_AUTOPAYMENTS_LIST flag. Each refresh puts the view in the
 * loading, content or error state and stores the loaded card id. The edit navigation passes that
 * card id on, together with the interactor's form data.
 */
package ru.dortavo.screen.autopayment.details

import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import kotlin.Pair
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.autopayment.details.model.AutoPaymentDetails
import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType
import ru.dortavo.screen.autopayment.modify.models.AutopaymentForm
import timber.log.Timber

/**
 * Презентер просмотра данных об автоплатежах
 *
 */
class AutoPaymentDetailsPresenter(
    private val router: MTSRouter,
    private val interactor: IAutoPaymentDetailsInteractor,
    private val shareData: Observable<Bundle>,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<AutoPaymentDetailsView>(), IAutoPaymentDetailsPresenter {

    /**
     * Card id of the last loaded details. It stays -1 until a refresh succeeds, so an edit click
     * before then passes -1.
     */
    private var activeCardId: Int = -1

    private var paymentType: EnumAutoPaymentType? = null
    private var paymentId: Int = 0

    override fun setPayment(type: EnumAutoPaymentType, paymentId: Int) {
        this.paymentId = paymentId
        paymentType = type
    }

    override fun attachView(view: AutoPaymentDetailsView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()

        viewDisposables += view.onBack().subscribe { exit(router) }
        // paymentType!! throws if the edit button is clicked before setPayment was called.
        viewDisposables += view.onClickEdit().subscribe {
            router.navigateById(
                15009,
                0,
                *getDetailsParams(
                    paymentType!!,
                    activeCardId,
                    interactor.getPaymentFormData()
                )
            )
        }

        // startWith(Unit) emits once on subscribe, so the first load runs as soon as the view
        // attaches.
        viewDisposables += view.refresh().startWith(Unit)
            .subscribe {
                refresh()
            }

        viewDisposables += shareData.subscribe {
            if (it.getBoolean("UPDATE_AUTOPAYMENTS_LIST", false)) {
                refresh()
            }
        }
    }

    /**
     * Builds the navigation arguments: type and card id always, and the form only when it is not
     * null, giving two or three pairs.
     */
    private fun getDetailsParams(
        type: EnumAutoPaymentType,
        cardId: Int,
        form: AutopaymentForm?
    ): Array<Pair<String, Any>> {
        val request: MutableList<Pair<String, Any>> = mutableListOf(
            "auto_payment_type" to type,
            "auto_payment_card_id" to cardId
        )
        form?.let {
            request.add("auto_payment_details" to it)
        }

        return request.toTypedArray()
    }

    private fun refresh() {
        // While paymentType is null, which means setPayment was not called, nothing loads and the
        // view keeps its state.
        paymentType?.let {
            // Dropping the previous request means only the latest load updates the view and
            // activeCardId.
            dataDisposables.clear()
            interactor.getPaymentInfo(it, paymentId)
                .doOnSubscribeView {
                    showViews(loading = true)
                }
                .subscribeView({ view, details ->
                    view.updateScreenData(details)
                    activeCardId = details.cardId
                    view.showViews(content = true)
                }, { view, throwable ->
                    Timber.e(throwable)
                    view.showViews(error = true)
                }).addTo(dataDisposables)
        }
    }

    companion object
}
