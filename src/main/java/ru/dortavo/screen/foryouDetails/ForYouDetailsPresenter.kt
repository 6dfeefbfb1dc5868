/*
 * Runs the special-offer details screen. It loads offer details through the interactor, shows them
 * as view visibility states and applies the offer on request. sendCookies first saves any bundle
 * entries as query params and then refreshes. A successful apply also shows success and reloads
 * the details. Attaching a view starts the auth use case's data access check.
 */
package ru.dortavo.screen.foryouDetails

import android.os.Bundle
import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.network.websocket.converters.ModelException
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase

class ForYouDetailsPresenter(
    private val router: MTSRouter,
    private val interactor: IForYouDetailsInteractor,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<ForYouDetailsView>(), IForYouDetailsPresenter {

    override fun attachView(view: ForYouDetailsView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()
    }

    override fun goBack() {
        exit(router)
    }

    override fun buttonClick() {
        ifViewAttached {
            it.showConfirmation(interactor.isAccountBlocked(), interactor.getButtonState())
        }
    }

    override fun plugService() {
        // On success, the view shows success first and then the details load again.
        dataDisposables += subscribeView(interactor.applyOffer(), {
            success()
            refresh()
        }, ForYouDetailsView::showErrorDialog)
    }

    override fun refresh() {
        // Progress shows while loading. A ModelException shows the model-error state, and any
        // other error shows the generic error state.
        dataDisposables += subscribeView(doOnSubscribeView(interactor.loadDetails()) {
            setViewsVisibility(inProgress = true)
        }, ForYouDetailsView::setContent) { view, error ->
            view.setViewsVisibility(showError = (error is ModelException).not(), showModelError = error is ModelException)
        }
    }

    override fun sendCookies(bundle: Bundle?) {
        if (bundle != null) {
            // Every bundle entry is passed on as a query parameter; missing values become empty strings
            val params = bundle.keySet().map { it to (bundle.getString(it) ?: "") }.toMap()

            // Details load only after the params are saved. If the save fails, the generic error
            // shows and nothing loads.
            dataDisposables += subscribeView(interactor.saveQueryParams(params), { refresh() }, {
                setViewsVisibility(showError = true)
            })

        } else {
            refresh()
        }
    }

}
