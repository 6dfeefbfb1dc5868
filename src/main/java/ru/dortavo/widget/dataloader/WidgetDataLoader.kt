/*
 * Drives widget refreshes: refreshWidget tells the widget class to show loading and restarts its
 * periodic WorkManager refresh. It then runs the load for the widget's settings on a background
 * thread and broadcasts the outcome back to that class as an action. The class matches those
 * actions in onReceive, so the constants here must equal its own. Running loads are kept per
 * widget id until they end, or until release disposes them together with the scheduled work.
 */
package ru.dortavo.widget.dataloader

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import ru.dortavo.data.exception.BackendException
import ru.dortavo.data.model.widget.WidgetAccount
import ru.dortavo.data.model.widget.WidgetCountersInfo
import ru.dortavo.widget.BaseWidgetModel
import ru.dortavo.widget.IWidgetInteractor

@SuppressLint("LogNotTimber")
class WidgetDataLoader(
        private val context: Context,
        private val interactor: IWidgetInteractor,
): IWidgetDataLoader {

    /**
     * A plain HashMap, touched from refreshWidget and release (both called from the widget
     * provider) and from doFinally, which runs after observeOn on the main thread.
     */
    private val widgetLoads = HashMap<Int, CompositeDisposable>()
    
    override fun refreshWidget(widgetId: Int, widgetClass: String ) {
        val cl = Class.forName(widgetClass)
        sendCommandToView(widgetId,cl, SHOW_WIDGET_LOADING)

        val tag = getUniqueTag(widgetId)
        // Cancelling first restarts the interval from now: a cancelled request is finished, so the
        // KEEP policy in scheduleNextUpdate enqueues the new request instead of keeping the old
        // one.
        WorkManager.getInstance(context).cancelAllWorkByTag(tag)

        val currentSettings = interactor.getWidgetSettings(widgetId)
        // With no settings, or an interval of 0 or less, no next refresh is scheduled.
        if (currentSettings != null && currentSettings.updateInterval > 0) {
            scheduleNextUpdate(currentSettings, widgetId, widgetClass)
        }

        var s: Disposable? = null
        // The 30-second timeout also ends the Single.never that initLoad returns for other
        // settings, which then shows the error state.
        s = initLoad(widgetId)
            .timeout(30, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { s?.let { widgetLoads[widgetId]?.delete(it) } }
            .subscribe(
                {
                    // Only the command is sent; on SHOW_WIDGET_DATA the widget reads its data
                    // itself through getWidgetDataForUpdate.
                    sendCommandToView(widgetId,cl, SHOW_WIDGET_DATA)
                },
                {
                    Log.e(TAG, "initLoad($widgetId) error", it)
                    // BackendException code 1205 asks the user to set the widget up again; every
                    // other failure, timeouts included, shows the error state. blockingFirst in
                    // the loads wraps the checked BackendException in a RuntimeException.
                    val action = if (((it as? BackendException) ?: (it.cause as? BackendException))?.code == 1205) {
                        SHOW_WIDGET_NEED_SETUP
                    } else {
                        SHOW_WIDGET_ERROR
                    }
                    sendCommandToView(widgetId,cl, action)
                }
            )
        // Kept per widget so release disposes only the released widgets' loads; each load is
        // dropped from its set once it ends.
        s.addTo(widgetLoads.getOrPut(widgetId) { CompositeDisposable() })
    }


    /**
     * Disposing stops any running load, so no status is broadcast for a removed widget; the
     * interactor is told once, after all ids are handled.
     */
    override fun release(appWidgetIds: IntArray) {
        for (widgetId in appWidgetIds) {
            val tag = getUniqueTag(widgetId)
            WorkManager.getInstance(context).cancelAllWorkByTag(tag);
            widgetLoads.remove(widgetId)?.dispose()
        }
        
        interactor.onWidgetDeleted(appWidgetIds)
    }



    /**
     * Settings are read again here; anything but the two config types, null included, gives a
     * Single that never emits.
     */
    private fun initLoad(widgetId: Int): Single<*> {
        Log.d(TAG, "${Thread.currentThread()} initLoad widgetId = $widgetId")
        val settings = interactor.getWidgetSettings(widgetId)
        return when (settings) {
            is BaseWidgetModel.ModelWidgetConfigCounters -> loadDataForCounters(settings)
            is BaseWidgetModel.ModelWidgetConfigMultiAccount -> loadDataForAccounts(settings)
            else -> Single.never<Any>()
        }
    }



    fun sendCommandToView(widgetId: Int, clazz: Class<*>,  status: String) {
        Intent(context, clazz).also { intent ->
            intent.action = status
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            context.sendBroadcast(intent)
        }
    }


    /**
     * Blocks on the first item inside create; a thrown error, such as the wrapped
     * BackendException, reaches onError. All widgets share the single scheduler, so loads run one
     * after another.
     */
    private fun loadDataForAccounts(account: BaseWidgetModel.ModelWidgetConfigMultiAccount): Single<List<WidgetAccount>> {
        return Single.create {
            it.onSuccess(interactor.loadAccountsInfo(account.widgetId, account.accounts, Date().time).blockingFirst())
        }
    }


    private fun loadDataForCounters(counters: BaseWidgetModel.ModelWidgetConfigCounters): Single<WidgetCountersInfo> {
        return Single.create {
            it.onSuccess(interactor.loadCountersInfo(counters.counters, counters.accounts, counters.widgetId, Date().time).blockingFirst())
        }
    }

    /**
     * updateInterval counts hours: a value of 3 delays the worker by 3 hours. The tag is also the
     * unique work name, so cancelling by tag in refreshWidget and release removes this request.
     */
    private fun scheduleNextUpdate(model: BaseWidgetModel, widgetId: Int, clazz: String) {
        val delayMillis = model.updateInterval.toLong()
        val data = WidgetRefreshWorker.createData(widgetId,clazz)
        val work = OneTimeWorkRequest.Builder(WidgetRefreshWorker::class.java)
                .setInitialDelay(delayMillis, TimeUnit.HOURS)
                .setInputData(data)
                .addTag(getUniqueTag(widgetId))
                .build()

        WorkManager.getInstance(context).enqueueUniqueWork(getUniqueTag(widgetId), ExistingWorkPolicy.KEEP, work)
    }

    private fun getUniqueTag(widgetId: Int): String {
        return String.format(Locale.getDefault(), "WIDGET_REFRESH_AUTO_%d", widgetId)
    }

    companion object {
        private const val TAG = "WidgetDataLoader"
        private const val SHOW_WIDGET_LOADING = "SHOW_WIDGET_LOADING"
        private const val SHOW_WIDGET_DATA = "SHOW_WIDGET_DATA"
        private const val SHOW_WIDGET_NEED_SETUP = "SHOW_WIDGET_NEED_SETUP"
        private const val SHOW_WIDGET_ERROR = "SHOW_WIDGET_ERROR"
    }
}
