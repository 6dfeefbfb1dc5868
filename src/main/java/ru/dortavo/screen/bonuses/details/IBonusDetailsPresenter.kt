/*
 * MVP presenter contract that also receives the bonus id before loading.
 */
package ru.dortavo.screen.bonuses.details

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IBonusDetailsPresenter : MvpPresenter<IBonusDetailsView> {
    fun setBonusId(bonusId: String?)
}
