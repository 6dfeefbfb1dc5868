/*
 * Runs the autopayment saved-cards screen. On attach it wires view intents and shared bundle
 * events to reloads and navigation, then renders the cached cards at once. Each reload replaces
 * any load still held in dataDisposables. Leaving the screen rebuilds the back stack when a card
 * was deleted or none remain.
 */
package ru.dortavo.screen.autopayment.cards

import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.screen.routing.ScreenHistoryHolder
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.autopayment.main.model.DataSavedCards
import timber.log.Timber

internal class AutopaymentCardsPresenter(
    private val interactor: IAutopaymentCardsInteractor,
    private val router: MTSRouter,
    private val screenHistoryHolder: ScreenHistoryHolder,
    private val shareData: Observable<Bundle>,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<AutopaymentCardsView>() {

    override fun attachView(view: AutopaymentCardsView) {
        super.attachView(view)

        authUserStateUseCase.checkUserHaveAccessToData()

        // The first emission is dropped, so the initial list comes only from the cached cards
        // rendered at the end of attachView; later values act as the force flag.
        viewDisposables += view.onRefreshListIntent()
                .skip(1)
                .subscribe { refreshCardsList(it) }

        // A bundle carrying UPDATE_AUTOPAYMENTS_LIST = true forces a reload even if the interactor
        // reports no change.
        viewDisposables += shareData.subscribe {
            if (it.getBoolean("UPDATE_AUTOPAYMENTS_LIST", false)) refreshCardsList(true)
        }

        viewDisposables += view.onBack().subscribe { handleExitScreen() }


        viewDisposables += view.onCardSelected().subscribe {
            router.navigateById(
                    15012,
                    params = *arrayOf("auto_payment_card_id" to it.id)
            )
            Timber.d("card selected ${it.title}")
        }

        viewDisposables += view.onAddNewCardClick()
                .subscribeView { showAddCardDialog() }

        viewDisposables += view.onAddCardDialogBtnClick()
                .subscribeView {
                    router.navigateById(
                            1032,
                            params = *arrayOf("auto_payment_card_add" to true)
                    )
                }

        handleCards(view, interactor.getCachedCards())
    }

    private fun refreshCardsList(isForced: Boolean) {
        // For example, an unforced refresh (false) with an unchanged list returns here and makes
        // no request.
        if (!isForced && !interactor.isCardsListChanged()) return

        // Disposing the previous load keeps two responses from both rendering.
        dataDisposables.clear()
        dataDisposables += interactor.getSavedCards().doOnSubscribeView {
            showViews(isLoading = true)
        }.subscribeView({ cards ->
            Timber.d("getSavedCards success, ${cards.size} received")
            handleCards(this, cards)
        }, { t ->
            Timber.e(t)
            showViews(isError = true)
        })
    }

    private fun handleCards(view: AutopaymentCardsView, cardss: Array<DataSavedCards>) {
        val hasCards = cardss.isNotEmpty()
        view.showCards(cardss.toEditable())
        // Exactly one of hasCards and isEmpty is true; error and loading fall back to false.
        view.showViews(hasCards = hasCards, isEmpty = !hasCards)
    }

    private fun handleExitScreen() {
        // A plain exit happens only when nothing was deleted and the cache still holds cards.
        if (!interactor.isAnyCardWasDeleted() && interactor.getCachedCards().isNotEmpty())
            exit(router)
        else {
            val baseIndex =
                    screenHistoryHolder.screenStack
                            .indexOfFirst { it.screenId == 15008 }
            // indexOfFirst gives -1 when screen 15008 is absent and 0 when it is the root; both
            // cases exit normally.
            if (baseIndex < 1) {
                exit(router)
                return
            }
            // Example: stack [A, B, 15008, C] gives index 2, so the new chain is [A, 15008].
            val prevScreen = screenHistoryHolder.screenStack.first().screenId
            router.newRootChain(intArrayOf(prevScreen, 15008))
        }
    }
}
