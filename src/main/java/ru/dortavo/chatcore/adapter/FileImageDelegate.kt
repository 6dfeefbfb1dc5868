/*
 * Binds an image message to its views. It shows or hides the date, status and avatar together,
 * loads the thumbnail through Glide and sizes the preview from the loaded bitmap. It also wires a
 * tap that either opens an already downloaded file or starts a download. A started download's
 * request id is stored in the inherited queue with the item, so a later lookup by that id can find
 * the message. The Glide listener switches between the preview and a fallback container holding
 * the no-image icon.
 */
package ru.dortavo.chatcore.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.math.roundToInt
import ru.dortavo.chatcore.R
import ru.dortavo.chatcore.createDownloadRequest
import ru.dortavo.chatcore.data.ChatFile
import ru.dortavo.chatcore.setDeliveryStatusColor
import ru.dortavo.chatcore.toDeliveryIcon
import ru.dortavo.core.utils.ifNotNullOrEmpty

internal class FileImageDelegate(
    private val onFileOpenClick: (ChatFile.Download) -> Unit
) : ADownloadQueue<ModelImage>() {

    @SuppressLint("SetTextI18n")
    fun handle(binding: ImageViewBinding, item: ModelImage): AppCompatImageView {
        val showDataAndAvatar = item.showDataAndAvatar

        binding.tvDate.visibility = if (showDataAndAvatar) View.VISIBLE else View.GONE
        binding.ivStatus?.visibility = if (showDataAndAvatar) View.VISIBLE else View.GONE
        binding.ivAvatar?.visibility = if (showDataAndAvatar) View.VISIBLE else View.GONE
        if (showDataAndAvatar) {
            binding.ivAvatar?.let {
                Glide.with(it.context ?: return@let).load(item.data.avatarUrl)
                    .placeholder(R.drawable.ic_chat_operator_avatar_default)
                    .into(binding.ivAvatar)
            }
        }
        val isDelivered = item.data.isDelivered
        binding.ivStatus?.setImageResource(isDelivered.toDeliveryIcon())
        binding.ivStatus?.setDeliveryStatusColor(isDelivered && item.data.isRead)

        binding.ivPreview.visibility = View.VISIBLE
        // A non-empty sender name gets a trailing comma and space, so name "Operator" and time
        // "12:30" give "Operator, 12:30"; a null or empty name leaves only the time.
        binding.tvDate.text = "${item.data.senderName.ifNotNullOrEmpty { "$it, " }.orEmpty()}${item.data.timeFormat}"
        // Reset before loading because onResourceReady turns it on, and a binding reused for
        // another item would otherwise keep that setting.
        binding.ivPreview.adjustViewBounds = false
        binding.container.visibility = View.VISIBLE
        binding.ivPreview.let {
            Glide.with(it.context)
                .asBitmap()
                .load(item.thumb)
                .placeholder(R.drawable.ic_no_picture)
                .addListener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        Log.e("GlideDebug", "error", e)
                        // On failure the fallback container takes the vertical preview width and
                        // 1.4 times that as its height, so 200px wide gives 280px high. Returning
                        // false lets Glide pass the failure on to the target as usual.
                        val width =
                            it.resources.getDimension(R.dimen.chat_message_preview_width_vertical)
                                .roundToInt()
                        binding.container.layoutParams.width = width
                        binding.container.layoutParams.height = (width * 1.4).toInt()
                        binding.ivPreview.visibility = View.GONE
                        binding.progress.visibility = View.GONE
                        binding.ivNoImage.visibility = View.VISIBLE
                        binding.container.visibility = View.VISIBLE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Landscape bitmaps, where width exceeds height, use the horizontal width.
                        // Square, portrait or null results use the vertical width. Height wraps,
                        // and adjustViewBounds keeps the aspect ratio.
                        val res = if ((resource?.width ?: 0) > (resource?.height ?: 0)) {
                            R.dimen.chat_message_preview_width_horizontal
                        } else {
                            R.dimen.chat_message_preview_width_vertical
                        }
                        binding.ivPreview.layoutParams.width =
                            it.resources.getDimension(res).roundToInt()
                        binding.ivPreview.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        binding.ivPreview.background = null
                        binding.ivPreview.adjustViewBounds = true
                        binding.ivPreview.visibility = View.VISIBLE
                        binding.ivNoImage.visibility = View.GONE
                        // Hiding the container on success undoes the VISIBLE state set before the
                        // load started.
                        binding.container.visibility = View.GONE
                        Log.d("GlideDebug", "success")
                        return false // setImageResource Glide
                    }
                })
                .into(it)

        }
        // A tap opens the file only when it is a Download that exists. Otherwise the tap starts a
        // download from item.url and records the returned id with this item, so every such tap
        // starts a new request.
        val fileDownload = item.data.file as? ChatFile.Download
        binding.ivPreview.setOnClickListener {
            if (fileDownload != null && fileDownload.isExists) {
                onFileOpenClick(fileDownload)
            } else {
                val id = it.context.createDownloadRequest(Uri.parse(item.url), item.fileName)
                downloadQueue[id] = item
            }
        }
        // Returns the preview image view, not the binding's root.
        return binding.ivPreview
    }
}
