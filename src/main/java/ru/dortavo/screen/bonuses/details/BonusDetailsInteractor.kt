/*
 * Fetches bonus details only after a show request, masks availability for non-members, and
 * forwards activation; lock and membership flags come from storage.
 */
package ru.dortavo.screen.bonuses.details

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.DataBonusInfo
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.utils.Helper
import ru.dortavo.utils.Helper.toCompletableByResult

class BonusDetailsInteractor(
    private val repository: IBonusDetailsRepository,
    storage: IStorageProvider
) : IBonusDetailsInteractor {

    /**
     * Both flags are read from storage once, at construction, so this instance never sees later
     * storage changes.
     */
    override val isLocked = storage.isLocked
    override val isBonusProgramMember = storage.bonusProgramMember

    override fun getBonusDetails(bonusId: String): Single<DataBonusInfo> {
        // getBonusDetails is subscribed only after the show call completes, and a failure there
        // skips it; for example, a non-member whose server data says isAvailable true ends up
        // false.
        return repository.showBonusDetails(bonusId).toCompletableByResult()
                .andThen(repository.getBonusDetails())
                .doOnSuccess {
                    // Only bonus program members can take the bonus
                    it.isAvailable = isBonusProgramMember && it.isAvailable
                }
    }

    override fun activateBonus(bonusCode: String): Completable = repository.activateBonus(bonusCode)
            .toCompletableByResult()
}
