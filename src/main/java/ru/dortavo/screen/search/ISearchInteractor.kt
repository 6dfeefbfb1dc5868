/*
 * Search contract: post a query text as a Completable, and fetch results as composite list items.
 */
package ru.dortavo.screen.search

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.components.views.adapters.CompositeItem

interface ISearchInteractor{
    fun postSearchText(query : String) : Completable
    fun getSearchResult(): Single<List<CompositeItem>>
}
