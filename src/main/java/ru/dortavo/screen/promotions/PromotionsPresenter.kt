/*
 * Drives the promotions screen. When a view attaches, it checks data access, reports an open event
 * and subscribes to the view's refresh, back and selection streams. A refresh loads promotions
 * through the interactor and shows a list, an empty state or an error. Selecting an item reports
 * it and navigates to a detail screen. Subscriptions tied to the view go into viewDisposables,
 * while loading and reporting calls go into dataDisposables.
 */
package ru.dortavo.screen.promotions

import by.mts.client.R
import android.util.Log
import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.data.model.json.PromoItem
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.promotions.domain.IPromotionsInteractor
import ru.dortavo.utils.metrica.events.PromotionSelectedAccount
import ru.dortavo.utils.metrica.events.PromotionsOpenEvent
import timber.log.Timber

class PromotionsPresenter(
    private val interactor: IPromotionsInteractor,
    private val router: MTSRouter,
    private val reporter: CompositeReporter,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<PromotionsView>(), IPromotionsPresenter {

    companion object {
        private const val TAG = "PromotionsPresenter"
    }

    override fun attachView(view: PromotionsView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()
        reporter.reportEvent(PromotionsOpenEvent)
        // startWith(Unit) triggers one load as soon as the view attaches, so the list appears
        // without waiting for a user refresh.
        viewDisposables += view.onRefresh().startWith(Unit)
            .subscribe {
                refresh()
            }

        viewDisposables += view.onBackClick()
            .subscribe {
                exit(router)
            }

        viewDisposables += view.onServiceSelected()
            .subscribe { (id, specialId) ->
                showDetails(id, specialId)
            }
    }

    /**
     * Does nothing when the item has no url. Otherwise the url opens only after selectSpecial
     * succeeds; a failure is only logged, and nothing opens.
     */
    override fun handleUrl(model: PromoItem) {
        model.url?.let { url ->
            dataDisposables += subscribeView(
                interactor.selectSpecial(model.id),
                {
                    // App deeplinks are handled internally, everything else opens in the browser
                    if (url.startsWith("mts-by://")) {
                        openDeeplinkUrl(url)
                    } else {
                        openWebUrl(url)
                    }
                },
                {
                    Log.e(TAG, "selectSpecial", it)
                }
            )
        }
    }

    override fun reportSpecialExpanded() {
        // The result is ignored by the empty success handler. An error is logged twice: once by
        // doOnError and once by Timber in the subscriber.
        dataDisposables += interactor.reportSpecialExpanded()
            .doOnError {
                Log.e(TAG, "reportSpecialExpanded", it)
            }
            .subscribe({}, { Timber.e(it) })
    }

    private fun showDetails(id: String, specialId: String) {
        reporter.reportEvent(PromotionSelectedAccount(id))
        // The metrics event carries id, but navigation passes specialId as the "id" parameter.
        router.navigateById(ru.dortavo.ui.navigation.synnaps.PROMO_DETAIL, params = *arrayOf("id" to specialId))
    }

    private fun refresh() {
        dataDisposables += subscribeView(
            interactor.getPromotions(),
            { promotions ->
                if (promotions.isEmpty()) {
                    showEmptyPromoList()
                } else {
                    showPromotions(promotions)
                }
            },
            {
                Log.e(TAG, "getPromotions", it)
                showErrorScreen()
            }
        )
    }
}
