/*
 * Declares the contract the presenter drives: four event streams it subscribes to on attach, and
 * two setters for panel visibility and toolbar state.
 */
package ru.dortavo.screen.counters.main

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.DataCounterItem

interface CountersView : MvpView {

    fun onDragComplete(): Observable<List<DataCounterItem>>

    fun onStateChanged(): Observable<Unit>

    fun onCounterSelected(): Observable<DataCounterItem>

    fun onRefresh(): Observable<Unit>

    /**
     * Every flag defaults to false, so a caller names only the single panel it wants shown.
     */
    fun setViewsVisibility(
            showProgress: Boolean = false,
            showContent: Boolean = false,
            showError: Boolean = false
    )

    fun setScreenState(state: CounterToolbarState)
}
