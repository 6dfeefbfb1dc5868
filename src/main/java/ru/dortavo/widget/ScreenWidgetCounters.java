/*
 * Drives home-screen widgets that show an account title, balance and up to three usage counters.
 * onReceive routes each broadcast by action to a full refresh, a post-configuration setup or an
 * app launch. A refresh first redraws from the dataset cached in storage. It then queues a post
 * request (type 98) on the shared widget queue and, when the post result is 0, a dataset request
 * (type 99), whose first row is saved, rendered and pushed to the AppWidgetManager. The fields
 * row, countersIds, queueManager and lWidgetId carry state between these steps; icons load only
 * while lWidgetId is nonzero.
 */
package ru.dortavo.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import by.mts.client.R;

import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.DatasetRow;
import ru.dortavo.configuration.proto.ErrorResponse;
import ru.dortavo.configuration.proto.PostResponse;
import ru.dortavo.logix.LocalStorage;
import ru.dortavo.net.queuemanager.QueueRequest;
import ru.dortavo.net.queuemanager.QueueWidgetManager;
import ru.dortavo.net.sis.Packet;
import ru.dortavo.net.sis.PacketBuilder;
import ru.dortavo.services.ForegroundService;
import ru.dortavo.utils.UtilDevice;

public abstract class ScreenWidgetCounters extends ScreenWidget {
    /**
     * Callback that receives a decoded icon bitmap; getImage clears running once the request
     * succeeds or fails.
     */
    abstract class ImageRunnable {
        boolean running;
        abstract void run(Bitmap bitmap);
    }

    /**
     * Last dataset row drawn, replaced by notifyNotChanged and by setData.
     */
    private DatasetRow row;
    /**
     * Counter ids rebuilt by getCountersSelected; its size decides how many counter slots are
     * shown and filled.
     */
    private ArrayList<String> countersIds = new ArrayList<>();
    /**
     * Shared widget request queue, fetched before requests are added; request callbacks release
     * its lock with setLockThread("").
     */
    private QueueWidgetManager queueManager;
    /**
     * Id of the widget currently being drawn, or 0 when none; loadIcon does nothing while it is 0,
     * so it is set just before rendering and cleared right after.
     */
    private int lWidgetId = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class handles the broadcast first; broadcasts without an action are only
        // logged.
        super.onReceive(context, intent);
        sendReportLog("ScreenWidgetCounters", "onReceive " + intent.getAction());
        if (intent.getAction() == null)
            return;

        // Later steps in this class read the shared mContext, so the application context is stored
        // rather than the receiver's context.
        mContext = context.getApplicationContext();
        sendReportLog("ScreenWidgetCounters", "battery level: " + UtilDevice.getInstance().getBattery());

        // A missing widget-id extra yields 0, which the cases below treat as "no specific widget".
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        appWidgetManager = AppWidgetManager.getInstance(mContext);
        // Ids of every placed instance of this concrete provider class, used when an update names
        // no widget.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(mContext.getPackageName(), getClass().getName()));
        sendReportLog("ScreenWidgetCounters", "widget ids: " + Arrays.toString(appWidgetIds));

        switch (intent.getAction()) {
            case "UPDATE_WIDGET":
                // With id 0 all instances refresh, e.g. ids [12, 15] both go to onUpdate;
                // otherwise only the named one does.
                if (widgetId == 0)
                    onUpdate(context, appWidgetManager, appWidgetIds);
                else
                    onUpdate(context, appWidgetManager, new int[]{widgetId});
                break;
            case "ACTION_WIDGET_CONFIGURATED":
                // Sets up alarms and clicks, then drops any cached dataset, so the refresh below
                // cannot redraw a stale one.
                initWidgetEvent(context, widgetId);
                storage.deleteDataset(new int[]{widgetId});
                // after configuration the widget is refreshed like on an update request
            case "UPDATE_SMALL_WIDGET":
            case "UPDATE_MEDIUM_WIDGET":
            case "UPDATE_LARGE_WIDGET":
                // The size-specific actions need an explicit widget id; id 0 is only logged.
                if (widgetId != 0) {
                    sendReportLog("ScreenWidgetCounters", "onReceive start, id = " + widgetId);
                    updateWidgetMain(context, widgetId);
                } else
                    sendReportLog("ScreenWidgetCounters", "onReceive: invalid widget id");
                break;
            // Sent by the avatar and auth-text click handlers set in initClicks and
            // setAuthLayoutWidget.
            case "START_APP_ACTION":
                startApp(context);
                break;
            default:
                break;
        }
    }

    protected void startApp(Context contextWidget) {
        sendReportLog("ScreenWidgetCounters", " onReceive: start app ");
        // Opens the app through a custom-scheme VIEW intent; FLAG_ACTIVITY_NEW_TASK is required
        // because the context here is not an activity.
        Intent lIntent1 = new Intent(Intent.ACTION_VIEW);
        lIntent1.setData(Uri.parse("mts-by://screen"));
        lIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        contextWidget.startActivity(lIntent1);
    }

    @Override
    public void updateWidgetMain(final Context context, final int widgetId) {
        sendReportLog("ScreenWidgetCounters", "updateWidgetMain: start");
        ModelWidgetConfigCounters lModelWidgetConfig = null;
        // A stored settings object of another type is caught as ClassCastException and treated the
        // same as missing settings.
        try {
            initStorage(context);
            lModelWidgetConfig = (ModelWidgetConfigCounters) storage.getWidgetSettings(widgetId);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // Without settings the language comes from local storage, with an empty value falling back
        // to "by".
        if (lModelWidgetConfig == null) {

            LocalStorage mLocalStorage = LocalStorage.getInstance(context);

            String language = mLocalStorage.getStringValue("lang");
            if (language.equals(""))
                language = "by";

            setAuthLayoutWidget(context, language, getWidgetUpdateAction(), widgetId);

            return;
        }
        final RemoteViews views = getRemoteView(widgetId, context);

        // Redraws from the cached dataset first, so the widget shows the last known values while
        // the network round trip runs.
        notifyNotChanged(context, widgetId);

        LocalStorage mLocalStorage = LocalStorage.getInstance(context);
        String mUserAuthorized = mLocalStorage.getStringValue("user_authorized");

        // Any non-empty "user_authorized" value counts as logged in (authorize becomes 1); an
        // empty or null value leads to the auth layout.
        Integer authorize = 0;
        if (!TextUtils.isEmpty(mUserAuthorized))
            authorize = Integer.parseInt("1");
        if (authorize <= 0) {
            sendReportLog("ScreenWidgetCounters", "updateWidgetMain, user not auth");
            setAuthLayoutWidget(context, lModelWidgetConfig.language, getWidgetUpdateAction(), widgetId);
            return;
        }

        // Keeps a foreground service running while the requests are pending; a failure to start it
        // is only logged and the refresh continues.
        try {
            context.startService(new Intent(context, ForegroundService.class));
        } catch (Exception exception) {
            sendReportLog("ScreenWidgetCounters", exception.getMessage());
        }

        // Error text is prepared in the configured language but kept hidden until showGetDataFail
        // makes it visible.
        views.setTextViewText(R.id.w_getting_data_text_error, lModelWidgetConfig.language.equals("by") ? "Не атрымалася атрымаць даныя." : "Не удалось получить данные.");
        views.setViewVisibility(R.id.w_getting_data_text_error, View.GONE);
        // Hides the content and shows the loading label through a partial update.
        visibleProgress(views, true, widgetId);

        // The post carries the configured counters string first and the account second.
        List<String> lParams = new ArrayList<>();
        lParams.add(lModelWidgetConfig.counters);
        lParams.add(lModelWidgetConfig.account);

        sendReportLog("ScreenWidgetCounters", "updateWidgetMain: request post = " + lModelWidgetConfig.account);

        // clearWidgetId runs right after queueing, so the callbacks set lWidgetId again before
        // drawing.
        lWidgetId = widgetId;
        queueManager = QueueWidgetManager.getWidgetInstance();
        queueManager.addRequest(sendPost(98, lParams, new PostRunnable() {
            @Override
            public void run(PostResponse response) {
                sendReportLog("ScreenWidgetCounters", "updateWidgetMain: post success widgetid " + widgetId);
                // getRemoteView returns a fresh layout, so this callback starts from blank views
                // and must set everything it shows.
                final RemoteViews views = getRemoteView(widgetId, context);

                // Result 0 chains the dataset request; a null response only removes the progress
                // state and ends the chain.
                if (response == null || response.getResult() == 0) {

                    if (response == null) {
                        visibleProgress(views,false,widgetId);
                        context.stopService(new Intent(context,ForegroundService.class));
                        // Releasing the queue lock here lets later queued requests run.
                        queueManager.setLockThread("");
                        appWidgetManager.updateAppWidget(widgetId, views);
                        return;
                    }

                    // Dataset request for the same widget; its callbacks own the service stop and
                    // the lock release for this branch.
                    queueManager.addRequest(getDataset(99, new UpdateRunnable() {
                        @Override
                        public void run(Dataset dataset) {
                            // The lock is released before any storage or rendering work, so an
                            // early return below cannot leave the queue locked.
                            queueManager.setLockThread("");
                            sendReportLog("ScreenWidgetCounters", "updateWidgetMain: dataset success widgetid " + widgetId);
                            sendReportLog("ScreenWidgetCounters", "updateWidgetMain: dataset success dataset " + dataset.toString());

                            initStorage(context);
                            // Saved before rendering, so the next notifyNotChanged redraws from
                            // this dataset.
                            storage.saveDataset(widgetId, dataset);

                            // Settings are read again because the callback runs after the request;
                            // if they fail to load or are gone, only the service is stopped.
                            ModelWidgetConfigCounters lModelWidgetConfig = null;
                            try {
                                lModelWidgetConfig = (ModelWidgetConfigCounters) storage.getWidgetSettings(widgetId);
                            } catch (Exception e) {
                                YandexMetrica.reportError(ScreenWidgetCounters.class.getSimpleName(), e);
                                final RemoteViews views = getRemoteView(widgetId, context);
                                visibleProgress(views, false, widgetId);
                                context.stopService(new Intent(context, ForegroundService.class));
                                return;
                            }

                            if (lModelWidgetConfig == null) {
                                context.stopService(new Intent(context, ForegroundService.class));
                                return;
                            }

                            // Stamps the refresh time in epoch milliseconds and clears
                            // configuration and element before saving the settings back.
                            lModelWidgetConfig.lastUpdate = new Date().getTime();
                            lModelWidgetConfig.configuration = "";
                            lModelWidgetConfig.element = "";
                            storage.saveWidgetSetting(lModelWidgetConfig);

                            final RemoteViews views = getRemoteView(widgetId, context);
                            visibleProgress(views, false, widgetId);

                            try {
                                // Must be nonzero while setData runs, or loadIcon skips every
                                // counter icon; it is cleared again right after.
                                lWidgetId = widgetId;
                                setData(dataset, views, lModelWidgetConfig);
                                clearWidgetId();
                                // updateAppWidget with a full RemoteViews replaces the whole
                                // layout, so click handlers are bound again before the push.
                                initClicks(context, views, widgetId);
                                appWidgetManager.updateAppWidget(widgetId, views);
                            } catch (Exception e) {
                                sendReportLog("ScreenWidgetCounters", "updateWidgetMain, exception" + e.getMessage());
                                e.printStackTrace();
                            }

                            context.stopService(new Intent(context, ForegroundService.class));
                        }

                        @Override
                        public void fail(ErrorResponse err, int status) {
                            sendReportLog("ScreenWidgetCounters", "updateWidgetMain: fail post status " + status);

                            final RemoteViews views = getRemoteView(widgetId, context);

                            visibleProgress(views, false, widgetId);
                            // With a null error, only progress is hidden, the service stopped and
                            // the lock released.
                            if (err != null) {
                                sendReportLog("ScreenWidgetCounters", "updateWidgetMain: fail post message " + err.getMessage());
                                // Only status 1205 selects the warning; its meaning is not defined
                                // here.
                                if (status == 1205)
                                    showGetDataWarning(views);
                                else {
                                    views.setViewVisibility(R.id.w_getting_data_text, View.GONE);
                                    hideGetDataWarning(views);
                                    hideGetDataFail(views);
                                    hideAccountDeletedMsg(views);
                                }

                                appWidgetManager.updateAppWidget(widgetId, views);
                            }

                            context.stopService(new Intent(context,ForegroundService.class));
                            queueManager.setLockThread("");
                        }
                    }), 45000, String.valueOf(widgetId));
                    return;

                } else {
                    // A nonzero post result ends the chain here without requesting the dataset.
                    sendReportLog("ScreenWidgetCounters", "updateWidgetMain: post result " + response.getResult());

                    if (response.getResult() == 1205)
                        showGetDataWarning(views);
                    else {
                        views.setViewVisibility(R.id.w_getting_data_text, View.GONE);
                        hideGetDataWarning(views);
                        hideGetDataFail(views);
                        hideAccountDeletedMsg(views);
                    }
                    visibleProgress(views, false, widgetId);
                    context.stopService(new Intent(context,ForegroundService.class));
                    queueManager.setLockThread("");
                }

                // Reached only by the nonzero-result branch, because the result-0 branch returned
                // after queueing the dataset request.
                appWidgetManager.updateAppWidget(widgetId, views);
            }

            @Override
            public void fail(ErrorResponse err, int status) {
                sendReportLog("ScreenWidgetCounters", "updateWidgetMain: fail post status " + status);

                final RemoteViews views = getRemoteView(widgetId, context);

                visibleProgress(views, false, widgetId);

                if (err == null) {
                    context.stopService(new Intent(context,ForegroundService.class));
                    queueManager.setLockThread("");
                    return;
                }

                sendReportLog("ScreenWidgetCounters", "updateWidgetMain: fail post message " + err.getMessage());
                // Status 1205 keeps the warning path; other statuses hide the loading, warning,
                // fail and deleted-account messages.
                if (status == 1205)
                    showGetDataWarning(views);
                else {
                    views.setViewVisibility(R.id.w_getting_data_text, View.GONE);
                    hideGetDataWarning(views);
                    hideGetDataFail(views);
                    hideAccountDeletedMsg(views);
                }

                appWidgetManager.updateAppWidget(widgetId, views);
                context.stopService(new Intent(context,ForegroundService.class));

                queueManager.setLockThread("");
            }
        }), 45000, String.valueOf(widgetId));

        // The queued callbacks run later and set lWidgetId themselves, so it is cleared now.
        clearWidgetId();

        sendReportLog("ScreenWidgetCounters", "updateWidgetMain, finish");
    }

    @Override
    protected void initWidgetEvent(Context context, int widgetId) {
        sendReportLog("ScreenWidgetCounters", "initWidgetEvent: widgetid = " + widgetId);

        // Progress is turned off before the settings are read; visibleProgress itself pushes a
        // full update.
        final RemoteViews rv = getRemoteView(widgetId, context);
        visibleProgress(rv, false, widgetId);

        ModelWidgetConfigCounters lModelWidgetConfig;
        try {
            initStorage(context);
            lModelWidgetConfig = (ModelWidgetConfigCounters) storage.getWidgetSettings(widgetId);
            if (lModelWidgetConfig == null)
                return;
        } catch (ClassCastException e) {
            return;
        }

        rv.setTextViewText(R.id.w_getting_data_text_error, lModelWidgetConfig.language.equals("by") ? "Не атрымалася атрымаць даныя." : "Не удалось получить данные.");
        rv.setViewVisibility(R.id.w_getting_data_text_error, View.GONE);

        // The small widget gets a shorter no-account text than the other sizes.
        if (getClass() == ScreenWidgetSmall.class) {
            rv.setTextViewText(R.id.w_no_account_err, lModelWidgetConfig.language.equals("by") ? "Акаўнт не знайдзены" : "Аккаунт не найден");
        } else
            rv.setTextViewText(R.id.w_no_account_err, lModelWidgetConfig.language.equals("by") ? "Абраны акаўнт адсутнічае ў «Мой МТС»" : "Выбранный аккаунт отсутствует в «Мой МТС»");

        rv.setViewVisibility(R.id.w_no_account_err, View.GONE);

        // Subclasses without an update action get no self-update alarm.
        if (getWidgetUpdateAction() != null) {
            Intent active = new Intent(context, getClass());
            active.setAction(getWidgetUpdateAction());
            active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            // Request code widgetId gives each widget its own PendingIntent, and
            // FLAG_UPDATE_CURRENT replaces the extras of an existing one.
            PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, widgetId, active, PendingIntent.FLAG_UPDATE_CURRENT);
            // updateInterval is in hours, e.g. 3 gives 3 * 60 * 60 * 1000 = 10,800,000 ms; 0 sets
            // no alarm.
            int intervalMillis = lModelWidgetConfig.updateInterval * 60 * 60 * 1000;
            if (intervalMillis != 0)
                setSelfUpdateInterval(context, actionPendingIntent, intervalMillis, widgetId, getClass());
        }

        initClicks(context, rv, widgetId);

        appWidgetManager.updateAppWidget(widgetId, rv);
    }

    @Override
    protected void notifyNotChanged(Context context, int aWidgetId) {
        sendReportLog("ScreenWidgetCounters", "notifyNotChanged: ");

        // A null context keeps the previous mContext.
        if (context != null)
            mContext = context;

        RemoteViews rv = getRemoteView(aWidgetId, context);

        ArrayList<ArrayList<String>> data = storage.getDataset(aWidgetId);

        // Without a cached dataset, or with an empty one, the widget is left as it is.
        if (data != null && data.size() >= 1) {
            DatasetRow.Builder row = DatasetRow.newBuilder();
            // Cached strings are copied in order into a DatasetRow, so the same index-based
            // renderers used for network data work here.
            for (Iterator it = data.get(0).iterator(); it.hasNext(); ) {
                String ss = (String) it.next();
                row.addFields(ss);
                sendReportLog("ScreenWidgetCounters", "notifyNotChanged: " + ss);
            }

            // lWidgetId and queueManager are set because showCounters may call loadIcon, which
            // needs both.
            lWidgetId = aWidgetId;
            queueManager = QueueWidgetManager.getWidgetInstance();
            ModelWidgetConfigCounters lModelWidgetConfig = null;
            try {
                lModelWidgetConfig = (ModelWidgetConfigCounters) storage.getWidgetSettings(aWidgetId);
            } catch (Exception e) {
                YandexMetrica.reportError(ScreenWidgetCounters.class.getSimpleName(), e);
            }
            this.row = row.build();
            // The cached row is drawn and pushed only when the settings load; otherwise nothing is
            // sent to the widget.
            if (row != null && lModelWidgetConfig != null) {

                showTitle(this.row, rv);
                showBalance(this.row, rv, lModelWidgetConfig.language);
                showDate(rv, this.row.getFields(6));
                showCounters(this.row, rv, lModelWidgetConfig.counters);

                hideGetDataFail(rv);

                initClicks(context, rv, aWidgetId);
                appWidgetManager.updateAppWidget(aWidgetId, rv);

                clearWidgetId();
                sendReportLog("ScreenWidgetCounters", "notifyNotChanged: finish");
            }
        } else {
            sendReportLog("ScreenWidgetCounters", "notifyNotChanged: not found dataset");
            return;
        }
    }

    private void initClicks(Context context, RemoteViews rv, int widgetId) {
        // Both PendingIntents use request code widgetId but differ in action, so the system keeps
        // them apart; the avatar starts the app and the reload icon sends this class's update
        // action.
        Intent active = new Intent(context, getClass());
        active.setAction("START_APP_ACTION");
        active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, widgetId, active, 0);
        rv.setOnClickPendingIntent(R.id.w_avatar, actionPendingIntent);

        Intent action = new Intent(context, getClass());
        action.setAction(getWidgetUpdateAction());
        action.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        actionPendingIntent = PendingIntent.getBroadcast(context, widgetId, action, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.w_update_time, actionPendingIntent);
    }

    public void setAuthLayoutWidget(Context context, String language, String action, int widgetId) {

        sendReportLog("ScreenWidgetCounters", "setAuthLayoutWidget start, authLayoutStart=" + Integer.toString(getAuthLayout()));

        RemoteViews authWidget = new RemoteViews(context.getPackageName(), getAuthLayout());

        authWidget.setImageViewResource(R.id.w_welcome_image, R.drawable.ic_auth_wellcome_white_35);
        authWidget.setImageViewResource(R.id.w_avatar, R.drawable.ic_logo_mts_letters);
        authWidget.setImageViewResource(R.id.w_update_time, R.drawable.icon_reload_small_white);

        // Language "by" gets Belarusian texts; any other value falls to the Russian ones, and the
        // small widget uses a shorter button label in both.
        switch (language) {
            case "by":
                if (getClass() == ScreenWidgetSmall.class) {
                    authWidget.setTextViewText(R.id.w_auth_text, "ВОЙТИ");
                } else {
                    authWidget.setTextViewText(R.id.w_auth_text, "АЎТАРЫЗАВАЦЦА");
                }
                authWidget.setTextViewText(R.id.w_auth_text_top, "Калі ласка, аўтарызуйцеся ў «Мой МТС»");
                break;
            default:
                if (getClass() == ScreenWidgetSmall.class) {
                    authWidget.setTextViewText(R.id.w_auth_text, "ВОЙТИ");
                } else {
                    authWidget.setTextViewText(R.id.w_auth_text, "АВТОРИЗОВАТЬСЯ");
                }
                authWidget.setTextViewText(R.id.w_auth_text_top, "Пожалуйста, авторизуйтесь в «Мой МТС»");
                break;
        }

        Intent active = new Intent(context, getClass());
        active.setAction("START_APP_ACTION");
        active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

        Intent active2 = new Intent(context, getClass());
        active2.setAction(action);
        active2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

        // Both intents share request code widgetId but differ in action, so each click gets its
        // own PendingIntent.
        PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, widgetId, active2, PendingIntent.FLAG_UPDATE_CURRENT);
        authWidget.setOnClickPendingIntent(R.id.w_update_time, actionPendingIntent);

        actionPendingIntent = PendingIntent.getBroadcast(context, widgetId, active, 0);
        authWidget.setOnClickPendingIntent(R.id.w_auth_text, actionPendingIntent);

        appWidgetManager.updateAppWidget(widgetId, authWidget);

        sendReportLog("ScreenWidgetCounters", "setAuthLayoutWidget finish");
    }

    private void visibleProgress(RemoteViews views, boolean show, int widgetId) {
        // Settings are read only to pick the loading label's language; a load failure is reported
        // and the default label is used.
        ModelWidgetConfigCounters lModelWidgetConfig = null;
        try {
            lModelWidgetConfig = (ModelWidgetConfigCounters) storage.getWidgetSettings(widgetId);
        } catch (Exception e) {
            YandexMetrica.reportError(ScreenWidgetCounters.class.getSimpleName(), e);
        }

        sendReportLog("ScreenWidgetCounters", "visibleProgress: " + show);
        // show=true swaps the content rows for the progress bar and loading text; show=false
        // reverses it.
        views.setViewVisibility(R.id.w_progress_bar, (show ? View.VISIBLE : View.GONE));
        views.setViewVisibility(R.id.w_update_time, (show ? View.INVISIBLE : View.VISIBLE));
        views.setViewVisibility(R.id.w_balance_counters_layout, (show ? View.GONE : View.VISIBLE));
        views.setViewVisibility(R.id.w_counter_1_layout, (show ? View.GONE : View.VISIBLE));
        views.setViewVisibility(R.id.w_account_title, (show ? View.GONE : View.VISIBLE));
        views.setViewVisibility(R.id.w_1_1_balance_layout, (show ? View.GONE : View.VISIBLE));

        String lLangLabel = "Загрузка даных...";

        // Belarusian label for "by" and also when settings or language are missing; Russian
        // otherwise.
        if (lModelWidgetConfig != null && lModelWidgetConfig.language != null)
            views.setTextViewText(R.id.w_getting_data_text, lModelWidgetConfig.language.equals("by") ?
                    lLangLabel : "Загрузка данных..." );
        else
            views.setTextViewText(R.id.w_getting_data_text,  "Загрузка даных..." );

        views.setViewVisibility(R.id.w_getting_data_text, (show ? View.VISIBLE : View.GONE));

        // A partial update merges only these changes into the current widget; a full update
        // replaces the layout with this RemoteViews.
        if (show)
            appWidgetManager.partiallyUpdateAppWidget(widgetId, views);
        else
            appWidgetManager.updateAppWidget(widgetId, views);
    }

    private void setData(Dataset ds, RemoteViews rv, ModelWidgetConfigCounters lModelWidgetConfig) {
        // Renders the first dataset row into rv; an empty dataset leaves rv untouched. Field 4 is
        // the balance and field 6 the update text.
        sendReportLog("ScreenWidgetCounters", "setData: ");
        if (ds.getRowsCount() == 0) {
            sendReportLog("ScreenWidgetCounters", "setData: now rows");
            return;
        }
        row = ds.getRows(0);
        if (row.getFields(4) == null) {
            showGetDataFail(rv);
        }

        // Draw order is title, balance, date, counters, then clearing the fail and loading texts.
        showTitle(row, rv);
        showBalance(row, rv, lModelWidgetConfig.language);
        showDate(rv, row.getFields(6));
        showCounters(row, rv, lModelWidgetConfig.counters);

        hideGetDataFail(rv);
    }

    protected void showDate(RemoteViews rv, String update) {
        // Subclasses can override this; here it only shows the last-update view.
        rv.setViewVisibility(R.id.w_last_update, View.VISIBLE);
    }

    private void showTitle(DatasetRow row, RemoteViews rv) {
        // Shows field 1 as the title unless it is empty or the literal "None", else the account id
        // in field 0.
        sendReportLog("ScreenWidgetCounters", "showTitle: ");
        rv.setViewVisibility(R.id.w_account_title, View.VISIBLE);
        rv.setViewVisibility(R.id.w_getting_data_text, View.GONE);
        rv.setViewVisibility(R.id.w_getting_data_text_error, View.GONE);

        String s = row.getFields(1);
        String id = row.getFields(0);
        if (s != null && !s.equals("") && !s.equals("None"))
            rv.setTextViewText(R.id.w_account_title, s);
        else
            rv.setTextViewText(R.id.w_account_title, getClass() == ScreenWidgetSmall.class && id.length() > 7 ? id.substring(id.length() - 7) : id);
    }

    private void showCounters(DatasetRow row, RemoteViews rv, String config) {
        // Counter slots use fields in steps of 4: icon, value and unit at 9/10/11, 13/14/15 and
        // 17/18/19.
        sendReportLog("ScreenWidgetCounters", "showCounters: ");
        // getCountersSelected runs in each switch and rebuilds countersIds every time; counts
        // above 3 match no case, so visibility is left as it was.
        switch (getCountersSelected(config)) {
            case 1:
                rv.setViewVisibility(R.id.w_counter_1_layout, View.VISIBLE);
                rv.setViewVisibility(R.id.w_counter_2_layout, View.GONE);
                rv.setViewVisibility(R.id.w_counter_3_layout, View.GONE);
                break;
            case 2:
                rv.setViewVisibility(R.id.w_counter_1_layout, View.VISIBLE);
                rv.setViewVisibility(R.id.w_counter_2_layout, View.VISIBLE);
                rv.setViewVisibility(R.id.w_counter_3_layout, View.GONE);
                break;
            case 3:
                rv.setViewVisibility(R.id.w_counter_1_layout, View.VISIBLE);
                rv.setViewVisibility(R.id.w_counter_2_layout, View.VISIBLE);
                rv.setViewVisibility(R.id.w_counter_3_layout, View.VISIBLE);
                break;
            case 0:
                rv.setViewVisibility(R.id.w_counter_1_layout, View.GONE);
                rv.setViewVisibility(R.id.w_counter_2_layout, View.GONE);
                rv.setViewVisibility(R.id.w_counter_3_layout, View.GONE);
        }

        // Cases fall through on purpose, so a count of N fills slots N down to 1; the divider
        // shows for counts 1 to 3 and hides otherwise.
        switch (getCountersSelected(config)) {
            case 3: {
                rv.setTextViewText(R.id.w_value_counter_3, row.getFields(18));
                rv.setTextViewText(R.id.w_unit_counter_3, row.getFields(19));
            }
            case 2: {
                rv.setTextViewText(R.id.w_value_counter_2, row.getFields(14));
                rv.setTextViewText(R.id.w_unit_counter_2, row.getFields(15));
            }
            case 1: {
                rv.setTextViewText(R.id.w_value_counter_1, row.getFields(10));
                rv.setTextViewText(R.id.w_unit_counter_1, row.getFields(11));
                rv.setViewVisibility(R.id.w_vertical_line, View.VISIBLE);
                break;
            }
            default:
                rv.setViewVisibility(R.id.w_vertical_line, View.GONE);
        }

        // Also falls through, loading icons for slots N down to 1; other counts load none.
        switch (getCountersSelected(config)) {
            case 3:
                loadIcon(row.getFields(17), R.id.w_icon_counter_3, rv);
            case 2:
                loadIcon(row.getFields(13), R.id.w_icon_counter_2, rv);
            case 1:
                loadIcon(row.getFields(9), R.id.w_icon_counter_1, rv);
        }

    }

    private void loadIcon(final String icon, final int id, RemoteViews views) {
        // Uses the bitmap cached in storage when there is one. Otherwise it parses the icon string
        // as a numeric id and queues a download whose result is only saved, so it appears on a
        // later redraw. A non-numeric icon is caught and printed.
        sendReportLog("ScreenWidgetCounters", "loadIcon: " + icon + ", id: " + id);
        // Skipped when no widget is being drawn (lWidgetId is 0).
        if (getWidgetId() == 0)
            return;
        Bitmap bitmap = storage.loadIcon(icon);
        ImageRunnable imageRunnable = new ImageRunnable() {
            @Override
            void run(Bitmap bitmap) {
                storage.saveIcon(icon, bitmap);
            }
        };
        if (bitmap != null) {
            views.setBitmap(id, "setImageBitmap", bitmap);
        } else {
            try {
                int id_icon = Integer.parseInt(icon);
                queueManager.addRequest(getImage(id_icon, imageRunnable), 30000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int getWidgetId() {
        return lWidgetId;
    }

    private void clearWidgetId() {
        lWidgetId = 0;
    }

    /**
     * The large widget sets a 16dip balance size and shows the bonus count from field 7 with a
     * language-specific unit label.
     */
    private void showBalance(DatasetRow row, RemoteViews rv, String language) {
        sendReportLog("ScreenWidgetCounters", "showBalance: ");

        if (getClass() == ScreenWidgetLarge.class) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                rv.setTextViewTextSize(R.id.w_balance_sum, TypedValue.COMPLEX_UNIT_DIP, 16);

            if (row.getFields(7) != null) {
                String lLangLabel = "бал.";
                if (language.equals("by"))
                    lLangLabel = "балл.";

                // A non-breaking space keeps the number and its unit on one line.
                String bonuses = row.getFields(7) + "\u00a0" + lLangLabel;
                try {
                    rv.setTextViewText(R.id.w_bonuses_count, bonuses);
                    rv.setViewVisibility(R.id.w_bonuses_count, View.VISIBLE);
                } catch (Exception e) {

                }
            }
        }

        rv.setViewVisibility(R.id.w_balance_counters_layout, View.VISIBLE);
        rv.setViewVisibility(R.id.w_1_1_balance_layout, View.VISIBLE);

        // The balance text comes from field 4 with a fixed unit label.
        rv.setTextViewText(R.id.w_balance_sum, row.getFields(4));
        rv.setTextViewText(R.id.w_balance_unit, "р.");

        rv.setImageViewResource(R.id.w_update_time, R.drawable.icon_reload_small_white);

        sendReportLog("ScreenWidgetCounters", "showBalance: finish");
    }

    private QueueRequest getImage(final int icon, final ImageRunnable pImageRunnable) {
        // Builds an image packet with the icon id as optional A and wraps it in a queue request.
        // On success the payload is decoded into a Bitmap and passed to the runnable;
        // BitmapFactory gives null for undecodable bytes.
        sendReportLog("ScreenWidgetCounters", "getImage: icon = " + icon);
        PacketBuilder builder = new PacketBuilder();
        builder.setPacketType(PacketBuilder.PacketType.image);
        builder.setOptionalA(icon);
        Packet packet = builder.build();
        return new QueueRequest(packet) {
            @Override
            public void onSuccess(Packet pPacket) {
                sendReportLog("ScreenWidgetCounters", "getImage: success load icon = " + icon);

                Bitmap bitmap = BitmapFactory.decodeByteArray(pPacket.getPayload(), 0, pPacket.getPayload().length);
                pImageRunnable.run(bitmap);
                pImageRunnable.running = false;
            }

            @Override
            public void onFailure() {
                sendReportLog("ScreenWidgetCounters", "getImage: failure load icon = " + icon);
                pImageRunnable.running = false;
            }
        };
    }

    public int getCountersSelected(String counters) {
        // Null or empty input yields 0. Otherwise the string is split on commas with the
        // surrounding whitespace dropped, and ids are toggled into countersIds, so an id listed
        // twice cancels out. For example "a, b ,a" adds a, adds b, removes a, giving 1.
        sendReportLog("ScreenWidgetCounters", "setCountersSelected: " + counters);
        if (counters == null || counters.equals("")) {
            sendReportLog("ScreenWidgetCounters", "setCountersSelected 0");
            return 0;
        }

        // String.split drops trailing empty parts, so "a,b," gives [a, b]; inner empty parts stay,
        // so "a,,b" counts 3.
        List<String> countersArray = Arrays.asList(counters.split("\\s*,\\s*"));
        // A string of only commas such as "," splits to nothing, so the ids from the previous call
        // are kept and their count is returned.
        if (countersArray.size() > 0)
            countersIds.clear();

        for (String i : countersArray) {
            if (countersIds.contains(i) || counters.equals(""))
                countersIds.remove(i);
            else
                countersIds.add(i);
        }

        sendReportLog("ScreenWidgetCounters", "setCountersSelected, count=" + countersIds.size());
        return countersIds.size();
    }


    public void showGetDataFail(RemoteViews rv) {
        // Error state: shows the error text and reload icon, hides loading and progress, and hides
        // the balance and counter layouts.
        sendReportLog("ScreenWidgetCounters", "showGetDataFail: ");

        rv.setViewVisibility(R.id.w_getting_data_text_error, View.VISIBLE);
        rv.setViewVisibility(R.id.w_getting_data_text, View.GONE);
        rv.setViewVisibility(R.id.w_progress_bar, View.GONE);
        rv.setViewVisibility(R.id.w_update_time, View.VISIBLE);
        try {
            rv.setViewVisibility(R.id.w_bonuses_count, View.VISIBLE);
        } catch (Exception e) {
            sendReportLog("ScreenWidgetCounters", "showGetDataFail: exception: "+ e.getMessage());
        }
        rv.setViewVisibility(R.id.w_balance_counters_layout, View.GONE);
        rv.setViewVisibility(R.id.w_counter_1_layout, View.GONE);
        rv.setViewVisibility(R.id.w_1_1_balance_layout, View.GONE);
    }

    /**
     * Hides the error and loading texts and the progress bar without changing the content rows.
     */
    public void hideGetDataFail(RemoteViews views) {
        sendReportLog("ScreenWidgetCounters", "hideGetDataFail: ");
        views.setViewVisibility(R.id.w_getting_data_text_error, View.GONE);
        views.setViewVisibility(R.id.w_getting_data_text, View.GONE);
        views.setViewVisibility(R.id.w_progress_bar, View.GONE);
    }

    public void showGetDataWarning(RemoteViews views) {
        // Shows only the reload icon in place of the progress bar; null views are ignored.
        sendReportLog("ScreenWidgetCounters", "showGetDataWarning: ");
        try {
            if (views != null) {
                views.setViewVisibility(R.id.w_progress_bar, View.GONE);
                views.setViewVisibility(R.id.w_update_time, View.VISIBLE);
            }
        } catch (Exception e) {
            sendReportLog("ScreenWidgetCounters", "showGetDataWarning, exception: " + e.getMessage());
        }
    }

    /**
     * Clears the progress state and shows both the last-update text and the reload icon.
     */
    public void hideGetDataWarning(RemoteViews views) {
        sendReportLog("ScreenWidgetCounters", "hideGetDataWarning: ");
        views.setViewVisibility(R.id.w_last_update, View.VISIBLE);
        views.setViewVisibility(R.id.w_progress_bar, View.GONE);
        views.setViewVisibility(R.id.w_update_time, View.VISIBLE);
    }

    /**
     * Hides the no-account error and restores the title, last-update text and reload icon.
     */
    public void hideAccountDeletedMsg(RemoteViews views) {
        sendReportLog("ScreenWidgetCounters", "hideAccountDeletedMsg: ");
        views.setViewVisibility(R.id.w_progress_bar, View.GONE);
        views.setViewVisibility(R.id.w_update_time, View.VISIBLE);

        views.setViewVisibility(R.id.w_no_account_err, View.GONE);
        views.setViewVisibility(R.id.w_last_update, View.VISIBLE);
        views.setViewVisibility(R.id.w_account_title, View.VISIBLE);
    }

    private RemoteViews getRemoteView(int widget_id, Context context) {
        // Builds a fresh, empty RemoteViews from the widget's initial layout, so no change made on
        // one instance carries over to another. When the host reports no info for the id, it falls
        // back to the auth layout.
        sendReportLog("ScreenWidgetCounters", "getRemoteView: widgetid = " + widget_id);

        // Created lazily because this can be called before onReceive has set appWidgetManager.
        if (appWidgetManager == null)
            appWidgetManager = AppWidgetManager.getInstance(context);
        AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(widget_id);
        if (appWidgetInfo == null)
            sendReportLog("ScreenWidgetCounters", "initWidgetEvent: no widget info widgetid = " + widget_id);

        int layout = appWidgetInfo != null ? appWidgetInfo.initialLayout : getAuthLayout();


        return new RemoteViews(context.getPackageName(), layout);
    }

}
