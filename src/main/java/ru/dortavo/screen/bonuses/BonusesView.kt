/*
 * Contract the bonuses presenter drives. It has data callbacks for count, forecast, presents and
 * back-icon visibility, two error overloads (message or Throwable), an activation notice, and
 * three skeleton toggles, each enabled while its section loads.
 */
package ru.dortavo.screen.bonuses

import com.hannesdorfmann.mosby3.mvp.MvpView
import ru.dortavo.data.BonusPresent
import ru.dortavo.screen.bonuses.domain.BonusForecast
import ru.dortavo.screen.bonuses.domain.BonusInfo

interface BonusesView : MvpView {
    fun loadBackMenuIcon(visible: Boolean)
    fun loadBonusCount(info: BonusInfo)
    fun loadBonusForecast(forecast: BonusForecast)
    fun loadGroups(presents: List<BonusPresent>)
    fun error(value: String)
    fun error(e: Throwable)
    fun bonusActivated()

    fun showPresentsSkeleton(enable: Boolean)
    fun showSkeletonCount(enable: Boolean)
    fun showSkeletonForecast(enable: Boolean)
}
