/*
 * Runs the delayed refresh that WidgetDataLoader schedules. It reads the widget id and widget
 * class name that createData put in its input data, resolves the class and sends the pending
 * intent that getWidgetClickPendingIntent builds for that widget. An unresolvable class name fails
 * the future; otherwise the work reports success once the intent is sent.
 */
package ru.dortavo.widget.dataloader

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import ru.dortavo.widget.view.getWidgetClickPendingIntent

class WidgetRefreshWorker(appContext: Context, workerParams: WorkerParameters) : ListenableWorker(appContext, workerParams) {

    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture<Result> { completer ->
            val widgetId = inputData.getInt(WIDGET_ID_PARAM, 0)
            var clazz: Class<*>?
            try {
                clazz = Class.forName(inputData.getString(WIDGET_CLASS_PARAM) ?: "")
            } catch (e: Throwable) {
                completer.setException(e)
                completer.set(Result.failure())
                clazz = null
            }
            clazz?.let {
                getWidgetClickPendingIntent(applicationContext, widgetId, it).send()
                completer.set(Result.success())
            }
            null
        }
    }

    companion object {
        /**
         * Pairs with startWork, which reads back the same two keys.
         */
        fun createData(widgetId: Int, clazz: String): Data {
            return Data.Builder()
                .putInt(WIDGET_ID_PARAM, widgetId)
                .putString(WIDGET_CLASS_PARAM, clazz)
                .build()
        }
    }
}

private const val WIDGET_ID_PARAM = "WIDGET_ID"
private const val WIDGET_CLASS_PARAM = "WIDGET_CLASS"
