/*
 * Drives a screen that lists counter items and switches between a normal and an edit toolbar mode.
 * attachView runs the access check, starts a load and subscribes to the view's four event streams
 * into viewDisposables. Loads go through the interactor into dataDisposables and toggle the
 * progress, content and error panels. The one shared flag, isEditableState, is turned by getState
 * into a toolbar state built from interactor.loadedCounters. A saved reorder flips the mode and
 * sends a Bundle with NEED_UPDATE_COUNTER set to true to the injected observer.
 */
package ru.dortavo.screen.counters.main

import android.os.Bundle
import android.util.Log
import io.reactivex.Observer
import io.reactivex.rxkotlin.addTo
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.data.model.DataCounterItem
import ru.dortavo.mymts.IAuthUserStateUseCase

class CountersPresenter(
        private val interactor: ICountersInteractor,
        private val observer: Observer<Bundle>,
        private val router: MTSRouter,
        private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<CountersView>(), ICountersPresenter {

    companion object {
        private const val TAG: String = "CountersPresenter"
    }

    /**
     * invertState() flips this and resets the toolbar through getState(); a successful refresh() clears it.
     */
    private var isEditableState: Boolean = false

    /**
     * Both states carry the interactor's cached list, so this is only meaningful after a
     * successful load.
     */
    private fun getState(): CounterToolbarState =
            if (isEditableState) CounterToolbarState.Edit(interactor.loadedCounters)
            else CounterToolbarState.Normal(interactor.loadedCounters)

    /**
     * In edit mode the back action only leaves edit mode; the screen is exited only from normal
     * mode.
     */
    override fun back() {
        if (isEditableState) invertState() else exit(router)
    }

    override fun attachView(view: CountersView) {
        super.attachView(view)

        authUserStateUseCase.checkUserHaveAccessToData()

        // The first load starts before the event streams are subscribed, so the progress panel
        // shows at once.
        refresh()

        view.onDragComplete()
                .subscribe { notifyOrderChanged(it) }
                .addTo(viewDisposables)

        view.onStateChanged()
                .subscribe { invertState() }
                .addTo(viewDisposables)

        view.onCounterSelected()
                .subscribe { selectCounter(it) }
                .addTo(viewDisposables)

        view.onRefresh()
                .subscribe { refresh() }
                .addTo(viewDisposables)
    }

    /**
     * On success the screen leaves edit mode and the toolbar is set straight to Normal.
     */
    private fun refresh() {
        // Progress is shown on subscribe; the outcome replaces it with either the content panel or
        // the error panel.
        interactor.allCounters
                .doOnSubscribeView { setViewsVisibility(showProgress = true) }
                .subscribeView(
                        onSuccess = {
                            setViewsVisibility(showContent = true)
                            isEditableState = false
                            setScreenState(CounterToolbarState.Normal(interactor.loadedCounters))
                        },
                        onError = { ex ->
                            Log.e(TAG, "get all counters", ex)
                            setViewsVisibility(showError = true)
                        })
                .addTo(dataDisposables)
    }

    private fun invertState() {
        isEditableState = !isEditableState
        // The flag flips even with no view attached; the toolbar then updates only if a view is
        // present.
        ifViewAttached { it.setScreenState(getState()) }
    }

    private fun selectCounter(item: DataCounterItem) {
        // group 1018 opens its own screen, all other groups share one
        val screenId: Int =
                if (item.groupId == 1018) 2292
                else 1814

        // The spread passes a single pair, the group id as a string under the key "id".
        router.navigateById(screenId, params = *arrayOf("id" to item.groupId.toString()))
    }

    private fun notifyOrderChanged(list: List<DataCounterItem>) {
        // Success calls invertState rather than setting Normal, so a reorder made in edit mode
        // returns to normal. On error the mode is left unchanged and a dialog is shown.
        interactor.postOrderChanged(list).subscribeView(
                onSuccess = {
                    invertState()
                    observer.onNext(Bundle().apply { putBoolean("NEED_UPDATE_COUNTER", true) })
                },
                onError = { ex ->
                    Log.e(TAG, "notifyOrderChanged", ex)
                    showErrorDialog(ex)
                })
    }
}
