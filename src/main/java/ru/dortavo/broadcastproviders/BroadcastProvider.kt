package ru.dortavo.broadcastproviders

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import ru.dortavo.widget.WidgetStorage
import ru.dortavo.widget.WidgetType

/**
 * Reaches the widget providers listed in WidgetType through explicit broadcasts.
 */
class BroadcastProvider(
    private val context: Context,
    private val widgetStorage: WidgetStorage
) : IBroadcastProvider {

    /**
     * The update carries no widget id, so ScreenWidget.onReceive redraws every instance of the
     * provider class.
     */
    override fun updateAllWidgets() {
        WidgetType.values().forEach {
            context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, it.widgetClass))
        }
    }

    /**
     * The stored data and settings belong to the account that logged out, so they are deleted
     * before the redraw.
     */
    override fun handleLogout() {
        val manager = AppWidgetManager.getInstance(context)
        WidgetType.values().forEach {
            widgetStorage.delete(manager.getAppWidgetIds(ComponentName(context, it.widgetClass)))
        }
        updateAllWidgets()
    }
}
