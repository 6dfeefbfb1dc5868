/*
 * Shared rendering for widgets. Each state method takes RemoteViews from the provider and shows
 * exactly one of the four overlay layouts with its message. It then wires the click targets and
 * pushes the views to AppWidgetManager. Subclasses implement showWidgetData: they call setDate to
 * hide every overlay and stamp the update time, then initWidgetClicks, then push the views. Clicks
 * must be set before the push, because the pending intents live on the same RemoteViews that is
 * sent.
 */
package ru.dortavo.widget.view

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import by.mts.client.R
import java.util.Date
import ru.dortavo.components.utils.formatDate
import ru.dortavo.mymts.MainActivity
import ru.dortavo.utils.Helper
import ru.dortavo.widget.BaseWidgetModel
import ru.dortavo.widget.ScreenWidgetMultiAccount
import ru.dortavo.widget.config.counters.WidgetCountersConfigActivity
import ru.dortavo.widget.config.multiacc.WidgetMultiAccConfigActivity
import ru.dortavo.widget.providers.IWidgetProvider

abstract class WidgetBaseView<D>(open val provider: IWidgetProvider<D>): IWidgetView<D> {

    override fun showError(context: Context, widgetId: Int) {
        val remoteView = provider.getRemoteView(context)
        remoteView.apply {
            setViewVisibility(R.id.widget_loading_layout, View.GONE)
            setViewVisibility(R.id.widget_autorize_layout, View.GONE)
            setViewVisibility(R.id.widget_error_layout, View.VISIBLE)
            setViewVisibility(R.id.widget_need_setup_layout, View.GONE)
            setTextViewText(R.id.errorText, context.resources.getString(R.string.widget_error_loading))
            // Clicks are attached to these views before updateWidget so the pushed layout carries
            // them in every state.
            initWidgetClicks(this, context, widgetId)
            updateWidget(context, widgetId)
        }
    }

    override fun showLoading(context: Context, widgetId: Int) {
        val remoteView = provider.getRemoteView(context)
        remoteView.apply {
            setViewVisibility(R.id.widget_loading_layout, View.VISIBLE)
            setViewVisibility(R.id.widget_autorize_layout, View.GONE)
            setViewVisibility(R.id.widget_error_layout, View.GONE)
            setViewVisibility(R.id.widget_need_setup_layout, View.GONE)
            setTextViewText(R.id.loadingText, context.resources.getString(R.string.widget_loading))
            initWidgetClicks(this, context, widgetId)
            updateWidget(context, widgetId)
        }
    }

    override fun showNeedAuth(context: Context, widgetId: Int) {
        val remoteView = provider.getRemoteView(context)
        remoteView.apply {
            setViewVisibility(R.id.widget_loading_layout, View.GONE)
            setViewVisibility(R.id.widget_autorize_layout, View.VISIBLE)
            setViewVisibility(R.id.widget_error_layout, View.GONE)
            setViewVisibility(R.id.widget_need_setup_layout, View.GONE)
            setTextViewText(R.id.unAuthText, context.resources.getString(R.string.widget_unauth_text))
            initWidgetClicks(this, context, widgetId)
            updateWidget(context, widgetId)
        }
    }

    override fun showNeedSetup(context: Context, widgetId: Int) {
        val remoteView = provider.getRemoteView(context)
        remoteView.apply {
            setViewVisibility(R.id.widget_loading_layout, View.GONE)
            setViewVisibility(R.id.widget_autorize_layout, View.GONE)
            setViewVisibility(R.id.widget_error_layout, View.GONE)
            setViewVisibility(R.id.widget_need_setup_layout, View.VISIBLE)
            setTextViewText(R.id.unSetupText, context.resources.getString(R.string.widget_no_setup))
            initWidgetClicks(this, context, widgetId)
            updateWidget(context, widgetId)
        }
    }

    /**
     * Hides all four overlays so the data layout beneath shows. lastUpdate is read as epoch
     * milliseconds, as Date(Long) expects, and written as day.month.year, hour:minute.
     */
    protected fun RemoteViews.setDate(model: BaseWidgetModel) {
        setViewVisibility(R.id.widget_loading_layout, View.GONE)
        setViewVisibility(R.id.widget_autorize_layout, View.GONE)
        setViewVisibility(R.id.widget_error_layout, View.GONE)
        setViewVisibility(R.id.widget_need_setup_layout, View.GONE)

        setTextViewText(
            R.id.updateDate,
            Date(model.lastUpdate).formatDate("dd.MM.yyyy, HH:mm")
        )
    }

    /**
     * Sends this RemoteViews as the widget's full layout, so the host shows only what was set on
     * it.
     */
    protected fun RemoteViews.updateWidget(context: Context, widgetId: Int) {
        val widgetManager = AppWidgetManager.getInstance(context)
        widgetManager.updateAppWidget(widgetId, this)
    }

    /**
     * Refresh, on the button and on the date text, sends a broadcast to the provider's own class.
     * Sign-in and the account name open MainActivity. Settings and setup open a config screen
     * chosen by the provider's type.
     */
    open fun initWidgetClicks(view: RemoteViews, context: Context, widgetId: Int) {
        Log.d("initWidgetClicks", "view = $view; context = $context; widgetId = $widgetId")
        val refreshPendingIntent = getWidgetClickPendingIntent(context, widgetId, provider.javaClass)
        view.apply {
            setOnClickPendingIntent(R.id.refreshButton, refreshPendingIntent)
            setOnClickPendingIntent(R.id.updateDate, refreshPendingIntent)

            val autorizeIntent = Intent(context, MainActivity::class.java)
            autorizeIntent.action = Intent.ACTION_VIEW
            autorizeIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)

            // The widget id is the request code, so each widget keeps its own pending intent with
            // its own id extra. Extras alone would not tell two intents apart.
            val openAppPI = PendingIntent.getActivity(context, widgetId, autorizeIntent, Helper.WIDGET_INTENT_FLAG)
            setOnClickPendingIntent(R.id.loginButtonFromWidget, openAppPI)
            setOnClickPendingIntent(R.id.accountName, openAppPI)


            // Only ScreenWidgetMultiAccount providers get the multi-account config screen; any
            // other provider gets the counters one.
            val configActivityClass = when (provider) {
                is ScreenWidgetMultiAccount -> WidgetMultiAccConfigActivity::class.java
                else -> WidgetCountersConfigActivity::class.java
            }
            val configIntent = Intent(context, configActivityClass)
            configIntent.action = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            configIntent.addCategory(Intent.CATEGORY_DEFAULT)
            configIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // This shares the request code with openAppPI, but its target activity differs, so the
            // two pending intents stay separate.
            val configPI = PendingIntent.getActivity(context, widgetId, configIntent, Helper.WIDGET_INTENT_FLAG)
            setOnClickPendingIntent(R.id.settingsButton, configPI)
            setOnClickPendingIntent(R.id.setupButton, configPI)
        }
    }
}
