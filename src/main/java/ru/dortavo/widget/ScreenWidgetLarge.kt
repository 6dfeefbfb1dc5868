/*
 * Provides the 4x1 counters widget on top of ScreenWidgetCounters. It swaps in the 4x1 layout and
 * renders through WidgetCountersView.
 */
package ru.dortavo.widget

import by.mts.client.R
import ru.dortavo.data.model.widget.WidgetCountersInfo
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.widget.providers.ScreenWidgetCounters
import ru.dortavo.widget.view.IWidgetView
import ru.dortavo.widget.view.WidgetCountersView

class ScreenWidgetLarge(): ScreenWidgetCounters(){

    init {
        // Injection runs at construction, so injected fields are set before the base class uses
        // them.
        MtsApplication.getAppComponent().inject(this)
    }

    override fun getWidgetLayoutId() = R.layout.widget_4x1_layout

    override fun getView(): IWidgetView<WidgetCountersInfo> = WidgetCountersView(this)
}
