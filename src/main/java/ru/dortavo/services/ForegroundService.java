/*
 * Keeps the app in the foreground while widget data is refreshed: every start command builds an
 * ongoing notification and passes it to startForeground, and onDestroy removes it again. On
 * Android O and later a notification channel is created first, because the builder needs a channel
 * id there; below O an empty id is passed. Tapping the notification launches MainActivity the way
 * the launcher would. Each lifecycle step is reported through ReportUtil under the widget
 * category.
 */
package ru.dortavo.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;

import by.mts.client.R;

import ru.dortavo.mymts.MainActivity;
import ru.dortavo.utils.ReportUtil;

public class ForegroundService extends Service {

    /**
     * Serves as the foreground notification id and, as the string "101", as the channel id, so
     * every start reuses one channel and one notification slot.
     */
    private static final int NOTIFICATION_MESSAGE_ID = 101;

    private Notification notification;
    private NotificationManager notificationManager;

    public ForegroundService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sendReportLog("onCreate");
        // Set here because createNotificationChannel uses it, so sendNotification can only run
        // after onCreate.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sendReportLog("onStartCommand");
        sendNotification(
                "Ticker",
                "Обновление данных на виджете",
                "");

        // If the process is killed after this start, the system restarts the service and
        // redelivers the last intent, which shows the notification again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Создаем нотификейшн и запускаем сервис в foreground
     *
     * @param ticker текст тикера нотификейшна
     * @param title  заголовок в нотификейшне
     * @param text   текст в нотификейшне
     */
    public void sendNotification(String ticker, String title, String text) {
        sendReportLog("sendNotification start");
        String CHANNEL_ID = "";
        // Channels exist only from API 26; creating an existing id again does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CHANNEL_ID = String.valueOf(NOTIFICATION_MESSAGE_ID);
            // The user-visible name of the channel.
            CharSequence name = title;
            createNotificationChannel(CHANNEL_ID, name.toString());
        }
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction("android.intent.action.MAIN");
        notificationIntent.addCategory("android.intent.category.LAUNCHER");

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this intent and
        // replaces its extras on each call.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setContentIntent(pendingIntent);
        builder.setOngoing(true);
        builder.setSmallIcon(R.drawable.icon_reload_small_white);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setWhen(System.currentTimeMillis());
        notification = builder.build();
        sendReportLog("startForeground");
        startForeground(NOTIFICATION_MESSAGE_ID, notification);
    }

    private String createNotificationChannel(String channelId, String channelName) {
        // IMPORTANCE_NONE keeps the channel silent and out of the shade; private lockscreen
        // visibility hides the content on a secure lock screen.
        NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(chan);
        return channelId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sendReportLog("stopForeground");
        // Passing true also removes the notification built in sendNotification.
        stopForeground(true);
    }

    private static void sendReportLog(String text) {
        ReportUtil.sendReport(
                "widget",
                "ForegroundService",
                text);
    }
}
