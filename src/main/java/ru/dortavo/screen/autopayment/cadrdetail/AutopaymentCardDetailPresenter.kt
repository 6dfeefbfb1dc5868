/*
 * Drives the saved-card detail screen: setCard picks a card from the interactor's cache, and
 * attachView renders it or a placeholder and wires the view's back, save, delete and
 * delete-confirm streams. Saving sends the new title through interactor.editCard, while deleting
 * waits for the confirmation dialog and then calls interactor.removeCard. Both requests share
 * dataDisposables and toggle their button's loading state while they run. On success they report
 * to the view and exit through the router; on failure they report and log.
 */
package ru.dortavo.screen.autopayment.cadrdetail

import android.os.Bundle
import io.reactivex.Observer
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.autopayment.cards.IAutopaymentCardsInteractor
import ru.dortavo.screen.autopayment.main.model.DataSavedCards
import timber.log.Timber

class AutopaymentCardDetailPresenter(
    private val router: MTSRouter,
    private val interactor: IAutopaymentCardsInteractor,
    private val observerShareData: Observer<Bundle>,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<AutopaymentCardDetailView>(), IAutopaymentCardDetailPresenter {

    /**
     * Set only by setCard; stays null when the id is not in the cache.
     */
    private var card: DataSavedCards? = null

    companion object {
        /**
         * Bundle key set to true in the data shared after a successful delete.
         */
        const val UPDATE_AUTOPAYMENTS_LIST = "UPDATE_AUTOPAYMENTS_LIST"
    }

    /**
     * Call this before attachView, because the card is read only once, when the view attaches; a
     * null or unknown id leaves card null.
     */
    override fun setCard(cardId: Int?) {
        card = interactor
            .getCachedCards()
            .firstOrNull {
                it.id == cardId
            }
    }

    override fun attachView(view: AutopaymentCardDetailView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()
        getCachedCard(view)

        viewDisposables += view.onBack().subscribe {
            exit(router)
        }
        viewDisposables += view.onDeleteButtonClick().subscribe {
            view.showDeleteDialog()
        }
        viewDisposables += view.onSaveButtonClick().subscribe { text ->
            // Title unchanged: nothing to send, just report success and leave
            if (text.trim() == card?.title) {
                view.showOperationResult(EnumOperationsResult.EDIT_SUCCESS)
                exit(router)
                return@subscribe
            }
            // Disposes any edit or delete still in flight, so only the latest request reports
            // back.
            dataDisposables.clear()
            // With no card, the id -1 is sent.
            interactor.editCard(card?.id ?: -1, text)
                .doOnSubscribeView {
                    setButtonSaveLoading(true)
                }
                .doAfterTerminateView {
                    setButtonSaveLoading(false)
                }
                .subscribeView(
                    onSuccess = {
                        it.showOperationResult(EnumOperationsResult.EDIT_SUCCESS)
                        exit(router)
                    },
                    onError = { view, error ->
                        view.showOperationResult(EnumOperationsResult.EDIT_FAIL)
                        Timber.e(error)
                    }
                ).addTo(dataDisposables)
        }
        viewDisposables += view.onDeleteAccept().subscribe {
            handleDeleteResult()
        }
    }

    private fun handleDeleteResult() {
        val card = this.card
        if (card == null) {
            ifViewAttached { view ->
                view.showOperationResult(EnumOperationsResult.DELETE_FAIL)
            }
            return
        }

        dataDisposables.clear()
        interactor.removeCard(card)
            .doOnSubscribeView {
                setButtonDeleteLoading(true)
            }
            .doAfterTerminateView {
                setButtonDeleteLoading(false)
            }
            .subscribeView(
                onSuccess = {
                    observerShareData.onNext(Bundle().apply {
                        this.putBoolean(UPDATE_AUTOPAYMENTS_LIST, true)
                    })
                    exit(router)
                    it.showOperationResult(EnumOperationsResult.DELETE_SUCCESS)
                },
                onError = { view, error ->
                    Timber.e(error)
                    view.showOperationResult(EnumOperationsResult.DELETE_FAIL)
                }
            ).addTo(dataDisposables)
    }

    /**
     * Shows the card and the content when setCard found one, otherwise only the placeholder.
     */
    private fun getCachedCard(view: AutopaymentCardDetailView) {
        if (card != null) {
            view.showCard(card!!)
            view.showViews(showContent = true)
        } else {
            view.showViews(showPlaceholder = true)
        }
    }
}
