/*
 * Declares posting search text, which returns only completion, and five separate reads of results
 * by category, each a Single list of SynapsSearchResult.
 */
package ru.dortavo.repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.SynapsSearchResult

interface ISearchRepository {

    fun postSearchText(searchText: String): Completable

    fun getBonusResult(): Single<List<SynapsSearchResult>>

    fun getNewsResult(): Single<List<SynapsSearchResult>>

    fun getPromoResult(): Single<List<SynapsSearchResult>>

    fun getServiceResult(): Single<List<SynapsSearchResult>>

    fun getTariffResult(): Single<List<SynapsSearchResult>>
}
