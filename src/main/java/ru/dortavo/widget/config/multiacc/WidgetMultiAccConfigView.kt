/*
 * View contract for the multi-account widget configuration screen, adding account list display.
 */
package ru.dortavo.widget.config.multiacc

import ru.dortavo.data.model.widget.WidgetAccountForConfig
import ru.dortavo.widget.config.base.BaseWidgetConfigView

interface WidgetMultiAccConfigView : BaseWidgetConfigView {
	fun showAccountsList(accounts: List<WidgetAccountForConfig>)
}
