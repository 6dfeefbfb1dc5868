/*
 * Presenter contract that adds passing in the counter id.
 */
package ru.dortavo.screen.counters.details

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface ICounterDetailsPresenter : MvpPresenter<ICounterDetailsView> {
    fun setCounterId(counterId: String?)
}
