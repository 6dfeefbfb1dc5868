/*
 * Base for home-screen widget providers that receive both system widget broadcasts and the status
 * actions WidgetDataLoader sends back, and that redraw through the subclass's IWidgetView. A
 * system update without a single widget id redraws every instance of the concrete class from data
 * already held, and a deleted widget is released in the loader. For other actions the user must be
 * authorized and the widget set up before the action picks the view state. NEED_UPDATE_WIDGET_DATA
 * starts a full load through the loader. Subclasses supply the layout, the view and the data
 * source.
 */
package ru.dortavo.widget.providers

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import javax.inject.Inject
import ru.dortavo.broadcastproviders.IBroadcastProvider
import ru.dortavo.components.utils.LocaleHelper
import ru.dortavo.widget.BaseWidgetModel
import ru.dortavo.widget.IWidgetInteractor
import ru.dortavo.widget.dataloader.IWidgetDataLoader

@SuppressLint("LogNotTimber")
abstract class ScreenWidget<G> : IWidgetProvider<G>, AppWidgetProvider() {
    /**
     * These must be injected before onReceive runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var interactor: IWidgetInteractor
    @Inject lateinit var loader: IWidgetDataLoader
    @Inject lateinit var broadcastProvider: IBroadcastProvider



    override fun getRemoteView(context: Context) = RemoteViews(context.packageName, getWidgetLayoutId())

    /**
     * Redraws each id from data already available, without starting a loader refresh.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Log.d("widget_debug", "onUpdate start")
        for (widgetId in appWidgetIds) {
            Log.d("widget_debug", "onUpdate $widgetId")

            Log.d(TAG, "onUpdate begin: widgetIds = $widgetId")
            val lcContext = LocaleHelper.onAttach(context)
            handleWidgetUpdate(lcContext,widgetId)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,0)

        Log.d("widget_debug","onReceive $widgetId, action ${intent.action}")


        // The system update broadcast carries its ids in EXTRA_APPWIDGET_IDS, not
        // EXTRA_APPWIDGET_ID, so widgetId is 0 here, and the ids of this concrete class are
        // fetched instead.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action && widgetId == 0) {
            // Если обновление принудительное, то начинаем своё обновления для всех
            val widgetProviderIds = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(ComponentName(context, javaClass))
            widgetProviderIds?.forEach {
                handleWidgetUpdate(LocaleHelper.onAttach(context), it)
            }
            return
        }

        // Убеждаемся, что пришли корректные action и widgetId
        if (intent.action == null  || widgetId == 0) {
            // 0 is the default of getIntExtra, so it stands for a missing id.
            Log.d(TAG, "onReceive: no action or widgetId")
            return
        }
        // Handled before the authorization check, so a removed widget is released even for a
        // signed-out user.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_DELETED) {
            loader.release(intArrayOf(widgetId))
            return
        }
        val lcContext = LocaleHelper.onAttach(context)
        // Checked before settings, so an unauthorized user sees the auth prompt whatever the
        // action, refresh included.
        if (interactor.isUserAuthorized() == false) {
            getView().showNeedAuth(lcContext,widgetId)
            return
        }

        // A null model shows the setup prompt whatever the action, including SHOW_WIDGET_DATA and
        // NEED_UPDATE_WIDGET_DATA.
        val model = interactor.getWidgetSettings(widgetId)

        if (model == null) {
            Log.d(TAG, "onReceive: need setup for widget = $widgetId")
            getView().showNeedSetup(lcContext,widgetId)
            return
        }


        // The SHOW_WIDGET_* strings equal WidgetDataLoader's constants. After
        // NEED_UPDATE_WIDGET_DATA the loader sends SHOW_WIDGET_LOADING, then one of DATA, ERROR or
        // NEED_SETUP, back to this class.
        when (intent.action) {
            SHOW_WIDGET_DATA -> {
                showWidgetData(lcContext, widgetId, model)

            }
            SHOW_WIDGET_LOADING -> {
                getView().showLoading(lcContext,widgetId)

            }
            SHOW_WIDGET_ERROR -> {
                getView().showError(lcContext,widgetId)

            }
            SHOW_WIDGET_NEED_SETUP -> {
                getView().showNeedSetup(lcContext,widgetId)

            }
            NEED_UPDATE_WIDGET_DATA -> {
                // javaClass.name is the concrete subclass, which the loader resolves with
                // Class.forName.
                loader.refreshWidget(widgetId, javaClass.name)
            }
            AppWidgetManager.ACTION_APPWIDGET_DELETED -> {
                loader.release(intArrayOf(widgetId))
            }
            else -> {

            }
        }
    }

    //Вызывается при удалении виджета
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        loader.release(appWidgetIds)
        super.onDeleted(context, appWidgetIds)
    }

    /**
     * Получает настройки виджета и отображает его данные, а если настроек нет - просит настроить виджет
     */
    private fun handleWidgetUpdate(context: Context, widgetId: Int) {
        val model = interactor.getWidgetSettings(widgetId)
        if (model == null) {
            getView().showNeedSetup(context,widgetId)
        } else {
            showWidgetData(context, widgetId, model)
        }
    }

    /**
     * Здесь вызывается запрос данных для [widgetId] и их отображение. Если отобразить не удалось - покажем ошибку
     */
    private fun showWidgetData(context: Context, widgetId: Int, model: BaseWidgetModel) {
         // The data comes from the subclass's own source, not from the loader's result.
         val d = getWidgetDataForUpdate(widgetId)
        if (d == null) {
            getView().showError(context,widgetId)
        } else {
            getView().showWidgetData(context,d,model)
        }
    }

    companion object {
        private val TAG = ScreenWidget::class.java.simpleName
        private const val SHOW_WIDGET_DATA = "SHOW_WIDGET_DATA"
        private const val SHOW_WIDGET_LOADING = "SHOW_WIDGET_LOADING"
        private const val SHOW_WIDGET_ERROR = "SHOW_WIDGET_ERROR"
        private const val SHOW_WIDGET_NEED_SETUP = "SHOW_WIDGET_NEED_SETUP"
        private const val NEED_UPDATE_WIDGET_DATA = "NEED_UPDATE_WIDGET_DATA"
    }





}
