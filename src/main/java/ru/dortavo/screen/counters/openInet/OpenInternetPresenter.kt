/*
 * On attach, the presenter checks data access and then wires the view's back, tariff and refresh
 * streams into viewDisposables. Each refresh cancels any pending load and reloads through the
 * interactor into dataDisposables. The load moves the view from skeleton to content, or to error
 * on failure.
 */
package ru.dortavo.screen.counters.openInet

import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import timber.log.Timber

class OpenInternetPresenter(
    private val router: MTSRouter,
    private val interactor: IOpenInternetInteractor,
    private val authUserStateUseCase: IAuthUserStateUseCase
) :
    BasePresenter<OpenInternetView>(), IOpenInternetPresenter {

    override fun attachView(view: OpenInternetView) {
        super.attachView(view)

        authUserStateUseCase.checkUserHaveAccessToData()

        viewDisposables += view.onBack()
            .subscribe {
                exit(router)
            }

        viewDisposables += view.onTariffClick()
            .subscribe {
                // A null tariff id routes to 3244; otherwise the route 3129 gets the id as a
                // string under "id".
                interactor.getCurrentTariffId()?.toString().let {
                    if (it == null) {
                        router.navigateById(3244)
                    } else {
                        router.navigateById(3129, 0, "id" to it)
                    }
                }
            }

        viewDisposables += view.onRefresh()
            .startWith(Unit)
            .subscribe {
                refresh()
            }
    }

    private fun refresh() {
        // Clearing first disposes any load still running, so overlapping refreshes cannot render
        // stale results after newer ones.
        dataDisposables.clear()
        dataDisposables += interactor.getInfo()
            .doOnSubscribeView {
                showViews(showSkeleton = true)
            }.subscribeView(
                onSuccess = {
                    setScreenData(it)
                    showViews(showContent = true)
                },
                onError = {
                    Timber.e(it)
                    showViews(showError = true)
                }
            )
    }
}
