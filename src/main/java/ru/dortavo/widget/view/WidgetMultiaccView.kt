/*
 * Renders the multi-account widget. After setDate it binds the account list to ListWidgetService
 * through a per-widget adapter intent and wires the clicks. It then pushes the views and tells the
 * host the list data changed, so the factory reloads from storage. The widgetData argument is not
 * read; the rows come from storage through the factory.
 */
package ru.dortavo.widget.view

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.RemoteViews
import by.mts.client.R
import ru.dortavo.data.model.widget.WidgetAccount
import ru.dortavo.widget.BaseWidgetModel
import ru.dortavo.widget.providers.IWidgetProvider

class WidgetMultiaccView(override val provider: IWidgetProvider<List<WidgetAccount>>):
    WidgetBaseView<List<WidgetAccount>>(provider) {

    override fun showWidgetData(
        context: Context,
        widgetData: List<WidgetAccount>,
        model: BaseWidgetModel
    ) {
        Log.d("WidgetMultiaccView", "updateWidget updateWidgetView ${model.widgetId} (${model.accounts})")

        val widgetId = model.widgetId
        val remoteView = provider.getRemoteView(context)
        remoteView.apply {
            setDate(model)

            setRemoteAdapter(R.id.accountsListView, buildAdapter(context, widgetId))

            initWidgetClicks(this, context, widgetId)
            updateWidgetList(this, context, widgetId)
        }
    }

    private fun updateWidgetList(views: RemoteViews, context: Context, widgetId: Int) {
        val widgetManager = AppWidgetManager.getInstance(context)
        widgetManager.updateAppWidget(widgetId, views)
        // Needed after the push so the list's factory runs onDataSetChanged again even when the
        // adapter intent is unchanged.
        widgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.accountsListView)
    }

    private fun buildAdapter(context: Context, widgetId: Int): Intent {
        val adapter = Intent(context, ListWidgetService::class.java)
        // The data Uri carries the widget id so each widget gets its own adapter intent
        adapter.data = Uri.fromParts("content", widgetId.toString(), null)
        // ListRemoteViewsFactory reads this same extra as its widget id and falls back to 0 if it
        // is absent.
        adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        return adapter
    }

    companion object
}
