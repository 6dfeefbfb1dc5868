/*
 * Drives the more screen: on attach it runs an access check, shows the menu, routes each click
 * stream of the view to a navigation, logout or reload, and loads account info. refresh fetches
 * account info on the io scheduler, toggles the skeleton and error states around the request, and
 * hands the result to loadData. It runs on attach, on reload clicks, and whenever shareData emits
 * a bundle asking for an update. logout clears the session, then resets navigation to a new root
 * screen, or shows an error dialog if clearing fails.
 */
package ru.dortavo.screen.more

import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.ui.navigation.menu.Menu

class MorePresenter constructor(
    private val interactor: IMoreInteractor,
    private val menu: Menu,
    private val router: MTSRouter,
    private var shareData: Observable<Bundle>,
    private val authUserStateUseCase: IAuthUserStateUseCase,
) : BasePresenter<MoreView>(), IMorePresenter {

    override fun attachView(view: MoreView) {
        super.attachView(view)

        authUserStateUseCase.checkUserHaveAccessToData()

        menu.visible = true

        viewDisposables += view.clickRoaming().subscribe { router.navigateById(2598) }
        viewDisposables += view.clickManageNumber().subscribe { router.navigateById(2062) }
        viewDisposables += view.clickNews().subscribe { router.navigateById(2268) }
        viewDisposables += view.clickMap().subscribe { router.navigateById(2327) }
        viewDisposables += view.clickOtherApps().subscribe { router.navigateById(1516) }
        viewDisposables += view.clickSupport().subscribe { router.navigateById(3022) }
        viewDisposables += view.clickSettings().subscribe { router.navigateById(2851) }
        viewDisposables += view.clickEdit().subscribe { router.navigateById(2901) }
        viewDisposables += view.clickMultiaccount().subscribe { router.navigateById(15002) }
        viewDisposables += view.clickSpeedtest().subscribe { router.navigateById(2980) }
        viewDisposables += view.clickLogout().subscribe { logout() }
        viewDisposables += view.clickReload().subscribe { refresh() }

        viewDisposables += shareData.subscribe {
            // Bundle.getBoolean returns false when the key is missing, so only bundles that set
            // NEED_UPDATE_MORE to true cause a reload.
            if (it.getBoolean("NEED_UPDATE_MORE")) refresh()
        }

        refresh()
    }

    private fun refresh() {
        dataDisposables += subscribeView(
            interactor.getAccountInfo().subscribeOn(Schedulers.io())
                .doOnSubscribeView {
                    // Hiding any earlier error before showing the skeleton lets a retry after a
                    // failure start from a clean loading state.
                    showErrorData(false)
                    showSkeleton(true)
                },
            { info ->
                showSkeleton(false)
                loadData(info)
            },
            {
                showSkeleton(false)
                showErrorData(true)
            }
        )
    }

    private fun logout() {
        dataDisposables += subscribeView(
            interactor.clearSession(),
            { router.newRootScreenById(3415) },
            { showErrorDialog(it) }
        )
    }

    companion object
}
