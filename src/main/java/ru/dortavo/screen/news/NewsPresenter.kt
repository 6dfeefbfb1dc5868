/*
 * Loads news whenever a view attaches, and opens an item by first posting its id and then
 * navigating. Each request's subscription is added to dataDisposables through BasePresenter's
 * subscribeView.
 */
package ru.dortavo.screen.news

import io.reactivex.rxkotlin.plusAssign
import java.net.UnknownHostException
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.data.exception.BackendException
import ru.dortavo.data.model.DataNews
import ru.dortavo.mymts.IAuthUserStateUseCase

class NewsPresenter(
    private val router: MTSRouter,
    private val interactor: INewsInteractor,
    private val authUserStateUseCase: IAuthUserStateUseCase,
) : BasePresenter<INewsView>(), INewsPresenter {

    companion object {}

    override fun attachView(view: INewsView) {
        super.attachView(view)

        authUserStateUseCase.checkUserHaveAccessToData()

        // A load runs on every attach, so the list is fetched again each time the view attaches.
        refresh()
    }

    override fun back() {
        exit(router)
    }

    override fun refresh() {
        dataDisposables +=
            subscribeView(
                interactor.getNews()
                    .doOnSubscribeView {
                        // The skeleton appears on subscription; success or error then replaces it,
                        // because showViews hides every state not passed.
                        showViews(showLoading = true)
                    },
                onSuccess = { list ->
                    loadNews(list)

                    showViews(showList = true)
                },
                onError = { error ->
                    if (error is BackendException && error !is UnknownHostException) {
                        // Backend errors go to a dialog and leave the current view state as it is;
                        // other failures, such as an unknown host, show the inline error panel
                        // with its retry icon.
                        showErrorDialog(error)
                    } else {
                        showViews(showError = true)
                    }
                },
            )
    }

    /**
     * Navigation happens only after the post completes; on failure a dialog is shown and the
     * screen stays.
     */
    override fun openNews(data: DataNews) {
        dataDisposables +=
            subscribeView(
                interactor.openNews(data.id),
                onSuccess = {
                    router.navigateById(
                        2277,
                        0,
                        "id" to data.id,
                    )
                },
                onError = { error ->
                    showErrorDialog(error)
                },
            )
    }
}
