/*
 * Declares the tariff-details presenter: it takes the tariff id, title and cookie Bundle from the
 * screen, and offers normal and immediate tariff changes plus opening links.
 */
package ru.dortavo.screen.tariffdetails

import android.os.Bundle

import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.data.model.DataTariffDetails

interface ITariffDetailsPresenter : MvpPresenter<TariffDetailsView> {
    fun initialize(title: String?)
    fun changeTariff(tariff: DataTariffDetails)
    fun changeTariffImmediately(tariff: DataTariffDetails)
    fun openDetailsLink(url: String)
    fun openPresentation(url: String)
    fun sendCookies(extras: Bundle?)
    fun setTariffId(tariffId: String?)
}
