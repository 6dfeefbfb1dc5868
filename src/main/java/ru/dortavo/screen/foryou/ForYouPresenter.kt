/*
 * Loads offers into the view and handles offer clicks. attachView checks user data access and
 * starts the first refresh, and each click is logged before its url opens.
 */
package ru.dortavo.screen.foryou

import android.util.Log
import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.data.model.DataSpecialOfferMain
import ru.dortavo.mymts.IAuthUserStateUseCase

class ForYouPresenter(
    private val interactor: IForYouInteractor,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<ForYouView>(), IForYouPresenter {

    companion object {
        private const val TAG = "ForYouPresenter"
    }

    override fun refresh() {
        dataDisposables += subscribeView(interactor.loadOffers(), { offers ->
            if (offers.isEmpty()) {
                showEmptyOffersList()
            } else {
                setContent(offers)
            }
        }) { throwable ->
            Log.e(TAG, "loadOffers", throwable)
            setViewsVisibility(showError = true)
        }
    }

    override fun showOfferDetails(item: DataSpecialOfferMain) {
        dataDisposables += subscribeView(interactor.sendLogSpecialOffer(item.id), {
            // The url opens only after logging succeeds, and a logging failure shows an error
            // dialog instead.
            opendUrl(item.url)
        }) { throwable ->
            Log.e(TAG, "sendLogSpecialOffer", throwable)
            showErrorDialog(throwable)
        }
    }

    override fun attachView(view: ForYouView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()
        refresh()
    }
}
