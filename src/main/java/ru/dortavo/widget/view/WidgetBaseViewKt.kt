/*
 * Builds the refresh action: a broadcast to the given widget class with action
 * NEED_UPDATE_WIDGET_DATA and the widget id. The widget id is also the request code, so one
 * widget's refresh does not replace another's extra.
 */
@file:JvmName("WidgetBaseViewKt")

package ru.dortavo.widget.view

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import ru.dortavo.utils.Helper

fun getWidgetClickPendingIntent(context: Context, widgetId: Int, widgetClass: Class<*>): PendingIntent {
    val intent = Intent(context, widgetClass)
    intent.apply {
        action = "NEED_UPDATE_WIDGET_DATA"
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    return PendingIntent.getBroadcast(context, widgetId, intent, Helper.WIDGET_INTENT_FLAG)
}
