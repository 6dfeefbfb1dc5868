/*
 * Presenter contract for the counters widget setup screen: view start and account switching.
 */
package ru.dortavo.widget.config.counters

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IWidgetCountersConfigPresenter : MvpPresenter<WidgetCountersConfigView> {
    fun onViewCreated(view: WidgetCountersConfigView)
    fun onAccountSelected(account: String)
}
