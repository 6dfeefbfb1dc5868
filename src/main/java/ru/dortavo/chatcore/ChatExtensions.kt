package ru.dortavo.chatcore

import android.app.DownloadManager
import android.content.Context
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat

/**
 * Queues a system download of [uri] into the public Downloads folder under [fileName] (where
 * ChatFile.Download.localFile looks) and returns the DownloadManager id that the
 * completion broadcast later carries.
 */
internal fun Context.createDownloadRequest(uri: Uri, fileName: String): Long {
    val request = DownloadManager.Request(uri)
        .setTitle(fileName)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
    val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    return manager.enqueue(request)
}

/**
 * True while the device has a connected network; no connectivity service counts as offline.
 */
@Suppress("DEPRECATION")
internal fun Context.isOnline(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    return manager.activeNetworkInfo?.isConnected == true
}

/**
 * Tints the delivery status icon: the active colour once the message is read, otherwise the
 * inactive one.
 */
internal fun ImageView.setDeliveryStatusColor(isRead: Boolean) {
    val color = ContextCompat.getColor(context, if (isRead) R.color.icons_active else R.color.icons_unactive)
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

/**
 * Status icon of an own message: delivered or only sent.
 */
internal fun Boolean.toDeliveryIcon(): Int =
    if (this) R.drawable.ic_chat_status_delivered else R.drawable.ic_chat_status_sent

/**
 * Shows the view when [visible], otherwise removes it from the layout (GONE).
 */
internal fun View.setVisible(visible: Boolean) {
    isVisible = visible
}
