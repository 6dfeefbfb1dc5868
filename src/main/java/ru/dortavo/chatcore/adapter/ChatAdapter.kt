/*
 * Renders a chat transcript in a RecyclerView: operator and own text messages, files, images, info
 * lines and date headers, with the newest item held at index 0. viewBindingFun inflates a layout
 * per view type, and onBind pairs that binding with the matching model type and sends it to a
 * handle method. File and image rows are handed to two delegates, which report clicks back through
 * the adapter's callbacks. The public mutators (addMessageOrUpdate, remove, updateUploadStatus,
 * setDownloadTaskComplete, clear) edit items in place and then issue the matching notify call. The
 * context, callbacks and the attached RecyclerView are all dropped in onDetachedFromRecyclerView.
 */
package ru.dortavo.chatcore.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.util.LinkifyCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.dortavo.chatcore.R
import ru.dortavo.chatcore.setDeliveryStatusColor
import ru.dortavo.chatcore.toDeliveryIcon
import ru.dortavo.chatcore.data.ChatFile
import ru.dortavo.chatcore.data.ChatNotification
import ru.dortavo.chatcore.data.FileUploadStatus
import ru.dortavo.chatcore.databinding.LayoutChatFileMineBinding
import ru.dortavo.chatcore.databinding.LayoutChatFileOperatorBinding
import ru.dortavo.chatcore.databinding.LayoutChatHeaderDateBinding
import ru.dortavo.chatcore.databinding.LayoutChatHeaderOperatorBinding
import ru.dortavo.chatcore.databinding.LayoutChatImageMineBinding
import ru.dortavo.chatcore.databinding.LayoutChatImageOperatorBinding
import ru.dortavo.chatcore.databinding.LayoutChatMessageInfoBinding
import ru.dortavo.chatcore.databinding.LayoutChatMessageMineBinding
import ru.dortavo.chatcore.databinding.LayoutChatMessageOperatorBinding
import ru.dortavo.chatcore.utils.ChatMessageConverter
import ru.dortavo.chatcore.utils.isDaysEquals
import ru.dortavo.components.views.adapters.AbstractCompositeBindingAdapter
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.core.utils.toMilliFromSeconds

/**
 * The callbacks are copied into nullable fields so they can be released on detach; after that,
 * clicks, links and retries silently do nothing.
 */
class ChatAdapter(
    context: Context,
    retry: (ModelMessageMine) -> Unit,
    retryFile: (ModelFile) -> Unit,
    showNotification: (ChatNotification) -> Unit,
    onLinkClick: (String) -> Unit,
    onOpenFile: (ChatFile.Download) -> Unit
) : AbstractCompositeBindingAdapter() {

    /**
     * Read only to pick the locale for date headers; once it is null, header formatting falls back
     * to an empty string through the catch in handleDateHeader.
     */
    private var context: Context? = context
    private var retry: ((ModelMessageMine) -> Unit)? = retry
    private var retryFile: ((ModelFile) -> Unit)? = retryFile
    private var showNotification: ((ChatNotification) -> Unit)? = showNotification
    private var onOpenFile: ((ChatFile.Download) -> Unit)? = onOpenFile
    private var onLinkClick: ((String) -> Unit)? = onLinkClick

    /**
     * Set on attach and cleared on detach, so the image layout listener scrolls only while
     * attached.
     */
    private var rv: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        rv = recyclerView
        // View type 10 is inflated as LayoutChatMessageMineBinding, so a pool size of 0 keeps own
        // text message views from being recycled and reused by the pool.
        recyclerView.recycledViewPool.setMaxRecycledViews(10, 0)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Clearing every reference lets the context and the owner's lambdas be collected even if
        // the adapter object outlives its RecyclerView.
        context = null
        retry = null
        retryFile = null
        showNotification = null
        onOpenFile = null
        onLinkClick = null
        rv = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Each number must match the view type reported for the model items; any other value throws,
     * so a new item kind needs both a type and a branch here.
     */
    override val viewBindingFun: (LayoutInflater, ViewGroup, viewType: Int) -> ViewBinding get() =
        { layoutInflater: LayoutInflater, viewGroup: ViewGroup, viewType: Int ->
            when (viewType) {
                10 -> LayoutChatMessageMineBinding.inflate(
                    layoutInflater, viewGroup, false
                )
                11 -> LayoutChatMessageOperatorBinding.inflate(
                    layoutInflater,
                    viewGroup, false
                )
                12 -> LayoutChatHeaderOperatorBinding.inflate(
                    layoutInflater, viewGroup, false
                )
                13 -> LayoutChatHeaderDateBinding.inflate(
                    layoutInflater, viewGroup, false
                )
                14 -> LayoutChatMessageInfoBinding.inflate(
                    layoutInflater, viewGroup, false
                )
                15 -> LayoutChatFileMineBinding.inflate(
                    layoutInflater, viewGroup, false
                )
                16 -> LayoutChatFileOperatorBinding.inflate(
                    layoutInflater, viewGroup, false
                )
                17 -> LayoutChatImageMineBinding.inflate(
                    layoutInflater, viewGroup, false
                )
                18 -> LayoutChatImageOperatorBinding.inflate(
                    layoutInflater, viewGroup, false
                )
                else -> {
                    throw Exception("unknown viewType: $viewType")
                }
            }
        }

    /**
     * Each branch requires both the binding class and the item class to match; a pairing that fits
     * no branch throws with both simple class names, which points to a view type mapped to the
     * wrong layout.
     */
    override fun onBind(binding: ViewBinding, item: CompositeItem, position: Int) {
        when {
            binding is LayoutChatMessageOperatorBinding && item is ModelMessageOperator -> {
                handleOperatorMessage(binding, item)
            }
            binding is LayoutChatMessageMineBinding && item is ModelMessageMine -> {
                handleMyMessage(binding, item)
            }
            binding is LayoutChatHeaderDateBinding && item is ModelDateHeader -> {
                handleDateHeader(binding, item)
            }
            binding is LayoutChatMessageInfoBinding && item is ModelMessageInfo -> {
                handleInfo(binding, item)
            }
            binding is LayoutChatFileMineBinding && item is ModelFile -> {
                handleMyFile(binding, item)
            }
            binding is LayoutChatFileOperatorBinding && item is ModelFile -> {
                handleOperatorFile(binding, item)
            }
            binding is LayoutChatImageMineBinding && item is ModelImage -> {
                handleMyImage(binding, item)
            }
            binding is LayoutChatImageOperatorBinding && item is ModelImage -> {
                handleOperatorImage(binding, item)
            }
            else -> {
                throw Exception(
                    "binding: ${binding.javaClass.simpleName}, " +
                        "item = ${item.javaClass.simpleName} "
                )
            }
        }
    }

    /**
     * Items are inserted at index 0, so a layout change of an image scrolls back to the newest
     * item while that item is still laid out.
     */
    private val onImageChanged = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        rv?.takeIf { it.findViewHolderForAdapterPosition(0) != null }?.smoothScrollToPosition(0)
    }

    /**
     * The lambdas read the adapter fields at click time rather than capturing the constructor
     * arguments, so they see the nulls written on detach.
     */
    private val fileMessageDelegate = FileMessageDelegate(
        onFileOpenClick = { file ->
            this@ChatAdapter.onOpenFile?.invoke(file)
        },
        onFileErrorClick = { file, _ ->
            this@ChatAdapter.retryFile?.invoke(file)
        },
        showNotification = { notification ->
            this@ChatAdapter.showNotification?.invoke(notification)
        }
    )

    /**
     * Only the open callback is wired for images; image rows here have no retry path.
     */
    private val imageMessageDelegate = FileImageDelegate(
        onFileOpenClick = { file ->
            this@ChatAdapter.onOpenFile?.invoke(file)
        }
    )

    /**
     * Given a download id, the image queue is checked first. An image hit just opens its file;
     * otherwise the id is looked up in the file queue and the matching row is found again by
     * message id, because its position may have shifted since the download started.
     */
    fun setDownloadTaskComplete(id: Long) {
        val modelImage = imageMessageDelegate.getFileFromDownloadQueue(id) as ModelImage?
        if (modelImage != null) {
            imageMessageDelegate.removeTaskFromDownloadQueue(id)
            // The open callback fires only when the image's file is a ChatFile.Download; any other
            // file type just leaves the queue.
            modelImage.data.file
                ?.let { it as? ChatFile.Download }
                ?.let { download ->
                    onOpenFile?.invoke(download)
                }
            return
        }

        // An id found in neither queue is ignored, as is a file whose message is no longer in the
        // list.
        val modelFile = fileMessageDelegate.getFileFromDownloadQueue(id) as ModelFile? ?: return
        val messageId = modelFile.data.id
        val position = items.indexOfFirst { item -> item is ModelFile && item.data.id == messageId }
        if (position == -1) return
        val file = items[position] as? ModelFile ?: return

        // The task leaves the queue only after the row has been found, so an id with no row stays
        // queued.
        fileMessageDelegate.removeTaskFromDownloadQueue(id)

        (file.data.file as? ChatFile.Download)?.let { file ->
            file.isComplete = true
            file.isLoading = false
        }
        // Clearing the error together with the complete flag makes the rebind show the finished
        // state and not a retry state.
        file.data.isError = false

        items[position] = file
        notifyItemChanged(position)
    }

    /**
     * Items are matched by id through isSameMessage; no match means a new message, a match
     * replaces it in place.
     */
    fun addMessageOrUpdate(message: CompositeItem) {
        val index = items.indexOfFirst { isSameMessage(it, message) }
        if (index == -1) {
            addMessage(message)
        } else {
            val old = items[index]
            // The replacement inherits the old item's showDataAndAvatar, so an update does not
            // change which rows show date and avatar.
            val oldDecoration = old as? UserInfoDecoration
            if (oldDecoration != null) {
                val oldShowDataAndAvatar = oldDecoration.showDataAndAvatar
                val decoration = message as? UserInfoDecoration
                decoration?.showDataAndAvatar = oldShowDataAndAvatar
            }
            items[index] = message

            // move date up if this is the first item
            if (index == 0) {
                // For the newest item, the neighbour at index 1 is rechecked and may have its
                // decoration changed, and the new item is forced to show date and avatar.
                if (items.size > 1) {
                    if (checkAndEditLastMessageDateDecoration(
                            oldLastElement = items[index + 1],
                            newElement = message
                        )
                    ) {
                        notifyItemChanged(index + 1)
                    }
                }
                (message as? UserInfoDecoration)?.showDataAndAvatar = true
            }
            notifyItemChanged(index)
        }
    }

    /**
     * True only when the first item is an IdMessage and the second item's id equals it; a second
     * item that is not an IdMessage gives a null id for the comparison.
     */
    private fun isSameMessage(one: CompositeItem, other: CompositeItem): Boolean {
        return one is IdMessage && (other as? IdMessage)?.id == (one as? IdMessage)?.id
    }

    /**
     * After a removal, whatever is now at index 0 becomes the newest row, so if it carries
     * decoration it is made to show date and avatar and rebound.
     */
    fun remove(message: CompositeItem) {
        if (items.isEmpty()) return
        val index = items.indexOfFirst { isSameMessage(it, message) }
        if (index == -1) return
        items.removeAt(index)
        notifyItemRemoved(index)

        (items.firstOrNull() as? UserInfoDecoration)?.let { item ->
            item.showDataAndAvatar = true
            notifyItemChanged(0)
        }
    }

    fun clear() {
        // The size is read before clearing because the range notification needs the old count.
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * Rows are found by message id. An Error status removes the row entirely; Progress stores the
     * byte count and Success sets isSuccess, and both then rebind the row.
     */
    fun updateUploadStatus(status: FileUploadStatus) {
        val id = status.id
        val index = items.indexOfFirst { item ->
            item is ModelFile && item.data.id == id
        }

        if (index == -1) return

        val file = items[index] as? ModelFile ?: return

        // Because errors return here, the Error branch in the when below is never reached.
        if (status is FileUploadStatus.Error) {
            items.removeAt(index)
            notifyItemRemoved(index)
            return
        }

        when (status) {
            is FileUploadStatus.Error -> {
                file.errorType = status.type
            }

            is FileUploadStatus.Progress -> {
                file.progress = status.bytes
            }

            is FileUploadStatus.Success -> {
                file.isSuccess = true
            }
        }

        items[index] = file
        notifyItemChanged(index)
    }

    /**
     * Adds the message to the top of the list, inserting a date header first
     * when the list is empty or the message starts a new day.
     */
    private fun addMessage(itemOfInterest: CompositeItem) {
        // The header's ts is the message's timestamp, or the current time when the item can't be
        // converted to a chat message: 90_500 ms becomes 90 s.
        if (items.size == 0 || isNewDay(itemOfInterest)) {
            val headerTs = ChatMessageConverter.toChatMessage(itemOfInterest)?.tsSeconds
                ?: TimeUnit.MILLISECONDS.toSeconds(Date().time)
            items.addFirst(ModelDateHeader(ts = headerTs))
            notifyItemInserted(0)
        }

        // This runs after any header insert, so when a header was just added, the element checked
        // against the new message is that header.
        if (checkAndEditLastMessageDateDecoration(oldLastElement = items.firstOrNull(), newElement = itemOfInterest)) {
            notifyItemChanged(0)
        }

        // The message is added at 0 after the header, so a new day's header ends up at index 1,
        // just past the message it introduces.
        items.addFirst(itemOfInterest)
        notifyItemInserted(0)
    }

    @SuppressLint("SetTextI18n")
    private fun handleOperatorMessage(binding: LayoutChatMessageOperatorBinding, operator: ModelMessageOperator) {
        val message = operator.data
        val showDateAndIconOperator = operator.showDataAndAvatar

        // One flag controls bubble decor, avatar and the sender/time line together.
        binding.ivBubbleDecor.isVisible = showDateAndIconOperator
        binding.ivOperatorAvatar.isVisible = showDateAndIconOperator
        binding.tvDate.isVisible = showDateAndIconOperator

        binding.tvMessageText.text = message.text
        // Shown as "name, time", for example "Anna, 12:30" when senderName is Anna and timeFormat
        // is 12:30.
        binding.tvDate.text = "${operator.data.senderName}, ${message.timeFormat}"

        // Links are added after the text is set, and the custom movement method sends taps on them
        // to onLinkClick instead of the default handling.
        LinkifyCompat.addLinks(binding.tvMessageText, Linkify.WEB_URLS)
        binding.tvMessageText.movementMethod = ChatLinkMovementMethod { url ->
            onLinkClick?.invoke(url)
        }

        // The avatar is loaded only when visible, with a default placeholder drawable while it
        // loads or when avatarUrl gives no image.
        if (showDateAndIconOperator) {
            val placeholder = R.drawable.ic_chat_operator_avatar_default
            Glide.with(binding.root).load(operator.data.avatarUrl)
                .placeholder(placeholder)
                .into(binding.ivOperatorAvatar)
        }
    }

    private fun handleMyMessage(binding: LayoutChatMessageMineBinding, mine: ModelMessageMine) {
        val message = mine.data
        binding.tvMessageText.text = message.text

        LinkifyCompat.addLinks(binding.tvMessageText, Linkify.WEB_URLS)
        binding.tvMessageText.movementMethod = ChatLinkMovementMethod { url ->
            onLinkClick?.invoke(url)
        }

        // Date and delivery status are hidden for failed messages as well as for rows without
        // decoration; the bubble tail uses its own flag.
        val hide = message.isError || mine.showDataAndAvatar.not()
        binding.tvDate.isVisible = hide.not()
        binding.ivStatus.isVisible = hide.not()
        binding.ivBubbleDecor.isVisible = mine.showBubbleTail

        binding.tvDate.text = message.timeFormat

        binding.ivStatus.setImageResource(
            message.isDelivered.toDeliveryIcon()
        )
        // The status colour flag is true only when the message is both delivered and read.
        binding.ivStatus.setDeliveryStatusColor(message.isDelivered && message.isRead)

        binding.ivError.isVisible = message.isError
        binding.tvError.isVisible = message.isError
        // The listener captures the message from bind time and retries only when that message was
        // in error.
        binding.ivError.setOnClickListener {
            if (message.isError.not()) return@setOnClickListener
            retry?.invoke(mine)
        }
    }

    /**
     * An empty list counts as a new day, and an item that can't be converted to a chat message
     * never does. If the newest item is a date header its ts is compared; otherwise the newest
     * text message is used, and with none the answer is false.
     */
    private fun isNewDay(item: CompositeItem): Boolean {
        val first = items.firstOrNull() ?: return true
        val newMessage = ChatMessageConverter.toChatMessage(item) ?: return false
        if (first is ModelDateHeader) return !isDaysEquals(first.ts, newMessage.tsSeconds)

        val lastMessageSeconds = items
            .firstOrNull { it is ModelMessageMine || it is ModelMessageOperator }
            ?.let(ChatMessageConverter::toChatMessage)
            ?.tsSeconds
            ?: return false

        return !isDaysEquals(
            lastMessageSeconds,
            newMessage.tsSeconds
        )
    }

    /**
     * Operator file rows have an avatar but no error icon, status or error text.
     */
    private fun handleOperatorFile(binding: LayoutChatFileOperatorBinding, file: ModelFile) {
        handleFile(
            FileViewBinding(
                ivAvatar = binding.ivOperatorAvatar,
                ivError = null,
                tvFilename = binding.tvFilename,
                tvFileSize = binding.tvFileSize,
                tvDate = binding.tvDate,
                ivAttach = binding.ivAttach,
                progress = binding.progress,
                bubbleDecoration = binding.ivBubbleDecor
            ),
            file
        )
    }

    /**
     * Own file rows have no avatar but carry the error icon, error text and delivery status.
     */
    private fun handleMyFile(binding: LayoutChatFileMineBinding, file: ModelFile) {
        handleFile(
            FileViewBinding(
                ivAvatar = null,
                ivError = binding.ivError,
                tvFilename = binding.tvFilename,
                tvFileSize = binding.tvFileSize,
                tvDate = binding.tvDate,
                ivAttach = binding.ivAttach,
                progress = binding.progress,
                bubbleDecoration = binding.ivBubbleDecor,
                ivStatus = binding.ivStatus,
                tvError = binding.tvError
            ),
            file
        )
    }

    private fun handleMyImage(binding: LayoutChatImageMineBinding, image: ModelImage) {
        // The shared listener is registered on every bind so an image that changes size, for
        // instance once it loads, can scroll the list back to index 0.
        binding.ivAttachment.addOnLayoutChangeListener(onImageChanged)
        imageMessageDelegate.handle(
            ImageViewBinding(
                ivAvatar = null,
                ivPreview = binding.ivAttachment,
                ivStatus = binding.ivStatus,
                tvDate = binding.tvDate,
                container = binding.ccContainer,
                progress = binding.progress,
                ivNoImage = binding.ivNoPhoto
            ),
            image
        )
    }

    private fun handleOperatorImage(binding: LayoutChatImageOperatorBinding, image: ModelImage) {
        binding.ivAttachment.addOnLayoutChangeListener(onImageChanged)
        imageMessageDelegate.handle(
            ImageViewBinding(
                ivAvatar = binding.ivOperatorAvatar,
                ivPreview = binding.ivAttachment,
                ivStatus = null,
                tvDate = binding.tvDate,
                container = binding.ccContainer,
                progress = binding.progress,
                ivNoImage = binding.ivNoPhoto
            ),
            image
        )
    }

    @SuppressLint("SetTextI18n")
    private fun handleFile(
        binding: FileViewBinding,
        file: ModelFile
    ) {
        fileMessageDelegate.handle(binding, file)
    }

    /**
     * The year is shown only when the header's year differs from the current year: a header from
     * the current year reads like "05 March", one from an earlier year like "05 March 2021".
     */
    private fun handleDateHeader(binding: LayoutChatHeaderDateBinding, header: ModelDateHeader) {
        val calendarTs = Calendar.getInstance()
        calendarTs.timeInMillis = header.ts.toMilliFromSeconds()

        val calendarNow = Calendar.getInstance()
        val yearTs = calendarTs[Calendar.YEAR]
        val yearNow = calendarNow[Calendar.YEAR]

        val mask =
            if (yearTs == yearNow) "dd MMMM" else "dd MMMM yyyy"

        val resources = context?.resources
        // From API level N the first locale of the configuration's list is used; earlier levels
        // read the single locale field.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources?.configuration?.locales?.get(0)
        } else {
            resources?.configuration?.locale
        }

        // Any exception from building or using the formatter leaves the header text empty rather
        // than failing the bind.
        binding.tvChatDate.text = try {
            SimpleDateFormat(mask, locale).format(calendarTs.time)
        } catch (ignored: Exception) {
            ""
        }
    }

    private fun handleInfo(binding: LayoutChatMessageInfoBinding, info: ModelMessageInfo) {
        binding.tvInfo.text = info.text
    }

    /**
     * Updates the decoration of the previous last item when both items carry
     * user info decoration.
     *
     * [oldLastElement] old item
     * [newElement] new item
     * @return true if the decoration of the old item was updated
     */
    private fun checkAndEditLastMessageDateDecoration(oldLastElement: CompositeItem?, newElement: CompositeItem): Boolean {
        // Both items must carry the decoration and the new one must convert to a chat message;
        // otherwise the answer is false and nothing changes.
        return if (oldLastElement is UserInfoDecoration && newElement is UserInfoDecoration) {
            val message = ChatMessageConverter.toChatMessage(newElement) ?: return false

            ChatMessageConverter.isLastMessageDecorationUpdated(
                lastMessage = oldLastElement,
                new = message
            )
        } else {
            false
        }
    }
}
