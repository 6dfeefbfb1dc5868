/*
 * Keeps each widget's settings and display data in the private "widgets" SharedPreferences file as
 * Gson JSON. Bitmaps are taken out of the models first and stored on their own as Base64 PNG
 * strings, under keys made of widget id, a prefix and a name. Settings sit under the bare widget
 * id, and a second key holds the model's simple class name so the right subclass can be parsed
 * back. Saving multi-account or counter data also rewrites the settings' lastUpdate, so settings
 * must exist for that widget first. The getters put the bitmaps back, and delete removes every key
 * of the given ids.
 */
package ru.dortavo.widget

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log

import com.google.gson.Gson

import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.NoSuchElementException

import ru.dortavo.data.model.widget.WidgetAccount
import ru.dortavo.data.model.widget.WidgetCountersInfo
import ru.dortavo.domain.storage.IStorageProvider

class WidgetStorage(private val context: Context, private val storage: IStorageProvider) {

    private val mPref: SharedPreferences = context.getSharedPreferences("widgets", Context.MODE_PRIVATE)

    private val gson = Gson()

    fun isUserAuthorized(): Boolean {
        return storage.isAuthorized
    }

    /**
     * @pTimeStamp timestamp updating
     */
    fun saveWidgetMultiAccData(pWidgetId: Int, pList: List<WidgetAccount>, pTimeStamp: Long) {
        // store bitmaps separately
        pList.forEach {
            // The avatar is keyed by phone, so two accounts with the same phone share one stored
            // bitmap. Nulling the field keeps the bitmap out of the JSON but also changes the
            // caller's objects.
            it.avatarBitmap?.let { bmp ->
                putBitmap(pWidgetId, AVATAR_BITMAP_PREFIX, it.phone, bmp)
                // delete bitmap from mem
                it.avatarBitmap = null
            }
        }
        // Written as an array so getWidgetMultiAccData can read it back with Array<WidgetAccount>;
        // for widget 7 the key is "data_multiacc_key_prefix 7".
        val json = gson.toJson(pList.toTypedArray())
        // commit writes synchronously before the lastUpdate step, which can throw after this data
        // is already stored.
        mPref.edit().putString("$DATA_MULTIACC_KEY_PREFIX $pWidgetId", json).commit()
        saveUpdateDateToSettings(pWidgetId, pTimeStamp)
    }

    /**
     * Widget 7 gives the JSON under key "7" and the class name under "ClassNameModel7", saved by
     * two separate apply calls.
     */
    fun saveWidgetSettings(pWidgetSettings: BaseWidgetModel) {
        val json = gson.toJson(pWidgetSettings)
        mPref.edit()
            .putString("${pWidgetSettings.widgetId}", json)
            .apply()
        // help for parsing to correct BaseWidgetModel class
        mPref.edit()
            .putString("ClassNameModel${pWidgetSettings.widgetId}", pWidgetSettings.javaClass.simpleName)
            .apply()
        Log.d(TAG, "saveWidgetSettings(${pWidgetSettings.widgetId}) success model = ${pWidgetSettings.javaClass.simpleName}")
        Log.d(TAG, "saveWidgetSettings success model = $pWidgetSettings")

    }

    /**
     * Returns null when no JSON is stored, when the class name is missing or matches neither
     * subclass, or when parsing throws.
     */
    fun getWidgetSettings(pWidgetId: Int): BaseWidgetModel? {
        return try {
            val className = mPref.getString("ClassNameModel$pWidgetId", "")
            var json = mPref.getString("$pWidgetId",  null)
            // Every quoted "account" token, key or value alike, becomes "accounts" before parsing,
            // so a field stored under account fills accounts.
            return json?.replace("\"account\"", "\"accounts\"")?.let { jsonNotNull ->
                Log.d("getWidgetSettings", "pWidgetId = $pWidgetId, json = $jsonNotNull")
                when (className) {
                    BaseWidgetModel.ModelWidgetConfigMultiAccount::class.java.simpleName -> {
                        gson.fromJson(jsonNotNull, BaseWidgetModel.ModelWidgetConfigMultiAccount::class.java)
                    }
                    BaseWidgetModel.ModelWidgetConfigCounters::class.java.simpleName -> {
                        gson.fromJson(jsonNotNull, BaseWidgetModel.ModelWidgetConfigCounters::class.java)
                    }
                    else -> {
                        null
                    }
                }
            } ?: kotlin.run {
                null
            }
        }
        catch (e: Exception) {
            Log.e(TAG, "cannot parse settings: ${e.message}")
            null
        }
    }

    /**
     * The up to three icons are stored under names "1", "2" and "3" and then cleared from the
     * caller's object.
     */
    fun saveWidgetCountersData(pWidgetId: Int, pData: WidgetCountersInfo, pTimeStamp: Long) {
        // bitmaps
        pData.counterIconBitmap1?.let {
            putBitmap(pWidgetId, COUNTER_BITMAP_PREFIX, "1", it)
            pData.counterIconBitmap1 = null
        }
        pData.counterIconBitmap2?.let {
            putBitmap(pWidgetId, COUNTER_BITMAP_PREFIX, "2", it)
            pData.counterIconBitmap2 = null
        }
        pData.counterIconBitmap3?.let {
            putBitmap(pWidgetId, COUNTER_BITMAP_PREFIX, "3", it)
            pData.counterIconBitmap3 = null
        }
        val json = gson.toJson(pData)
        Log.d("saveWidgetCountersData", "widgetId = $pWidgetId, json = $json, updateTime = $pTimeStamp")
        mPref.edit().putString("$DATA_COUNTER_KEY_PREFIX $pWidgetId", json).apply()
        saveUpdateDateToSettings(pWidgetId, pTimeStamp)
    }

    /**
     * If nothing is stored, Gson returns null for the null string and no bitmaps are loaded.
     */
    fun getWidgetCountersData(pWidgetId: Int): WidgetCountersInfo? {
        val json = mPref.getString("$DATA_COUNTER_KEY_PREFIX $pWidgetId", null)
        val data = try {
            gson.fromJson(json, WidgetCountersInfo::class.java)
        }
        catch (e: Exception) {
            Log.d("getWidgetCountersData", "cant parse json = $json")
            null
        }
        Log.d("getWidgetCountersData", "widgetId = $pWidgetId, json = $json")
        data?.let {
            // An icon is reloaded only for a slot whose counter id is set; takeBitmap may still
            // give null.
            if (it.counterId1 != null) {
                it.counterIconBitmap1 = takeBitmap(pWidgetId, COUNTER_BITMAP_PREFIX, "1")
            }
            if (it.counterId2 != null) {
                it.counterIconBitmap2 = takeBitmap(pWidgetId, COUNTER_BITMAP_PREFIX, "2")
            }
            if (it.counterId3 != null) {
                it.counterIconBitmap3 = takeBitmap(pWidgetId, COUNTER_BITMAP_PREFIX, "3")
            }
        }
        return data
    }

    /**
     * Reads the settings, sets lastUpdate and saves them back. Missing or unparsable settings
     * throw NoSuchElementException after the caller's data was already written.
     */
    private fun saveUpdateDateToSettings(pWidgetId: Int, pTimeStamp: Long) {
        getWidgetSettings(pWidgetId)?.let {
            it.lastUpdate = pTimeStamp
            saveWidgetSettings(it)
        } ?: throw NoSuchElementException()
    }

    fun getWidgetMultiAccData(pWidgetId: Int): List<WidgetAccount>? {
        val json = mPref.getString("$DATA_MULTIACC_KEY_PREFIX $pWidgetId", null)
        val data = try {
            // With no stored JSON, fromJson gives null and toList throws, so the catch turns both
            // a missing and a broken entry into null.
            gson.fromJson(json, Array<WidgetAccount>::class.java).toList()
        }
        catch (e: Exception) {
            null
        }
        // take bitmaps
        data?.forEach {
            // An avatarId of -1 means no avatar bitmap is looked up.
            if (it.avatarId != -1L) {
                it.avatarBitmap = takeBitmap(pWidgetId, AVATAR_BITMAP_PREFIX, it.phone)
            }
        }

        return data
    }

    // delete several widgets settings
    fun delete(pAppWidgetIds: IntArray) {
        // Each id gets one editor. It removes settings, class name and both data keys, plus every
        // bitmap key starting with "<id> <prefix> ". For id 1 this matches "1 avatar_prefix P" but
        // not "17 avatar_prefix P", because of the space after the id.
        pAppWidgetIds.forEach {
            mPref.edit().apply {
                remove("$it")
                remove("$DATA_MULTIACC_KEY_PREFIX $it")
                remove("$DATA_COUNTER_KEY_PREFIX $it")
                // help for parsing to correct BaseWidgetModel class
                remove("ClassNameModel$it")
                // stored bitmaps of this widget
                val avatarKeyStart = String.format(Locale.getDefault(), "%1d %1s ", it, AVATAR_BITMAP_PREFIX)
                val counterKeyStart = String.format(Locale.getDefault(), "%1d %1s ", it, COUNTER_BITMAP_PREFIX)
                // The key scan must use the same format and locale as putBitmap, or bitmap keys
                // would be left behind.
                mPref.all.keys
                    .filter { key -> key.startsWith(avatarKeyStart) || key.startsWith(counterKeyStart) }
                    .forEach { key -> remove(key) }
                apply()
            }
        }
    }

    /**
     * For widget 7, counter slot "2" the key is "7 counter_prefix 2".
     */
    private fun putBitmap(pWidgetId: Int, pPrefix: String, pName: String, pBitmap: Bitmap) {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 does not change the output.
        pBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val byteArray = stream.toByteArray()
        val keyName = String.format(Locale.getDefault(), "%1d %1s %1s", pWidgetId, pPrefix, pName)
        mPref.edit()
            .putString(keyName, Base64.encodeToString(byteArray, Base64.DEFAULT))
            .apply()
        stream.close()
    }

    /**
     * A missing key reads as "". It decodes to an empty array that BitmapFactory cannot decode,
     * giving null. Bad Base64 throws and also yields null.
     */
    private fun takeBitmap(pWidgetId: Int, pPrefix: String, pName: String): Bitmap? {
        val keyName = String.format(Locale.getDefault(), "%1d %1s %1s", pWidgetId, pPrefix, pName)
        val encodedImage = mPref.getString(keyName, "")
        return try {
            val decodedString: ByteArray = Base64.decode(encodedImage, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        } catch (e: Exception) {
            null
        }
    }

    companion object {

        private const val TAG = "WidgetStorage"

        /**
         * Joined with a space and the widget id to form the data keys.
         */
        const val DATA_COUNTER_KEY_PREFIX = "data_counter_key_prefix"
        const val DATA_MULTIACC_KEY_PREFIX = "data_multiacc_key_prefix"

        private const val AVATAR_BITMAP_PREFIX = "avatar_prefix"
        private const val COUNTER_BITMAP_PREFIX = "counter_prefix"
    }
}
