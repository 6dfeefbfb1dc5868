/*
 * Defines the domain calls the presenter uses. Single methods return data to display, while
 * Completable actions only signal success or failure, and the presenter navigates only after they
 * complete.
 */
package ru.dortavo.screen.bonuses.bonusesOld

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.BonusOldForecast
import ru.dortavo.data.model.BonusOldInfo
import ru.dortavo.screen.bonuses.bonusesOld.domain.BonusOldPresent

interface IBonusesOldInteractor {

    fun isScreenHistoryEmpty(): Boolean
    fun loadBonusesInfo(): Single<BonusOldInfo>
    /**
     * The forecast in the pair is nullable, and the presenter skips drawing it when it is null.
     */
    fun loadBonusesData(): Single<Pair<List<BonusOldPresent>, BonusOldForecast?>>
    fun setProgramMember(): Completable
    fun showHistory(): Completable
    fun showBonusDetails(present: BonusOldPresent): Completable

}
