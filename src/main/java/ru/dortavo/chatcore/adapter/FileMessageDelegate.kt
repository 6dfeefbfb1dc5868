/*
 * Binds a ModelFile chat item to the views in a FileViewBinding, choosing a layout by the kind of
 * file in the message: a failed upload that can be retried, a server file to download or open, or
 * an attach still uploading. handle sets texts, visibility and click listeners branch by branch on
 * each bind. Download clicks go through downloadOrOpenIfExists. It opens an existing file, flags
 * the message as an error when offline, or marks the file as loading and stores the item under a
 * download request in the inherited downloadQueue. Retry clicks on a failed upload return the item
 * and file through onFileErrorClick.
 */
package ru.dortavo.chatcore.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import ru.dortavo.chatcore.R
import ru.dortavo.chatcore.createDownloadRequest
import ru.dortavo.chatcore.data.ChatFile
import ru.dortavo.chatcore.data.ChatMessage
import ru.dortavo.chatcore.data.ChatNotification
import ru.dortavo.chatcore.isOnline
import ru.dortavo.chatcore.setDeliveryStatusColor
import ru.dortavo.chatcore.setVisible
import ru.dortavo.chatcore.toDeliveryIcon
import ru.dortavo.core.utils.ifNotNullOrEmpty

/**
 * Делегат для обработки view элементов file в чате
 *
 * @property onFileOpenClick поднимает событие клика на конкретный файл
 * @property onFileErrorClick поднимает событие клика на конкретный файл в состоянии ошибки,
 * действие подразумевает повтор загрузки файла на сервер
 * @property showNotification отображает всплывающее оповещение на верху экрана в чате
 */
internal class FileMessageDelegate(
    private val onFileOpenClick: (ChatFile.Download) -> Unit,
    private val onFileErrorClick: (ModelFile, ChatFile.Upload) -> Unit,
    private val showNotification: (ChatNotification) -> Unit
) : ADownloadQueue<ModelFile>() {

    @SuppressLint("SetTextI18n")
    fun handle(binding: FileViewBinding, item: ModelFile) = with(binding) {
        // showDataAndAvatar also drives the date, status and avatar below, so one flag switches
        // the whole header.
        binding.bubbleDecoration.isVisible = item.showDataAndAvatar
        //set mine message view
        ivStatus?.setDeliveryStatusColor(item.data.isDelivered && item.data.isRead)
        ivStatus?.setImageResource(item.data.isDelivered.toDeliveryIcon())

        //set receive data
        if (item.showDataAndAvatar) {
            // The avatar is only loaded for items showing data and avatar; the placeholder is
            // shown while Glide loads the URL.
            ivAvatar?.let { avatar ->
                avatar.context?.let { context ->
                    Glide.with(context)
                        .load(item.data.avatarUrl)
                        .placeholder(R.drawable.ic_chat_operator_avatar_default)
                        .into(avatar)
                }
            }
        }

        // Any file value that is neither Upload nor Download falls to the else branch and is drawn
        // as a new attach in progress.
        when (val file = item.data.file) {
            is ChatFile.Upload -> {
                // The sender name gets a ", " suffix, so "Op" and "12:30" give "Op, 12:30"; with
                // no name the text is just timeFormat.
                tvDate.text =
                    item.data.senderName.ifNotNullOrEmpty { "$it, " }.orEmpty() + item.data.timeFormat
                // In this branch the date and status are visible only when showDataAndAvatar is
                // false.
                tvDate.setVisible(item.showDataAndAvatar.not())
                ivStatus?.setVisible(item.showDataAndAvatar.not())
                // Upload items are always drawn in the error state, waiting for a retry click.
                ivError?.setVisible(true)
                tvError?.setVisible(true)
                tvFilename.text = file.fileName
                ivAttach.setVisible(true)
                // Clears any download listener left from an earlier bind of this view.
                ivAttach.setOnClickListener(null)
                progress.setVisible(false)
                // Integer division gives whole kilobytes: 2047 bytes show "1 kb", anything under
                // 1024 shows "0 kb".
                tvFileSize.text = (file.file.length() / 1024).toString() + " kb"
                tvFileSize.setVisible(true)
                // When offline the click is ignored and the error stays visible; otherwise the
                // error views are hidden before the retry is handed up.
                ivError?.setOnClickListener {
                    if (it.context.isOnline().not()) {
                        return@setOnClickListener
                    }
                    ivError?.setVisible(false)
                    tvError?.setVisible(false)
                    ivStatus?.setVisible(false)
                    onFileErrorClick(item, file)
                }
            }
            is ChatFile.Download -> {

                tvFilename.text = file.fileName
                // A null size yields empty text, which also hides the view; 5000 bytes give "4
                // kb".
                val fileSize = file.size?.let { (it / 1024).toString() + " kb" }.orEmpty()
                tvFileSize.text = fileSize
                tvFileSize.setVisible(fileSize.isNotEmpty())
                val message = item.data
                tvDate.text =
                    item.data.senderName.ifNotNullOrEmpty { "$it, " }.orEmpty() + item.data.timeFormat
                ivError?.setVisible(message.isError)
                tvError?.setVisible(message.isError)
                // The date and status show only when the message has no error and
                // showDataAndAvatar is true.
                val visibilityData = message.isError || item.showDataAndAvatar.not()

                tvDate.setVisible(visibilityData.not())
                ivStatus?.setVisible(visibilityData.not())

                // isLoading is set by downloadOrOpenIfExists, so a rebind during a download keeps
                // the progress bar in place of the icon.
                val isProgress = file.isLoading
                ivAttach.setVisible(isProgress.not())
                progress.setVisible(isProgress)
                // An existing file gets the file icon and opens on click; otherwise the download
                // icon starts a download.
                val icon = when {
                    file.isExists -> R.drawable.ic_chat_file
                    else -> R.drawable.ic_download_icon
                }
                ivAttach.setImageResource(icon)

                ivAttach.setOnClickListener {
                    downloadOrOpenIfExists(file, this@FileMessageDelegate, message, binding, item, it.context)
                }
                ivError?.setOnClickListener {
                    // Retry acts only on a message in error while online; the status icon is shown
                    // again before the new attempt.
                    if (message.isError && it.context.isOnline()) {
                        ivError?.setVisible(false)
                        tvError?.setVisible(false)
                        ivStatus?.setVisible(true)
                        downloadOrOpenIfExists(file, this@FileMessageDelegate, message, binding, item, it.context)
                    }
                }
            }
            else -> {
                //upload a new attach
                val error = item.errorType?.res
                // Both listeners are cleared, so an uploading attach has no click action.
                ivError?.setOnClickListener(null)
                ivAttach.setOnClickListener(null)
                ivError?.setVisible(error != null)
                tvError?.setVisible(error != null)
                // Progress shows only while there is neither an error nor success.
                progress.setVisible(error == null && item.isSuccess.not())
                // INVISIBLE keeps the icon's space in the layout while it is hidden.
                ivAttach.visibility = if (item.isSuccess) View.VISIBLE else View.INVISIBLE
                // With an error, tvDate keeps whatever text it already had.
                if (error == null) {
                    tvDate.text =
                        item.data.senderName.ifNotNullOrEmpty { "$it, " }.orEmpty() + item.data.timeFormat
                }
                val context = tvFilename.context
                // On success the name slot shows the message text, and the size shows progress as
                // "12kb." or a success string when progress is null. Otherwise it shows the
                // progress number, else the error string, else the processing string.
                tvFilename.text = when {
                    item.isSuccess -> {
                        val size = item.progress?.toString()
                        tvFileSize.setVisible(true)
                        tvFileSize.text = size?.let { "${it}kb." } ?: context.getString(R.string.chat_upload_success)
                        item.data.text
                    }
                    else -> {
                        tvFileSize.setVisible(false)
                        item.progress?.toString() ?: context.getString(error ?: R.string.chat_upload_processing)
                    }
                }
            }
        }
    }

    /**
     * Both callers pass a ChatFile.Download and this delegate; the cast below throws for any other
     * file type.
     */
    private fun downloadOrOpenIfExists(
        file: ChatFile,
        delegate: FileMessageDelegate,
        message: ChatMessage,
        binding: FileViewBinding,
        item: ModelFile,
        context: Context
    ) {
        file as ChatFile.Download

        // An existing file opens without any network check; only missing files are checked for
        // connectivity.
        when {
            file.isExists -> delegate.onFileOpenClick(file)
            context.isOnline().not() -> {
                // isError stays on the message, so later binds keep drawing the error views and
                // hiding the date.
                message.isError = true
                binding.ivAttach.setImageResource(R.drawable.ic_download_failed)
                delegate.showNotification(ChatNotification.DownloadFileError)
                binding.ivError?.setVisible(true)
                binding.tvError?.setVisible(true)
            }
            else -> {
                message.isError = false
                // Marks the file as loading so that handle keeps showing progress if the view is
                // rebound.
                file.isLoading = true
                binding.ivAttach.visibility = View.INVISIBLE
                binding.progress.visibility = View.VISIBLE
                binding.ivError?.visibility = View.GONE
                binding.tvError?.visibility = View.GONE
                val uri = Uri.parse(file.url)
                val request = context.createDownloadRequest(uri, file.fileName)
                // The item is stored keyed by its download request in the inherited downloadQueue.
                delegate.downloadQueue[request] = item
            }
        }
    }
}
