/*
 * Card detail presenter contract; setCard selects the card to show by id.
 */
package ru.dortavo.screen.autopayment.cadrdetail

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IAutopaymentCardDetailPresenter : MvpPresenter<AutopaymentCardDetailView> {
    fun setCard(cardId: Int?)
}
