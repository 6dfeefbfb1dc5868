/*
 * View contract for the counters widget configuration screen: shows counters, fills the account
 * chooser, toggles counters visibility.
 */
package ru.dortavo.widget.config.counters

import ru.dortavo.data.model.widget.WidgetCounterForConfig
import ru.dortavo.widget.config.base.BaseWidgetConfigView

interface WidgetCountersConfigView : BaseWidgetConfigView {

	fun showCountersList(counters: List<WidgetCounterForConfig>)
	fun setAccounts(accounts: List<String>, defAccountPosition: Int?)
	fun needShowCounters(needShow: Boolean)
}
