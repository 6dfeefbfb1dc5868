/*
 * Runs the old bonuses screen. Attaching a view checks access to user data, reports an open event,
 * sets the back icon and starts a load. Refresh fetches the bonus count first and only on success
 * fetches presents and forecast, so skeletons turn off in two stages. Each user action waits for
 * an interactor Completable and only on completion reports an event and navigates. Every
 * subscription is added to dataDisposables, and every error is logged and shown as a dialog.
 */
package ru.dortavo.screen.bonuses.bonusesOld

import android.util.Log
import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.bonuses.bonusesOld.domain.BonusOldPresent
import ru.dortavo.utils.metrica.events.BonusClickHistoryEvent
import ru.dortavo.utils.metrica.events.BonusEvent
import ru.dortavo.utils.metrica.events.BonusOpenEvent

class BonusesOldPresenter constructor(private val router: MTSRouter,
                                      private val interactor: IBonusesOldInteractor,
                                      private val reporter: CompositeReporter,
                                      private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<BonusesOldView>(), IBonusesOldPresenter {

    companion object {
        private const val TAG = "BonusesPresenter"
    }

    override fun attachView(view: BonusesOldView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()
        reporter.reportEvent(BonusOpenEvent)
        // The back icon is shown only when the interactor reports a non-empty screen history.
        view.loadBackMenuIcon(!interactor.isScreenHistoryEmpty())

        // Each attach starts a fresh load, so reattaching the view reloads all data.
        refresh()
    }

    override fun refresh() {
        dataDisposables += subscribeView(interactor.loadBonusesInfo()
                .doOnSubscribeView {
                    showSkeletonCount(true)
                    showPresentsSkeleton(true)
                    showSkeletonForecast(true)
                },
                {
                    loadBonusCount(it)
                    showSkeletonCount(false)

                    // Chained inside the success callback, so a failed count load never requests
                    // presents or forecast.
                    loadPresents()
                },
                {
                    Log.e(TAG, "refresh", it)
                    showErrorDialog(it)
                })
    }

    private fun loadPresents() {
        dataDisposables += subscribeView(interactor.loadBonusesData(),
                {
                    // The pair's first item is the presents list and its nullable second item is
                    // the forecast; a null forecast leaves the forecast view untouched but still
                    // hides its skeleton.
                    loadGroups(it.first)

                    it.second?.let { forecast ->
                        loadBonusForecast(forecast)
                    }

                    showPresentsSkeleton(false)
                    showSkeletonForecast(false)
                },
                {
                    Log.e(TAG, "loadPresents", it)
                    showErrorDialog(it)
                })
    }

    override fun showHistory() {
        Log.d(TAG, "showHistoryScreen")
        dataDisposables += subscribeView(interactor.showHistory(),
                {
                    // Reporting and navigation happen only after the interactor completes, so a
                    // failure shows the dialog and stays on this screen.
                    reporter.reportEvent(BonusClickHistoryEvent)
                    router.navigateById(1643)
                },
                { error ->
                    Log.e(TAG, "showHistory", error)
                    showErrorDialog(error)
                })
    }

    override fun showBonusDetails(bonus: BonusOldPresent) {
        Log.d(TAG, "showBonusDetails")
        dataDisposables += subscribeView(interactor.showBonusDetails(bonus),
                {
                    // The event carries the bonus title, while navigation passes the bonus id
                    // under the "id" key.
                    reporter.reportEvent(BonusEvent(bonus.title))
                    router.navigateById(1555, 0, "id" to bonus.id)
                },
                { error ->
                    Log.e(TAG, "showBonusDetails", error)
                    showErrorDialog(error)
                })
    }

    override fun makeBonusMember() {
        Log.d(TAG, "makeBonusMember")
        dataDisposables += subscribeView(interactor.setProgramMember(),
                {
                    // The view is told about activation first, then refresh reloads everything and
                    // turns the skeletons back on.
                    bonusActivated()
                    refresh()
                },
                { error ->
                    Log.e(TAG, "makeBonusMember", error)
                    showErrorDialog(error)
                })
    }

    override fun back() {
        exit(router)
    }

}
