package ru.dortavo.widget.dataloader

/**
 * Loads a widget's data and tells its provider what to show.
 */
interface IWidgetDataLoader {

    /**
     * Reloads the data of [widgetId]; [widgetClass] is the provider class that receives the
     * SHOW_WIDGET_* broadcasts.
     */
    fun refreshWidget(widgetId: Int, widgetClass: String)

    /**
     * Stops the loads and scheduled updates of the removed widgets and drops their data.
     */
    fun release(appWidgetIds: IntArray)
}
