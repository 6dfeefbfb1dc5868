/*
 * Defines what the presenter drives on screen. The load methods fill content, the three skeleton
 * toggles cover count, presents and forecast separately, and bonusActivated signals that
 * membership succeeded.
 */
package ru.dortavo.screen.bonuses.bonusesOld

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.BonusOldForecast
import ru.dortavo.data.model.BonusOldInfo
import ru.dortavo.screen.bonuses.bonusesOld.domain.BonusOldPresent

interface BonusesOldView : MvpView {

    fun loadBackMenuIcon(hasHistory: Boolean)
    fun loadGroups(list: List<BonusOldPresent>)
    fun loadBonusForecast(forecast: BonusOldForecast)
    fun loadBonusCount(info: BonusOldInfo)

    fun showSkeletonCount(visible: Boolean)
    fun showPresentsSkeleton(visible: Boolean)
    fun showSkeletonForecast(visible: Boolean)

    fun bonusActivated()
}
