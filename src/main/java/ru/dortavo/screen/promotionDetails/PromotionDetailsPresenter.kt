/*
 * Loads and shows one promotion's details in the attached view. setPromotion stores the id, and
 * attachView then starts a load at once and again on each refresh event. Each load maps its result
 * to the content, empty or error state, and a back click leaves the screen through the router.
 */
package ru.dortavo.screen.promotionDetails

import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.network.websocket.converters.ModelException
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase

class PromotionDetailsPresenter(
    private val interactor: IPromotionDetailsInteractor,
    private val router: MTSRouter,
    private val authUserStateUseCase: IAuthUserStateUseCase,
) : BasePresenter<IPromotionDetailsView>(), IPromotionDetailsPresenter {

    private var promotionId: String? = null

    override fun setPromotion(promotionId: String?) {
        this.promotionId = promotionId
    }

    override fun attachView(view: IPromotionDetailsView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()

        // startWith(Unit) makes the first load run as soon as the view attaches, before the user
        // asks for any refresh.
        viewDisposables += view.onRefresh()
            .startWith(Unit)
            .subscribe { refresh() }

        viewDisposables += view.onBackClick()
            .subscribe { exit(router) }
    }

    private fun refresh() {
        val id = promotionId
        // If no id was stored before the load, or null was passed to setPromotion, the error state
        // is shown and nothing is requested.
        if (id == null) {
            ifViewAttached { it.setViewsVisibility(errorVisible = true) }
            return
        }

        // Clearing first disposes any load still in flight, so an older response can't overwrite
        // the result of a newer refresh.
        dataDisposables.clear()
        dataDisposables += subscribeView(
            doOnSubscribeView(
                interactor.getPromotionDetails(id),
                { setViewsVisibility(pbVisible = true) }
            ),
            { view, data -> view.setContent(data) },
            { view, error ->
                val hasContent = error is ModelException
                // A ModelException shows the empty state, and any other error shows the error
                // state.
                view.setViewsVisibility(
                    errorVisible = !hasContent,
                    emptyVisible = hasContent
                )
            }
        )
    }

    companion object
}
