/*
 * Loads the applications list on attach and on refresh, moving the view through skeleton, list and
 * error states.
 */
package ru.dortavo.screen.applications

import android.util.Log
import io.reactivex.rxkotlin.addTo

import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase

class ApplicationsPresenter(
    private val interactor: IApplicationsInteractor,
    private val router: MTSRouter,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<ApplicationsView>(), IApplicationsPresenter {

    override fun attachView(view: ApplicationsView) = super.attachView(view).also {
        // The access check runs before the first load starts.
        authUserStateUseCase.checkUserHaveAccessToData()
        refresh()
    }

    override fun back() = exit(router)

    override fun refresh() {

        // While the request is subscribed, only the skeleton shows. On success the items load
        // first and then only the list shows. On failure the error is logged and only the error
        // panel shows.
        interactor.getAppsList().doOnSubscribeView {
            showViews(showSkeleton = true)
        }.subscribeView(
            onSuccess = { loadData(it); showViews(showApps = true) },
            onError = {
                Log.e("ApplicationsPresenter", "getAppsList", it)
                showViews(showError = true)
            }
        ).addTo(dataDisposables)
    }

    companion object
}
