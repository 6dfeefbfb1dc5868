/*
 * Provides the 2x1 counters widget. It fills the shared ScreenWidget flow with counters data, the
 * 2x1 layout and WidgetCountersView.
 */
package ru.dortavo.widget

import by.mts.client.R
import ru.dortavo.data.model.widget.WidgetCountersInfo
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.widget.providers.ScreenWidget
import ru.dortavo.widget.view.IWidgetView
import ru.dortavo.widget.view.WidgetCountersView

class ScreenWidgetMedium() : ScreenWidget<WidgetCountersInfo>(){

    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override fun getWidgetLayoutId() = R.layout.widget_2x1_layout

    /**
     * Reads the saved counters info for this widget id through the injected interactor. The result
     * may be null.
     */
    override fun getWidgetDataForUpdate(id: Int) = interactor.getWidgetCountersData(id)

    override fun getView(): IWidgetView<WidgetCountersInfo> = WidgetCountersView(this)
}
