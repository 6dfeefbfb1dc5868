/*
 * Contract the presenter uses to load details, activate a bonus, and read the lock and membership
 * flags.
 */
package ru.dortavo.screen.bonuses.details

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.DataBonusInfo

interface IBonusDetailsInteractor {
    fun getBonusDetails(bonusId: String): Single<DataBonusInfo>
    fun activateBonus(bonusCode: String): Completable
    val isLocked: Boolean
    val isBonusProgramMember: Boolean
}
