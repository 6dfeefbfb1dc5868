/*
 * Contract for loading news details once, given a possibly null id.
 */
package ru.dortavo.screen.newsDetails

import io.reactivex.Single
import ru.dortavo.data.model.DataNewsDetails

interface INewsDetailsInteractor {

    fun loadData(newsId: String?): Single<DataNewsDetails>
}
