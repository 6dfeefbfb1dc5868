/*
 * Base for home-screen widget providers. It decides for each widget whether to refresh, schedules
 * the next self-update, and builds network requests for server datasets and posts. onUpdate saves
 * the application context and manager and lets the subclass set up each widget. It then asks
 * readyIntervalUpdate, which reads the widget's saved settings and cached rows from the shared
 * WidgetStorage, whether to call updateWidgetMain or notifyNotChanged. Subclasses arm the next run
 * through setSelfUpdateInterval, and onDeleted clears storage and cancels those jobs. getDataset
 * and sendPost wrap a packet in a QueueRequest whose callbacks decode protobuf payloads and report
 * to the caller's runnable and the shared failure hooks.
 */
package ru.dortavo.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;
import android.util.Log;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.google.protobuf.InvalidProtocolBufferException;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.DatasetResponse;
import ru.dortavo.configuration.proto.DatasetRow;
import ru.dortavo.configuration.proto.ErrorResponse;
import ru.dortavo.configuration.proto.PostRequest;
import ru.dortavo.configuration.proto.PostResponse;
import ru.dortavo.mymts.WidgetStorage;
import ru.dortavo.mymts.application.MtsApplication;
import ru.dortavo.net.queuemanager.QueueRequest;
import ru.dortavo.net.sis.Packet;
import ru.dortavo.net.sis.PacketBuilder;
import ru.dortavo.services.ForegroundService;
import ru.dortavo.services.JobSchedulerService;
import ru.dortavo.utils.ReportUtil;

abstract public class ScreenWidget extends AppWidgetProvider {

    /**
     * Application context saved on each onUpdate, so it stays unset until the first update
     * broadcast reaches this instance.
     */
    protected Context mContext;
    public AppWidgetManager appWidgetManager;

    /**
     * Shared by every callback here. It stays null if creation in the constructor throws;
     * initStorage fills it in lazily, and onDeleted is the only shown caller of initStorage.
     */
    protected WidgetStorage storage = null;

    /**
     * Storage is built from the application singleton because no Context is passed to a provider's
     * constructor. Any exception is reported to YandexMetrica and leaves storage null.
     */
    public ScreenWidget() {
        try {
            storage = new WidgetStorage(MtsApplication.getInstance());
        } catch (Exception e) {
            YandexMetrica.reportError("ScreenWidget", e);
        }
    }

    /**
     * Callback for getDataset: run receives the decoded dataset when the command status is 0, and
     * fail receives the decoded error together with the non-zero status.
     */
    public interface UpdateRunnable {

        void run(Dataset dataset);

        void fail(ErrorResponse errorResponse, int status);

    }

    /**
     * Callback for sendPost. Unlike UpdateRunnable, fail is also called with a null error and
     * status -1 when the request itself fails.
     */
    public interface PostRunnable {

        void run(PostResponse dataset);

        void fail(ErrorResponse errorResponse, int status);

    }

    /**
     * Replaceable no-op hook. It runs on every dataset error status, on any dataset request
     * failure, and on a post request failure after the post callback.
     */
    public Runnable failureUpdate = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * Replaceable no-op hook that receives the raw packet. It runs only in getDataset's
     * error-status path.
     */
    public FailResponse failureResponse = new FailResponse() {
        @Override
        public void run(Packet packet) {

        }
    };

    public interface FailResponse {
        public void run(Packet packet);
    }

    /**
     * Called with the application context for each widget id in onUpdate, before the refresh
     * decision is made.
     */
    abstract protected void initWidgetEvent(Context context, int widgetId);

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        sendReportLog("ScreenWidget", "onEnabled");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        sendReportLog("ScreenWidget", "onUpdate");
        // mContext and appWidgetManager are overwritten on every call, so the subclass methods
        // invoked in the loop below see the current values.
        mContext = context.getApplicationContext();
        this.appWidgetManager = appWidgetManager;

        for (int widgetId:appWidgetIds) {
            sendReportLog("ScreenWidget", "onUpdate: widgetid = " + widgetId);
            initWidgetEvent(mContext, widgetId);

            if(readyIntervalUpdate(mContext, widgetId)) {
                updateWidgetMain(mContext, widgetId);
            } else {
                sendReportLog("ScreenWidget", "onUpdate: false. waiting time... widgetid = " + widgetId);
                notifyNotChanged(mContext, widgetId);
            }

        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        sendReportLog("ScreenWidget", "onDeleted ids: " + Arrays.toString(appWidgetIds));

        // storage may still be null if the constructor failed, so it is created from this
        // callback's context before the rows of these ids are deleted.
        initStorage(context);
        storage.delete(appWidgetIds);

        // The job id equals the widget id, as set in setSelfUpdateInterval, so each deleted
        // widget's JobScheduler job is cancelled by its own id.
        for (int widgetId : appWidgetIds) {
            stopJobInterval(context, widgetId);
        }

    }

    protected void initStorage(Context context) {
        if(storage == null) {
            storage = new WidgetStorage(context);
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        sendReportLog("ScreenWidget", "onDisabled");
    }

    public abstract String getWidgetUpdateAction();

    abstract public int getAuthLayout();

    protected abstract void updateWidgetMain(Context context, int appWidgetId);
    protected abstract void notifyNotChanged(Context context, int appWidgetId);

    /**
     * intervalUpd is in milliseconds, as the log's division by 1000 shows. A value of 0 or less,
     * or a missing AlarmManager, schedules nothing. Any FirebaseJobDispatcher job tagged
     * widget_<id> is cancelled first. From API 23 a periodic JobScheduler job targets
     * JobSchedulerService, carries the given class name in its extras, and pi is not used. Below
     * API 23, pi fires once at now plus intervalUpd, exactly on API 19 and later.
     */
    public void setSelfUpdateInterval(Context context, PendingIntent pi, int intervalUpd, int widgetid, Class cl) {
        sendReportLog("ScreenWidget", "setSelfUpdateInterval: id=" + widgetid + ", intervalUpd=" + intervalUpd / 1000 + "s");

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (intervalUpd > 0 && am != null) {
            // Trigger time in epoch milliseconds, used only by the AlarmManager branches.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MILLISECOND, intervalUpd);
            long triggertime = c.getTime().getTime();


            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
            dispatcher.cancel("widget_"+widgetid);


            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sendReportLog("ScreenWidget", "setSelfUpdateInterval: start service");
                PersistableBundle extras = new PersistableBundle();
                extras.putString("class", cl.getName());

                ComponentName serviceComponent = new ComponentName(context, JobSchedulerService.class);

                // the job id is the widget id; the period is at least one hour
                JobInfo jobInfo = new JobInfo.Builder(widgetid, serviceComponent)
                    .setExtras(extras)
                    .setPeriodic(Math.max(3600000L, intervalUpd))
                    .build();

                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                if (jobScheduler != null) {
                    // A pending job with this id is kept as it is, so a changed interval does not
                    // replace an already scheduled job until stopJobInterval cancels it.
                    boolean justExist = false;
                    for (JobInfo job : jobScheduler.getAllPendingJobs()) {
                        if (job.getId() == jobInfo.getId()) {
                            justExist = true;
                            break;
                        }
                    }

                    if (justExist) {
                        sendReportLog("ScreenWidget", "setSelfUpdateInterval: JobScheduler just exist");
                    } else {
                        if (jobScheduler.schedule(jobInfo) == JobScheduler.RESULT_SUCCESS) {
                            sendReportLog("ScreenWidget", "setSelfUpdateInterval: JobScheduler success");
                        } else {
                            sendReportLog("ScreenWidget", "setSelfUpdateInterval: JobScheduler failure");
                        }
                    }
                } else {
                    sendReportLog("ScreenWidget", "setSelfUpdateInterval: JobScheduler service not available");
                }

            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.RTC_WAKEUP, triggertime, pi);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, triggertime, pi);
            }


        } else {
            sendReportLog("ScreenWidget", "setSelfUpdateInterval: stop");
        }
    }

    /**
     * Acts only on API 23 and later; alarms set below that through setSelfUpdateInterval are not
     * cancelled here.
     */
    public void stopJobInterval(Context context, int widgetId) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            sendReportLog("ScreenWidget", "stopJobInterval: widgetId " + widgetId);
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                for (JobInfo job : jobScheduler.getAllPendingJobs()) {
                    if (job.getId() == widgetId) {
                        jobScheduler.cancel(job.getId());
                    }
                }
            }

        }
    }

    /**
     * The widget id is stored under AppWidgetManager.EXTRA_APPWIDGET_ID, so a receiving provider
     * can read it in the standard way.
     */
    public Intent createUpdateIntent(Context context, String intentName, int widgetId, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.setAction(intentName);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return intent;
    }

    /**
     * Every log in this class goes to ReportUtil with "widget" as its first argument and the given
     * source name second.
     */
    protected static void sendReportLog(String widget, String log) {
        ReportUtil.sendReport("widget", widget, log);
    }

    /**
     * Builds a dataset packet with the id in optional field A and returns it wrapped in a
     * QueueRequest. Results arrive only through that request's onSuccess and onFailure callbacks.
     */
    protected QueueRequest getDataset(final int pDatasetId, final UpdateRunnable pRunnable) {
        PacketBuilder builder = new PacketBuilder();
        builder.setPacketType(PacketBuilder.PacketType.dataset);
        builder.setOptionalA(pDatasetId);
        final Packet lPacket = builder.build();

        sendReportLog("ScreenWidget", "getDataset: getDataset request_id " + lPacket.getRequest_id() + " datasetid = " + pDatasetId);

        return new QueueRequest(lPacket) {

            @Override
            public void onSuccess(Packet packet) {
                sendReportLog("ScreenWidget", "getDataset onSuccess: getDataset request_id " + lPacket.getRequest_id());
                DatasetResponse.Builder datasetBuilder = DatasetResponse.newBuilder();
                // Status 0 means the payload holds a DatasetResponse; any other status means it
                // holds an ErrorResponse.
                if (packet.getCommand_status()==0) {
                    try {
                        datasetBuilder.mergeFrom(packet.getPayload());
                        Dataset dataset = datasetBuilder.build().getDataset();

                        sendReportLog("ScreenWidget", "dataset success datasetId: " + dataset.getDatasetId() + " , count: " + dataset.getRowsCount());
                        for (DatasetRow row : dataset.getRowsList()) {
                            Log.d("ScreenWidget", row.toString());
                        }

                        pRunnable.run(dataset);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                } else {
                    ErrorResponse.Builder errorBuilder = ErrorResponse.newBuilder();
                    try {
                        ErrorResponse errorResponse = errorBuilder.mergeFrom(packet.getPayload()).build();
                        String message = errorResponse.getMessage();
                        sendReportLog("ScreenWidget", "dataset fail datasetId: " + pDatasetId);
                        sendReportLog("ScreenWidget", "onSuccess: dataset error status " + packet.getCommand_status());
                        sendReportLog("ScreenWidget", "onSuccess: dataset error request id " + packet.getRequest_id());
                        sendReportLog("ScreenWidget", message);

                        // Order on error: failureUpdate first, then failureResponse with the raw
                        // packet, then pRunnable.fail with the status.
                        failureUpdate.run();
                        failureResponse.run(packet);

                        pRunnable.fail(errorResponse, packet.getCommand_status());
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure() {
                sendReportLog("ScreenWidget", "onFailure: getDataset request_id " + lPacket.getRequest_id());
                failureUpdate.run();
            }

        };

    }

    /**
     * params become PostRequest parameters in list order. The packet is built from the whole
     * PostRequest rather than from a packet type and an id as in getDataset.
     */
    protected QueueRequest sendPost(final int datasetId, final List<String> params, final PostRunnable pRunnable) {
        sendReportLog("ScreenWidget", "sendPost: datasetid = " + datasetId);

        PostRequest.Builder pBuilder = PostRequest.newBuilder();
        pBuilder.setDatasetId(datasetId);
        for (int i = 0; i < params.size(); i++) {
            pBuilder.addParameters(params.get(i));
        }

        PostRequest postRequest = pBuilder.build();

        PacketBuilder packetBuilder = new PacketBuilder();
        final Packet lPacket = packetBuilder.build(postRequest);

        // Parameters are joined with no separator just for the log, so ["12", "34"] logs as 1234.
        StringBuilder dataSt = new StringBuilder();
        for(String s:params) {
            dataSt.append(s);
        }

        sendReportLog("ScreenWidget", "sendPost: requestid = " + lPacket.getRequest_id() + " datasetid = " + datasetId + " data " + dataSt.toString());

        return new QueueRequest(lPacket) {

            @Override
            public void onSuccess(Packet packet) {
                sendReportLog("ScreenWidget", "onSuccess: sendpost Request_id " + lPacket.getRequest_id());

                PostResponse.Builder builder = PostResponse.newBuilder();
                // As in getDataset, status 0 selects a PostResponse payload and any other status
                // an ErrorResponse. Payloads that fail to parse are only printed, and pRunnable is
                // not called.
                if(packet.getCommand_status() == 0) {
                    try {
                        PostResponse commandResponse = builder.mergeFrom(packet.getPayload()).build();
                        pRunnable.run(commandResponse);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                } else {
                    ErrorResponse.Builder errorBuilder = ErrorResponse.newBuilder();
                    try {
                        ErrorResponse errorResponse = errorBuilder.mergeFrom(packet.getPayload()).build();
                        sendReportLog("ScreenWidget", "post fail message: " + errorResponse.getMessage());
                        pRunnable.fail(errorResponse, packet.getCommand_status());
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure() {
                sendReportLog("ScreenWidget", "onFailure: sendpost Request_id " + lPacket.getRequest_id());
                pRunnable.fail(null, -1);
                failureUpdate.run();
            }

        };

    }

    /**
     * Assumes storage is non-null, since this method does not call initStorage. A first update
     * (lastUpdate 0) or an empty or missing row cache always allows an update. After that, missing
     * settings or an interval that is null, 0 or below forbid it.
     */
    public boolean readyIntervalUpdate(Context context, int appWidgetId) {
        sendReportLog("ScreenWidget", "readyIntervalUpdate: widgetid " + appWidgetId);

        BaseModel widgetSettings = (BaseModel) storage.getWidgetSettings(appWidgetId);
        ArrayList<ArrayList<String>> dataset = storage.getDataset(appWidgetId);

        if((widgetSettings != null && widgetSettings.lastUpdate == 0) || dataset == null || dataset.isEmpty()) {
            return true;
        }

        if (widgetSettings == null || widgetSettings.updateInterval == null || widgetSettings.updateInterval <= 0) {
            // The ForegroundService is stopped whenever this method returns false, both here and
            // when the interval has not yet passed.
            context.stopService(new Intent(context, ForegroundService.class));
            return false;
        }

        // the interval is in hours, with ten minutes of tolerance
        Calendar c = Calendar.getInstance();
        // lastUpdate is compared in epoch milliseconds. Example: with an interval of 3 hours at
        // 12:00 the threshold is 09:10, so a lastUpdate of 09:30 returns false and one of 09:05
        // returns true. An update is therefore allowed ten minutes before the full interval ends.
        c.add(Calendar.HOUR, -widgetSettings.updateInterval);
        c.add(Calendar.MINUTE, 10);
        if (widgetSettings.lastUpdate > c.getTime().getTime()) {
            context.stopService(new Intent(context, ForegroundService.class));
            return false;
        }

        return true;
    }

}
