/*
 * Presenter contract that adds back-press handling to the base MVP presenter.
 */
package ru.dortavo.screen.counters.main

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface ICountersPresenter : MvpPresenter<CountersView> {

    fun back()
}
