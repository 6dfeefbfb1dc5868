/*
 * Maps the repository contract directly onto ApiClient calls; opening an item posts its id,
 * wrapped in PostSingleFieldDefault, under request code POST_NEWS_DETAILS.
 */
package ru.dortavo.screen.news

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.DataNews
import ru.dortavo.data.model.DataNewsDetails
import ru.dortavo.data.model.PostSingleFieldDefault
import ru.dortavo.network.ApiClient

class NewsRepository(
    private val api: ApiClient,
) : INewsRepository {

    companion object {
        private const val POST_NEWS_DETAILS = 117
    }

    override fun getNews(): Single<List<DataNews>> = api.getNews()

    override fun openNews(id: String): Observable<PostResponse> {
        return api.post(POST_NEWS_DETAILS, PostSingleFieldDefault(id))
    }

    /**
     * The details request takes no id.
     */
    override fun getDetails(): Single<DataNewsDetails> {
        return api.getNewsDetails()
    }
}
