/*
 * Drives the autopayment list screen. attachView wires each view stream either to a router jump or
 * dialog, or to refresh and deletePayment, which report back through subscribeView. refresh runs
 * once on attach through startWith, again on each pull, on any shared bundle flagged
 * UPDATE_AUTOPAYMENTS_LIST, and after each successful delete. isEditMode and hasPayments carry
 * state between the streams, and loadDisposable keeps the last load so a new one can replace it.
 */
package ru.dortavo.screen.autopayment.main

import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.data.model.json.JsonAutopayments
import ru.dortavo.data.model.json.Payment
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.autopayment.cards.IAutopaymentCardsInteractor
import ru.dortavo.screen.autopayment.main.model.DataSavedCards
import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType
import ru.dortavo.ui.navigation.synnaps.ACCOUNT_ADD
import ru.dortavo.ui.navigation.synnaps.AUTOPAYMENT_DETAILS
import ru.dortavo.ui.navigation.synnaps.AUTOPAYMENT_EDIT
import timber.log.Timber

/**
 * The list of the account's autopayments: opens a payment's details, deletes payments in edit
 * mode, and starts a new autopayment, first asking to add a card when none is saved.
 */
class AutoPaymentPresenter(
    private val router: MTSRouter,
    private val cardsInteractor: IAutopaymentCardsInteractor,
    private val interactor: IAutoPaymentInteractor,
    private val shareData: Observable<Bundle>,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<AutoPaymentView>(), IAutoPaymentPresenter {

    /**
     * Flipped on each stateChange event and forced back to false when a load finds no payments.
     * While it is true, taps on rows do nothing.
     */
    private var isEditMode = false
    private var hasPayments = false
    /**
     * Removing this from dataDisposables, a CompositeDisposable, also disposes it, which is how
     * the older load stops.
     */
    private var loadDisposable: Disposable? = null

    override fun attachView(view: AutoPaymentView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()

        viewDisposables += view.onBack().subscribe { router.exit() }

        // startWith runs the first load right after attaching.
        viewDisposables += view.onRefresh()
            .startWith(Unit)
            .subscribe { refresh() }

        // Another autopayment screen changed the list.
        viewDisposables += shareData.subscribe {
            if (it.getBoolean(UPDATE_AUTOPAYMENTS_LIST, false)) refresh()
        }

        viewDisposables += view.onPlugButtonClick().subscribe {
            // The check reads the cards already held by cardsInteractor. With none, the user is
            // asked to add a card instead of being shown the type sheet.
            if (cardsInteractor.getCachedCards().isEmpty()) {
                view.showAddCardDialog()
            } else {
                view.showBottomDialog(interactor.isPrepaid)
            }
        }

        viewDisposables += view.onAddCardClick().subscribe {
            router.navigateById(ACCOUNT_ADD, 0, KEY_CARD_ADD to true)
        }

        viewDisposables += view.onMenuSelect().subscribe { type ->
            router.navigateById(AUTOPAYMENT_EDIT, 0, KEY_TYPE to type)
        }

        viewDisposables += view.onClickPayment().subscribe { payment ->
            // Rows do not open while they are being edited.
            if (!isEditMode) openDetails(payment)
        }

        viewDisposables += view.stateChange().subscribe {
            // Each event flips the flag and the view is told the new value, so two events return
            // the screen to normal mode.
            isEditMode = !isEditMode
            view.showEditMode(isEditMode)
        }

        viewDisposables += view.onDeletePayment().subscribe { deletePayment(it) }
    }

    /**
     * Reads the autopayments and the saved cards; any earlier load still running is dropped.
     */
    private fun refresh() {
        loadDisposable?.let { dataDisposables.remove(it) }
        // zip waits for both reads and passes on only the autopayments; the cards result is
        // dropped. A failure in either read ends in the error branch.
        dataDisposables += Single.zip(
            interactor.getAutopayments(),
            cardsInteractor.getSavedCards(),
            BiFunction { autopayments: JsonAutopayments, _: Array<DataSavedCards> -> autopayments }
        )
            .doOnSubscribeView { showViews(isLoading = true) }
            .subscribeView(
                { autopayments ->
                    hasPayments = autopayments.payments?.isNotEmpty() == true
                    // If the list has become empty, for example after deleting the last payment,
                    // edit mode is left so the screen is not stuck in it.
                    if (!hasPayments && isEditMode) {
                        isEditMode = false
                        showEditMode(false)
                    }
                    updateScreenState(autopayments)
                    // Save is offered only when there are payments; a null list counts as none.
                    showViews(isContentVisible = true, isSaveVisible = hasPayments)
                },
                { error ->
                    Timber.e(error)
                    showViews(isErrorVisible = true)
                }
            ).also { loadDisposable = it }
    }

    private fun deletePayment(payment: Payment) {
        dataDisposables += interactor.deletePayment(payment)
            .subscribeView(
                {
                    showSuccessDeletion()
                    // Only a successful delete reloads the list; on failure the list stays as it
                    // was.
                    refresh()
                },
                { error ->
                    Timber.e(error)
                    showFailDeletion()
                }
            )
    }

    private fun openDetails(payment: Payment) {
        // A payment whose type matches no EnumAutoPaymentType value opens nothing.
        val type = EnumAutoPaymentType.values().firstOrNull { it.type == payment.type } ?: return
        router.navigateById(AUTOPAYMENT_DETAILS, 0, KEY_DETAILS_TYPE to type, KEY_DETAILS_ID to payment.id)
    }

    companion object {
        private const val UPDATE_AUTOPAYMENTS_LIST = "UPDATE_AUTOPAYMENTS_LIST"
        private const val KEY_CARD_ADD = "auto_payment_card_add"
        private const val KEY_TYPE = "auto_payment_type"
        private const val KEY_DETAILS_TYPE = "type"
        private const val KEY_DETAILS_ID = "id"
    }
}
