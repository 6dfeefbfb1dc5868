/*
 * Stores device and app identity values in the "preferences" shared preferences through
 * BaseCookies and publishes every write to a BehaviorSubject, so subscribers see each name and
 * value as it changes. The constructor writes platform, density, Android ID, version name and
 * code, OS release and SDK level, and a combined device string, then defaults the language.
 * Writing "lang" also persists the locale through LocaleHelper.
 */
package ru.dortavo.storage

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import io.reactivex.subjects.BehaviorSubject
import ru.dortavo.components.cookies.BaseCookies
import ru.dortavo.components.utils.LocaleHelper
import ru.dortavo.components.utils.cacheBox.CookieModel
import ru.dortavo.utils.UtilSecurity

@SuppressLint("HardwareIds")
class Cookies(private val context: Context,
              private val emitter: BehaviorSubject<CookieModel>,
              versionName:String,versionCode:Int,deviceId:String
) : BaseCookies(context.getSharedPreferences("preferences",Context.MODE_PRIVATE)) {

    init {
        set("os", "android")
        set("dpi",UtilSecurity.getMetric(context))
        set("device_os", "android")
        set("device_uid", Settings.Secure.getString(context.contentResolver,
            Settings.Secure.ANDROID_ID))
        set("release_version", versionName)
        set("local_release_version", versionName)
        set("release_build", versionCode.toString())
        val os_version = Build.VERSION.RELEASE
        set("os_version", os_version.toString())
        val os_SDKint = Build.VERSION.SDK_INT
        set("os_version_sdk", os_SDKint.toString())
        set("Synapps-Device-UID", deviceId)
        set("Synapps-Device","android/sdk${os_SDKint}_${Build.DEVICE}/$os_version")
        // Sets "ru" only when no language is stored yet, so a language chosen earlier survives
        // restarts.
        if (get("lang","").isEmpty()) set("lang", "ru")
    }

    override fun set(name: String, value: String?) {
        super.set(name, value)

        if (name == "lang") {
            LocaleHelper.persist(context, value)
        }

        // Locking on the emitter keeps onNext calls from different threads from overlapping, which
        // Rx subjects require.
        synchronized(emitter){
            // A null value is published as an empty string.
            emitter.onNext(CookieModel(name, value ?: ""))
        }
    }

    companion object {

    }
}
