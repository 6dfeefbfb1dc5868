/*
 * Presenter contract for the number agreements screen, adding one action that starts a change to
 * the given tariff.
 */
package ru.dortavo.screen.numberAgreemens

import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.data.model.DataTariffDetails

interface INumberAgreementsPresenter : MvpPresenter<NumberAgreementsView> {
    fun changeTariff(tariff: DataTariffDetails)
}
