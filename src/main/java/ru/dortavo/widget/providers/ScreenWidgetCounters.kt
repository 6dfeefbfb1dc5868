/*
 * Binds the base widget to counters data, read from the interactor per widget id.
 */
package ru.dortavo.widget.providers

import ru.dortavo.data.model.widget.WidgetCountersInfo

abstract class ScreenWidgetCounters : ScreenWidget<WidgetCountersInfo>() {

    override fun getWidgetDataForUpdate(widgetId: Int): WidgetCountersInfo? {
        return interactor.getWidgetCountersData(widgetId)


    }


}
