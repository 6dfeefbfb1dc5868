/*
 * Passes the id from a DownloadManager completion broadcast to onComplete.
 */
package ru.dortavo.chatcore.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

internal class DownloadCompleteBroadcastReceiver(private val onComplete: (downloadId: Long) -> Unit) :
    BroadcastReceiver() {

    override fun onReceive(ctx: Context?, intent: Intent?) {
        try {
            // A null intent or extras returns without a callback, and a missing id reads as 0. Any
            // exception, including one thrown by onComplete, is only logged.
            val downloadId = intent?.extras?.getLong(DownloadManager.EXTRA_DOWNLOAD_ID) ?: return
            onComplete(downloadId)
        } catch (e: Exception) {
            Log.e("ChatFragment", "download error", e)
        }
    }
}
