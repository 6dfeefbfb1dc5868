/*
 * Loads news details on every view attach and on every refresh, then maps the outcome to view
 * states: skeleton while loading, content on success, an inline retry view for network errors, and
 * a dialog for any other error.
 */
package ru.dortavo.screen.newsDetails

import android.accounts.NetworkErrorException
import io.reactivex.rxkotlin.plusAssign
import java.net.UnknownHostException
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase

class NewsDetailsPresenter(
    private val router: MTSRouter,
    private val interactor: INewsDetailsInteractor,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<INewsDetailsView>(), INewsDetailsPresenter {

    var newsId: String? = null
        private set

    override fun setNewsId(newsId: String) {
        this.newsId = newsId
    }

    override fun attachView(view: INewsDetailsView) {
        super.attachView(view)

        authUserStateUseCase.checkUserHaveAccessToData()

        // Every attach reloads, so returning to the screen fetches fresh data for whatever newsId
        // was set.
        refresh()
    }

    override fun back() {
        exit(router)
    }

    override fun refresh() {
        with(dataDisposables) {
            // Clearing first disposes any load still running, so only the latest request can call
            // loadInfo or show an error.
            clear()

            this += interactor.loadData(newsId)
                .doOnSubscribeView { showViews(isLoading = true) }
                .subscribeView(
                    { data ->
                        loadInfo(data)
                    },
                    { error ->
                        if (error is NetworkErrorException
                            || error is UnknownHostException
                        ) showViews(isError = true)
                        else showErrorDialog(error)
                    }
                )
        }
    }
}
