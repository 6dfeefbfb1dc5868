/*
 * Receives push messages and turns them into notifications. onMessageReceived picks a parser by
 * whether the data holds a "yamp" entry, and each parser yields a PushInfo whose pushString is
 * parsed by Gson into NotificationInfo; messages without a parseable one are dropped. The
 * NotificationInfo tag chooses what a tap opens: a view intent for the click URL, or, for tag
 * "SASMA", a RedirectActivity intent carrying the payload, with a background post through the
 * injected ApiClient. New tokens are stored locally and sent as cookies. Both Rx subscriptions are
 * held in fields, replaced on each new call and disposed in onDestroy.
 */
package ru.dortavo.mymts

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import by.mts.client.R

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Random
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.json.JSONObject

import ru.dortavo.core.utils.ignoreException
import ru.dortavo.data.model.PostTwoFieldsDefault
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.network.ApiClient
import ru.dortavo.utils.Helper

/**
 * FirebaseMessagingService that will take care of push notifications for two different SDKs - Firebase and Yandex.
 * It decides based on key "yamp" which SDK was used to send push.
 */
class FirebaseMessagingMasterService : FirebaseMessagingService() {
    /**
     * FIREBASE_TOKEN is the cookie name for the token, CHANNEL_ID names the single notification
     * channel, and TAG_SASMA is the tag that routes taps to RedirectActivity.
     */
    companion object {
        internal const val FIREBASE_TOKEN = "fcm_token"
        private const val TAG = "FirebaseMessagingTag"
        internal const val CHANNEL_ID = "SAS_MA"
        private const val TAG_SASMA = "SASMA"
    }

    override fun onCreate() {
        // Fills api and mStorage, which the message and token callbacks use; they are lateinit, so
        // touching them before this line would throw.
        MtsApplication.getAppComponent().inject(this)
        super.onCreate()
    }

    @Inject
    lateinit var api: ApiClient

    @Inject
    lateinit var mStorage: IStorageProvider

    /**
     * Holds the latest "SASMA" post; starting a new one disposes the previous one, so at most one
     * is in flight per service instance.
     */
    private var disposable: Disposable? = null
    private var cookiesDisposable: Disposable? = null

    override fun onMessageReceived(message: RemoteMessage) {
        // Only the presence of the "yamp" key selects the parser, so an empty "yamp" value still
        // goes to handleYandexPush.
        val pushInfo = if (message.data["yamp"] != null) {
            handleYandexPush(message)
        } else {
            handleFirebasePush(message)
        }

        // Ends silently when pushString is null, blank or not valid JSON for NotificationInfo; for
        // example, a plain FCM message with no "syn" entry never shows a notification.
        val pushString = pushInfo.pushString ?: return
        val notificationInfo = getNotificationInfo(pushString) ?: return

        // The intent is built before the title and text check, so for tag "SASMA" the post starts
        // even when no notification is shown.
        val notificationSendIntent = getNotificationSendIntent(notificationInfo, pushInfo.url, pushString)
        if (pushInfo.isDataCorrect()) {
            createNotification(notificationSendIntent, pushInfo)
        }
    }

    private fun handleFirebasePush(remoteMessage: RemoteMessage): PushInfo {
        val remoteNotification = remoteMessage.notification
        // Data-payload values take precedence over notification-payload values, and each field
        // falls back on its own.
        val title = remoteMessage.data["title"] ?: remoteNotification?.title
        val body = remoteMessage.data["body"] ?: remoteNotification?.body
        val clickAction = remoteMessage.data["click_action"] ?: remoteNotification?.clickAction
        Log.d(TAG, "title = $title\nbody = $body\nclick_action = $clickAction")
        // The "syn" data entry is the JSON string later parsed into NotificationInfo.
        return PushInfo(title, body, clickAction, remoteMessage.data["syn"])
    }

    /**
     * @throws org.json.JSONException if json string is not type of JSONObject
     */
    private fun handleYandexPush(remoteMessage: RemoteMessage): PushInfo {
        Log.d(TAG, "JSON: value = " + remoteMessage.data)
        // The "{}" fallback has no "d" object, so getJSONObject throws; only a JSON object holding
        // "d" gets past the next lookup.
        val jsonString = remoteMessage.data["yamp"] ?: "{}"
        val json = JSONObject(jsonString)
        val dObject = json.getJSONObject("d")
        // Keys "e", "g" and "w" inside "d" give the title, body and click URL, and "c" at the top
        // level gives the payload string; missing keys become null.
        val title = getStringOrNull(dObject, "e")
        val body = getStringOrNull(dObject, "g")
        val clickAction = getStringOrNull(dObject, "w")
        val pushString = getStringOrNull(json, "c")
        return PushInfo(title, body, clickAction, pushString)
    }

    /**
     * Any lookup failure, including a missing key, is swallowed and returns null.
     */
    private fun getStringOrNull(json: JSONObject, name: String): String? {
        return try {
            json.getString(name)
        } catch (e: Exception) {
            null
        }
    }

    private fun getNotificationInfo(pushString: String?): NotificationInfo? {
        // A null or blank payload returns before Gson is called.
        if (pushString == null || pushString.isBlank()) {
            return null
        }

        return try {
            // Gson fills tag and id by field name despite the private setters; unknown fields are
            // ignored, so "{}" yields a NotificationInfo with both null.
            Gson()
                .fromJson(pushString, NotificationInfo::class.java)
                .also { notificationInfo ->
                    Log.d(TAG, "tag = ${notificationInfo.tag} id = ${notificationInfo.id}")
                }
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /**
     * @param clickAction - url
     * @param dataString - object with json string from yandex or firebase services
     */
    private fun getNotificationSendIntent(
        notificationInfo: NotificationInfo,
        clickAction: String?,
        dataString: String
    ): Intent {
        // Any tag other than "SASMA", including null, opens the click URL in whatever activity
        // handles ACTION_VIEW.
        return if (notificationInfo.tag != TAG_SASMA) {
            Intent(Intent.ACTION_VIEW).apply {
                data = parsePushUri(clickAction)
            }
        } else {
            // Cancels a previous post before starting a new one; errors from dispose are ignored.
            ignoreException { disposable?.dispose() }
            // A null id is sent as an empty string. The post errors after 15 seconds without a
            // response, and both success and failure are only logged.
            disposable = api.post(176, PostTwoFieldsDefault("35", notificationInfo.id.orEmpty()))
                .timeout(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ Log.d(TAG, "SASMA post 35 success ") },
                    { throwable ->
                        Log.e(TAG, "SASMA post 35 failure ", throwable)
                    })

            // RedirectActivity receives the raw URL, the whole payload string, and the parsed tag
            // and id under these keys.
            val bundle = Bundle().apply {
                putString("PUSH_URI_KEY", clickAction)
                putString("PUSH_DATA_KEY", dataString)
                putString("tag", notificationInfo.tag)
                putString("id", notificationInfo.id)
            }

            Intent(this@FirebaseMessagingMasterService, RedirectActivity::class.java).apply {
                putExtras(bundle)
            }
        }
    }

    private fun parsePushUri(clickAction: String?): Uri {
        return try {
            Uri.parse(clickAction)
        } catch (e: Exception) {
            Uri.parse("mts-by://")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both subscriptions are disposed so that no callback outlives the service.
        ignoreException {
            disposable?.dispose()
            cookiesDisposable?.dispose()
        }
    }

    /**
     * The token is saved locally first, then sent as a cookie named by FIREBASE_TOKEN; a previous
     * send still running is disposed.
     */
    @SuppressLint("CheckResult")
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")

        // Save FCM token
        mStorage.setFcmToken(token)

        ignoreException { cookiesDisposable?.dispose() }
        cookiesDisposable = api.sendCookies(FIREBASE_TOKEN to token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ Log.d(TAG, "FIREBASE_TOKEN sent success ") },
                { throwable -> Log.e(TAG, "FIREBASE_TOKEN send: ", throwable) })
    }

    private fun createNotification(notificationIntent: Intent, pushInfo: PushInfo) {
        // notificationId also serves as the request code, so different pushes keep separate
        // pending intents.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            pushInfo.notificationId,
            notificationIntent,
            Helper.WIDGET_INTENT_FLAG
        )

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val mBuilder = NotificationCompat.Builder(this, CHANNEL_ID)

        val contentText = pushInfo.text
        val contentTitle = pushInfo.title
        with(mBuilder) {
            setContentTitle(contentTitle)
                .setContentText(contentText)
                .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setTicker(contentText)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
        }

        // Channels exist only from API 26. The channel is created once, named after the title of
        // the push that creates it, and later pushes reuse it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                val channel = NotificationChannel(CHANNEL_ID, contentTitle, NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(channel)
            }
        }

        with(mBuilder) {
            setSmallIcon(R.drawable.ic_mts_logo_mono)
            setColor(ContextCompat.getColor(applicationContext, R.color.transparent))
        }

        // With a random id, pushes normally appear as separate notifications; two equal ids
        // replace the earlier notification.
        notificationManager.notify(pushInfo.notificationId, mBuilder.build())
    }

    /**
     * Class used to hold all information needed to construct and show push notification
     */
    private class PushInfo(
        val title: String?, val text: String?,
        val url: String?, val pushString: String?
    ) {
        /**
         * Random value in [0, 60000), drawn once per PushInfo and used as both notification id and
         * request code.
         */
        val notificationId = Random().nextInt(60000)

        /**
         * Both title and text must be non-blank for a notification to be shown.
         */
        fun isDataCorrect() = !title.isNullOrBlank() && !text.isNullOrBlank()
    }

    /**
     * Filled only by Gson from the payload. tag selects the tap route, and id is sent with the
     * "SASMA" post and passed to RedirectActivity.
     */
    class NotificationInfo {
        var tag: String? = null
            private set
        var id: String? = null
            private set
    }
}
