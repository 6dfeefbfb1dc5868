/*
 * Defines the actions the view can trigger. Each refresh call adds a new subscription rather than
 * replacing an earlier one.
 */
package ru.dortavo.screen.bonuses.bonusesOld

import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.screen.bonuses.bonusesOld.domain.BonusOldPresent

interface IBonusesOldPresenter : MvpPresenter<BonusesOldView> {

    fun refresh()
    fun showHistory()
    fun showBonusDetails(bonus: BonusOldPresent)
    fun makeBonusMember()
    fun back()
}
