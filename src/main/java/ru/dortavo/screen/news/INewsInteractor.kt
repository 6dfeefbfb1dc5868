/*
 * Contract for loading the news list and for sending an item's id when that item is opened.
 */
package ru.dortavo.screen.news

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.DataNews

interface INewsInteractor {

    fun getNews(): Single<List<DataNews>>

    fun openNews(id: String): Completable
}
