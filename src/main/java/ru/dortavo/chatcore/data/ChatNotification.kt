/*
 * Pairs icon and text resources for a chat notice, and one case covers failed downloads.
 */
package ru.dortavo.chatcore.data

import ru.dortavo.chatcore.R

open class ChatNotification(val icon: Int, val text: Int) {
    object DownloadFileError : ChatNotification(R.drawable.ic_icon_warning, R.string.chat_download_failure)
}
