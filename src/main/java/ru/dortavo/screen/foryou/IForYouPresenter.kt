/*
 * Presenter contract for ForYouView with a reload action and a request to show a given offer's
 * details.
 */
package ru.dortavo.screen.foryou

import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.data.model.DataSpecialOfferMain

interface IForYouPresenter : MvpPresenter<ForYouView> {
    fun refresh()
    fun showOfferDetails(offer: DataSpecialOfferMain)
}
