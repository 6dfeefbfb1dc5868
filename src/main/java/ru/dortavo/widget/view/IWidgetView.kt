/*
 * Contract for drawing a widget in one of five states: its data of type D, an error, loading,
 * needing sign-in, or needing setup.
 */
package ru.dortavo.widget.view

import android.content.Context
import ru.dortavo.widget.BaseWidgetModel

interface IWidgetView<D> {
    fun showWidgetData(context: Context, widgetData: D, model: BaseWidgetModel)

    fun showError(context: Context, widgetId: Int)

    fun showLoading(context: Context, widgetId: Int)

    fun showNeedAuth(context: Context, widgetId: Int)

    fun showNeedSetup(context: Context, widgetId: Int)
}
