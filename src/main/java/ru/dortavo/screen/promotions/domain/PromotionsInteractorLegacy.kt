/*
 * Builds the promotions screen content and sends special-offer analytics events. getPromotions
 * first loads the personal offers, then zips five promotion category lists into a list of
 * sections. Each section starts collapsed, and empty categories are dropped. The selection event
 * clears stored special-offer data from storage once the event post completes.
 */
package ru.dortavo.screen.promotions.domain

import android.util.Log
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.net.UnknownHostException
import ru.dortavo.data.exception.BackendException
import ru.dortavo.data.model.PromoSpecialOffer
import ru.dortavo.data.model.json.PromoItem
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.repository.ISasmaRepository
import ru.dortavo.screen.promotions.dto.ExpanderTitle
import ru.dortavo.screen.promotions.dto.PromoViewModel
import ru.dortavo.screen.promotions.repository.IPromotionsRepositoryLegacy

class PromotionsInteractorLegacy(
        private val storage: IStorageProvider,
        private val repo: IPromotionsRepositoryLegacy,
        private val sasmaRepo: ISasmaRepository
) : IPromotionsInteractor {

    companion object {
        /**
         * Event code sent when a section is expanded, passed to postLogSpecialOfferEvent without
         * an id.
         */
        private const val SASMA_POST_CODE_EXPANDED = "25"
    }

    // Backend and connectivity errors are passed on; any other error yields no personal offers
    override fun getPromotions(): Single<List<PromoViewModel>> = repo.getSpecial4YouOffers()
            .onErrorReturn {
                // A rethrow inside onErrorReturn still fails the Single, so getSpecialOffersData
                // is skipped for these two error types.
                when (it) {
                    is BackendException,
                    is UnknownHostException -> throw it
                    else -> emptyList()
                }
            }
            .flatMap { special4You ->
                getSpecialOffersData(special4You)
            }

    /**
     * Completes when the posted observable completes and ignores its items.
     * storage.clearSpecialOfferData runs only after success, so a failed post leaves the stored
     * data in place.
     */
    override fun selectSpecial(id: String): Completable =
            Completable.fromObservable(
                    sasmaRepo
                            .postLogSpecialOfferEvent("26", id)
            )
                    .doOnComplete { storage.clearSpecialOfferData() }

    override fun reportSpecialExpanded(): Completable =
        Completable.fromObservable(
            sasmaRepo
                .postLogSpecialOfferEvent(SASMA_POST_CODE_EXPANDED)
        )

    /**
     * Each category source is wrapped by skipError, so one failing request cannot fail the zip.
     * The zip waits for all five lists before building the sections.
     */
    private fun getSpecialOffersData(special4You: List<PromoSpecialOffer>) =
            Singles.zip(
                    repo.getDataPromoSpecial().skipError(),
                    repo.getDataPromoEquipment().skipError(),
                    repo.getDataPromoCell().skipError(),
                    repo.getDataPromoInternet().skipError(),
                    repo.getDataPromoHomeInternet().skipError()
            ) { t1, t2, t3, t4, t5 ->
                mutableListOf<PromoViewModel>().apply {
                    // The personal block is shown only when offers exist and the storage's current
                    // language is Russian. For example, three offers under any other language give
                    // no FOR_YOU section.
                    if (special4You.isNotEmpty() && storage.isCurrentLangRussian) {
                        val items = special4You
                                .map {
                                    // A null isAvailable maps to false, because only an explicit
                                    // true counts as available.
                                    PromoItem(it.title, it.description, it.id, it.isAvailable == true, it.url)
                                }
                        add(PromoViewModel(false, ExpanderTitle.FOR_YOU.titleRes, items))
                    }
                    // Section order on screen follows this call order. Each zipped list is added
                    // under the title passed beside it.
                    addIfNotEmpty(t5, ExpanderTitle.SPECIAL)
                    addIfNotEmpty(t1, ExpanderTitle.EQUIPMENT)
                    addIfNotEmpty(t2, ExpanderTitle.CELL)
                    addIfNotEmpty(t3, ExpanderTitle.INTERNET)
                    addIfNotEmpty(t4, ExpanderTitle.HOME_INTERNET)
                }
            }

    private fun MutableList<PromoViewModel>.addIfNotEmpty(list: List<PromoItem>, title: ExpanderTitle) {
        if (list.isNotEmpty()) {
            add(PromoViewModel(false, title.titleRes, list))
        }
    }

    /**
     * Logs the failure and substitutes an empty list. addIfNotEmpty then drops that category
     * instead of showing an empty section.
     */
    private fun Single<List<PromoItem>>.skipError() = this
            .onErrorReturn {
                Log.e("PromotionsInteractor", "getSpecialOffersData", it)
                listOf()
            }
}
