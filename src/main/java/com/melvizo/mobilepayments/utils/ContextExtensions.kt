/*
 * Context helpers: one finds an activity in this app's own package that can handle an intent, and
 * the other packs screen size, locale, time zone and the WebView user agent into a BrowserInfo.
 */
package com.melvizo.mobilepayments.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager

import android.webkit.WebView

import com.melvizo.mobilepayments.models.network.request.BrowserInfo

import java.util.Locale
import java.util.TimeZone

fun Context.findDefaultLocalActivityForIntent(intent: Intent): ActivityInfo? {
    val context = applicationContext
    val packageName = context.packageName

    // Of all the activities that match the intent, this returns the first one declared in this
    // app's package, or null if there is none.
    return context.packageManager
            .queryIntentActivities(intent, PackageManager.GET_META_DATA)
            .asSequence()
            .map { it.activityInfo }
            .find { packageName == it.packageName }
}

fun Context.getBrowserInfo(): BrowserInfo {
    val displayMetrics = this.resources.displayMetrics
    // A WebView is built here only to read its default user-agent string, so this must run on the
    // main thread.
    val userAgent = WebView(this).settings.userAgentString
    val timeZone = TimeZone.getDefault()
    // The raw offset ignores daylight saving and is converted from milliseconds to minutes, so
    // UTC+1 becomes 60.
    return BrowserInfo(
            "application/json, text/plain, */*",
            displayMetrics.widthPixels,
            displayMetrics.heightPixels,
            24,
            displayMetrics.widthPixels,
            displayMetrics.heightPixels,
            Locale.getDefault().language,
            true,
            userAgent,
            timeZone.rawOffset / (60 * 1000),
            timeZone.id
    )
}
