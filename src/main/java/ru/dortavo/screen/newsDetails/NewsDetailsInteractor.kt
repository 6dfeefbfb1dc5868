/*
 * Loads news details, first calling openNews when an id is given.
 */
package ru.dortavo.screen.newsDetails

import io.reactivex.Single
import ru.dortavo.data.model.DataNewsDetails
import ru.dortavo.screen.news.INewsRepository
import ru.dortavo.utils.Helper.toCompletableByResult

class NewsDetailsInteractor(
    private val repository: INewsRepository
) : INewsDetailsInteractor {

    /**
     * getDetails starts only after openNews's converted result completes. An error there ends the
     * chain without fetching details.
     */
    override fun loadData(newsId: String?): Single<DataNewsDetails> =
        newsId?.let { repository.openNews(it).toCompletableByResult().andThen(repository.getDetails()) }
            ?: repository.getDetails()
}
