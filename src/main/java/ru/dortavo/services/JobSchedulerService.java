/*
 * Runs when a scheduled job fires and turns it into a widget refresh. It loads the provider class
 * named by the job's "class" extra and broadcasts an UPDATE_WIDGET intent to it. The intent
 * carries every widget id that provider has in this package, plus the job id. The work finishes
 * synchronously, so the job reports nothing pending.
 */
package ru.dortavo.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import ru.dortavo.utils.ReportUtil;

public class JobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d("JobSchedulerService", "onStartJob: ");
        ReportUtil.sendReport("widget", "JobSchedulerService",
                "onStartJob: ");
        Class clsWidget = null;
        try {
            clsWidget =  Class.forName(params.getExtras().getString("class"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.d("JobSchedulerService", "exception: " + e.getMessage());
        }

        // An unknown class name ends the job without any broadcast.
        if (clsWidget == null) {
            return false;
        }
        Log.d("JobSchedulerService", "onStartJob: widget " + params.getExtras().getString("class"));
        ReportUtil.sendReport("widget", "JobSchedulerService",
                "onStartJob: widget " + params.getExtras().getString("class") );
        final Intent alarm = new Intent(this, clsWidget);
        alarm.setAction("UPDATE_WIDGET");

        final AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
        // The provider is looked up under this app's package, so the named class must be a widget
        // provider declared by this app.
        final ComponentName provider = new ComponentName(getPackageName(), clsWidget.getName());
        final int[] appWidgetIds = widgetManager.getAppWidgetIds(provider);
        alarm.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        // The receiver finds the job id, not a widget id, under EXTRA_APPWIDGET_ID.
        alarm.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, params.getJobId());
        Log.d("JobSchedulerService", "onStartJob: ids " + appWidgetIds.toString());
        Log.d("JobSchedulerService", "onStartJob: id " + params.getJobId() );
        ReportUtil.sendReport("widget", "JobSchedulerService",
                "onStartJob: id " + params.getJobId());
        sendBroadcast(alarm);
        // Returning false tells the scheduler that this job's work is done once the broadcast
        // has been sent.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d("JobSchedulerService", "onStopJob: ");
        // False asks the scheduler not to retry the job after it is stopped.
        return false;
    }
}
