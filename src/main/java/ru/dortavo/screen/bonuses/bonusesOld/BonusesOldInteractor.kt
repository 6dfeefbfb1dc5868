/*
 * Loads the old bonus program screen's data from a repository and turns present JSON into a flat
 * list of presents with icons. loadBonusesInfo saves the membership flag in storage, and
 * loadBonusesData reads that flag to decide whether to also fetch a forecast, so info should be
 * loaded before data. Present JSON is parsed into groups, sorted by order and flattened to one
 * present per item. Each present's prices then get their icons loaded one after another. Action
 * calls are turned into Completables based on their result.
 */
package ru.dortavo.screen.bonuses.bonusesOld

import android.graphics.drawable.BitmapDrawable
import android.util.Log
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import ru.dortavo.components.model.JsonException
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.components.screen.routing.ScreenHistoryHolder
import ru.dortavo.data.model.BonusOldForecast
import ru.dortavo.data.model.BonusOldInfo
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.repository.IImageRepository
import ru.dortavo.screen.bonuses.bonusesOld.domain.BonusOldPresent
import ru.dortavo.screen.bonuses.bonusesOld.domain.GroupBonus
import ru.dortavo.screen.bonuses.bonusesOld.domain.PriceBonus
import ru.dortavo.utils.Helper.toCompletableByResult

class BonusesOldInteractor constructor(
    private val repo: IBonusesOldRepository,
    private val storage: IStorageProvider,
    private val imageRepo: IImageRepository,
    private val screenHistory: ScreenHistoryHolder
) : IBonusesOldInteractor {


    companion object {

    }

    override fun isScreenHistoryEmpty() = screenHistory.isEmpty()

    /**
     * Saving the membership flag here decides which branch loadBonusesData takes later.
     */
    override fun loadBonusesInfo(): Single<BonusOldInfo> = repo
        .bonusesInfo()
        .doOnSuccess { storage.bonusProgramMember = it.bonusProgramMember }


    /**
     * Members get presents zipped with the forecast, and non-members get presents paired with a
     * null forecast, so the caller must handle the null.
     */
    override fun loadBonusesData(): Single<Pair<List<BonusOldPresent>, BonusOldForecast?>> {
        return if (storage.bonusProgramMember) {
            Singles.zip(
                toBonusGroups(repo.getPresents()),
                repo.getBonusesForecast()
            )
        } else {
            toBonusGroups(repo.getPresents())
                .map { Pair(it, null) }
        }
    }

    override fun setProgramMember(): Completable {
        return repo.setProgramMember().toCompletableByResult()
    }


    override fun showBonusDetails(bonus: BonusOldPresent): Completable {
        return repo.showBonusDetails(bonus.id).toCompletableByResult()
    }

    override fun showHistory(): Completable {
        return repo.showHistory().toCompletableByResult()
    }

    /**
     * A null json or a parse failure raises JsonException, and a null parse result raises a plain
     * Exception, so any of these fails the returned Single.
     */
    private fun toBonusGroups(src: Single<SynnapsJson>): Single<List<BonusOldPresent>> = src
        .map { json ->
            if (json.json == null) throw JsonException(json)
            val bonuses = try {
                SynnapsJson.gson.fromJson(json.json, Array<GroupBonus>::class.java)
            } catch (e: Exception) {
                throw JsonException(json)
            } ?: throw  Exception("can`t convert " + json.json + " to Array<GroupBonus>")
            // Groups are sorted in place by ascending order, which decides the order of presents
            // in the result.
            if (bonuses.size > 1)
                bonuses.sortBy { b -> b.order }

            val result = ArrayList<BonusOldPresent>()
            for (b in bonuses) {
                // Each item becomes a present carrying its group's title and exactly one
                // PriceBonus built from the item's value, unit and icon.
                val tempResult = b.bonuses.map { bi ->
                    val bonus = BonusOldPresent(
                        bi.title,
                        bi.id,
                        bi.code,
                        b.title,
                        arrayListOf(
                            PriceBonus(
                                null,
                                bi.value,
                                bi.unit,
                                bi.icon
                            ))
                    )
                    bonus
                }
                result.addAll(tempResult)
            }

            result
        }
        .flattenAsObservable { it }
        .concatMap { updateBonus(it) }
        .toList()

    /**
     * Clears the present's price list and fills it with the icon-updated prices, then emits that
     * same present object.
     */
    private fun updateBonus(present: BonusOldPresent): Observable<BonusOldPresent> {
        return Observable
            .fromIterable(present.value)
            .concatMap { price -> fetchImage(price.icon, price) }
            .toList()
            .map {
                present.value.clear()
                present.value.addAll(it)
                present
            }.toObservable()
    }

    /**
     * An icon is loaded only when the string parses as an integer id, so a null or non-numeric
     * icon passes the bonus through unchanged; if loading fails, the error is logged with the raw
     * string and the bonus is returned without an icon.
     */
    private fun fetchImage(s: String?, bonus: PriceBonus): Observable<PriceBonus> = s
        ?.let { s.toIntOrNull()?.let { s to it } }
        ?.let { d ->
            imageRepo
                .loadImage(d.second)
                .map {
                    bonus.apply {
                        itemIcon = BitmapDrawable(MtsApplication.getInstance().resources, it)
                    }
                }
                .onErrorReturn { e -> bonus.also { Log.e("BonusesInteractor", "fetchImage " + d.first, e) } }
        }
        ?: Observable.just(bonus)
}
