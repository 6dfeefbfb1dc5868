/*
 * Data-source contract for the news list, a post carrying an item's id that returns the raw
 * PostResponse stream, and a separate details fetch.
 */
package ru.dortavo.screen.news

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.DataNews
import ru.dortavo.data.model.DataNewsDetails

interface INewsRepository {

    fun getNews(): Single<List<DataNews>>

    fun openNews(id: String): Observable<PostResponse>

    fun getDetails(): Single<DataNewsDetails>
}
