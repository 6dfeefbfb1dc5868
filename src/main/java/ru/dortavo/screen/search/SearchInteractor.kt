/*
 * Turns a search query into one flat list for a sectioned adapter. postSearchText sends the query
 * to the repository, and getSearchResult then fetches the five per-category result lists and
 * merges them, so the text must be posted before results are read. Each non-empty category becomes
 * a header followed by one item per hit, and each item is tagged with its category so that a click
 * can be routed.
 */
package ru.dortavo.screen.search

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function5
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.data.model.SynapsSearchResult
import ru.dortavo.repository.ISearchRepository
import ru.dortavo.screen.search.ShowDetailsCodesEnum.BONUSES
import ru.dortavo.screen.search.ShowDetailsCodesEnum.NEWS
import ru.dortavo.screen.search.ShowDetailsCodesEnum.PROMO
import ru.dortavo.screen.search.ShowDetailsCodesEnum.SERVICE
import ru.dortavo.screen.search.ShowDetailsCodesEnum.TARIFF
import ru.dortavo.screen.search.model.ModelSearchItem
import ru.dortavo.screen.search.model.ModerSearchHeader
import ru.dortavo.screen.search.model.SearchResult

class SearchInteractor(
    private val searchRepository: ISearchRepository
) : ISearchInteractor {

    override fun postSearchText(text: String): Completable {
        return searchRepository.postSearchText(text)
    }

    /**
     * Single.zip emits only when all five sources succeed, so one failing category fails the whole
     * search. Sections always come out in the order tariff, service, promo, bonuses, news, which
     * differs from the order of the enum codes.
     */
    override fun getSearchResult(): Single<List<CompositeItem>> {
        return Single.zip(
            searchRepository.getTariffResult(),
            searchRepository.getServiceResult(),
            searchRepository.getPromoResult(),
            searchRepository.getBonusResult(),
            searchRepository.getNewsResult(),
            Function5 { t1: List<SynapsSearchResult>,
                        t2: List<SynapsSearchResult>,
                        t3: List<SynapsSearchResult>,
                        t4: List<SynapsSearchResult>,
                        t5: List<SynapsSearchResult> ->
                mutableListOf<CompositeItem>().apply {
                    // An empty category is skipped entirely, header included. Example: two tariffs
                    // and one news hit, with the rest empty, give five items: tariff header, two
                    // tariffs, news header, one news item. If every category is empty, the list is
                    // empty.
                    if (t1.isNotEmpty()) {
                        add(ModerSearchHeader(titleHeaderId = TARIFF.titleId))
                        // The category stored in SearchResult later picks the destination screen
                        // and the parameter key.
                        t1.map { ModelSearchItem(SearchResult(it.id, it.title, it.description, TARIFF)) }
                            .forEach { add(it) }
                    }

                    if (t2.isNotEmpty()) {
                        add(ModerSearchHeader(titleHeaderId = SERVICE.titleId))
                        t2.map { ModelSearchItem(SearchResult(it.id, it.title, it.description, SERVICE)) }
                            .forEach { add(it) }
                    }

                    if (t3.isNotEmpty()) {
                        add(ModerSearchHeader(titleHeaderId = PROMO.titleId))
                        t3.map { ModelSearchItem(SearchResult(it.id, it.title, it.description, PROMO)) }
                            .forEach { add(it) }
                    }

                    if (t4.isNotEmpty()) {
                        add(ModerSearchHeader(titleHeaderId = BONUSES.titleId))
                        t4.map { ModelSearchItem(SearchResult(it.id, it.title, it.description, BONUSES)) }
                            .forEach { add(it) }
                    }

                    if (t5.isNotEmpty()) {
                        add(ModerSearchHeader(titleHeaderId = NEWS.titleId))
                        t5.map { ModelSearchItem(SearchResult(it.id, it.title, it.description, NEWS)) }
                            .forEach { add(it) }
                    }
                }
            }
        )
    }
}
