/*
 * Adapts a Webim SDK session to the chat repository contract. startChat builds and resumes a
 * session, then attaches listeners whose callbacks convert SDK messages to ChatMessage and push
 * them into PublishSubjects. The on… methods expose those subjects. loadMessages reads history
 * through the message tracker that startChat creates, so startChat has to run first. Outgoing text
 * goes through sendMessage, and the outcome of each sendFile call is reported through the upload
 * status stream.
 */
package ru.dortavo.screen.chat.data

import android.accounts.NetworkErrorException
import android.webkit.MimeTypeMap
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.Unit
import kotlin.random.Random
import ru.dortavo.chatcore.data.ChatFile
import ru.dortavo.chatcore.data.ChatMessage
import ru.dortavo.chatcore.data.ChatMessageType
import ru.dortavo.chatcore.data.FileUploadStatus
import ru.dortavo.chatcore.data.UploadErrorType
import ru.dortavo.chatcore.data.UserTypingStatus
import ru.dortavo.components.network.info.NetworkInfoProvider
import ru.webim.android.sdk.FatalErrorHandler
import ru.webim.android.sdk.FatalErrorHandler.FatalErrorType
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageListener
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.MessageStream.SendFileCallback.SendFileError
import ru.webim.android.sdk.MessageTracker
import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimError
import ru.webim.android.sdk.WebimSession
import timber.log.Timber

class WebimChatRepository(
    private val builder: Webim.SessionBuilder,
    private val networkInfoProvider: NetworkInfoProvider
) : IChatRepository, FatalErrorHandler {

    /**
     * Assigned only in startChat; any other method that touches it before then throws, because it
     * is lateinit.
     */
    private lateinit var session: WebimSession
    /**
     * PublishSubjects do not replay, so a subscriber receives only the events emitted after it
     * subscribes.
     */
    private val messagePublisher = PublishSubject.create<ChatMessage>()
    private val operatorTypesPublisher = PublishSubject.create<UserTypingStatus>()
    private val uploadStatusPublished = PublishSubject.create<FileUploadStatus>()
    private val operatorExist = PublishSubject.create<Boolean>()
    private val removeAllMessages = PublishSubject.create<Unit>()
    private val removeMessage = PublishSubject.create<ChatMessage>()
    /**
     * Stays null until startChat runs initListeners, and is replaced on each later startChat.
     */
    private var messageTracker: MessageTracker? = null

    override fun onUploadStatusChanged(): Observable<FileUploadStatus> = uploadStatusPublished

    override fun loadMessages(): Single<List<ChatMessage>> {
        return Single.create<List<ChatMessage>> { emitter ->
            try {
                // The tracker returns at most 100 of the latest messages through a callback, so
                // the Single succeeds from inside that callback.
                messageTracker?.getLastMessages(100) { messages ->
                    if (messages.isNullOrEmpty()) {
                        emitter.onSuccess(emptyList())
                    } else {
                        // Keeps the first message for each client side id, preserving the original order
                        val distinctMessages = mutableListOf<Message>()
                        val distinctMessagesSet = hashSetOf<String>()
                        messages.forEach {
                            // add returns false for an id that is already present, so client side
                            // ids [a, b, a] yield messages [a, b].
                            if (distinctMessagesSet.add(it.clientSideId)) {
                                distinctMessages.add(it)
                            }
                        }
                        // Messages whose type toLocalType does not support are dropped, so the
                        // result can be shorter than the deduplicated list.
                        val chatMessages = distinctMessages.mapNotNull { toLocalMessage(it) }
                        emitter.onSuccess(chatMessages)
                    }
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    override fun sendMessage(message: String): Single<Int> {
        return if (networkInfoProvider.isNetworkConnected) {
            // Single.just evaluates its argument at once, so the message is sent when this method
            // is called, not on subscription. The Int result is the hashCode of the returned
            // message id.
            Single.just(session.stream.sendMessage(message).hashCode()).timeout(15, TimeUnit.SECONDS)
        } else {
            // When offline, a local visitor message with a random id and isError = true is emitted
            // on onNewMessage before the error is returned. Its time is converted from
            // milliseconds to whole seconds, for example 5,999 ms becomes 5 s.
            val errorMessage = ChatMessage(
                Random.nextInt(),
                message,
                "",
                TimeUnit.MILLISECONDS.toSeconds(Date().time),
                isDelivered = false,
                isRead = false,
                type = ChatMessageType.VISITOR,
                isError = true
            )
            messagePublisher.onNext(errorMessage)
            Single.error(NetworkErrorException())
        }
    }

    override fun onNewMessage(): Observable<ChatMessage> = messagePublisher

    override fun onOperatorTyping(): Observable<UserTypingStatus> = operatorTypesPublisher

    override fun onMessageRemoved(): Observable<ChatMessage> = removeMessage

    override fun onAllMessagesRemoved(): Observable<Unit> = removeAllMessages

    /**
     * Each call builds a new session and replaces the tracker and listeners; an earlier session is
     * destroyed first. Listeners are attached only after the stream has started.
     */
    override fun startChat() {
        // The previous session is destroyed before it is replaced, so repeated startChat calls
        // never leave two sessions alive.
        if (::session.isInitialized) {
            session.destroy()
        }
        session = builder.build()
        // The session is resumed before the chat is started on its stream.
        session.resume()
        session.stream.startChat()
        session.stream.setChatRead()
        initListeners()
    }

    override fun stopChat() {
        session.pause()
    }

    override fun destroyChat() {
        session.destroy()
    }

    override fun setChatRead() {
        session.stream.setChatRead()
    }

    private fun initListeners() {
        session.stream.setCurrentOperatorChangeListener { oldOperator, newOperator ->
            operatorExist.onNext(newOperator?.id != null)
            Timber.d("CurrentOperatorChangeListener:  operator:  $newOperator")

        }
        session.stream.setOperatorTypingListener {
            operatorTypesPublisher.onNext(
                UserTypingStatus(
                    name = session.stream.currentOperator?.name ?: "",
                    isTyping = it
                )
            )
        }
        // The same messageListener object is registered with every new tracker.
        messageTracker = session.stream.newMessageTracker(messageListener)
    }

    override fun sendFile(chatFile: ChatFile.Upload) {
        session.stream.sendFile(
            chatFile.file, chatFile.fileName, chatFile.mime,
            object : MessageStream.SendFileCallback {
                override fun onSuccess(messageId: Message.Id) {
                    // The local file is deleted only after a successful upload; after a failure it
                    // stays on disk.
                    chatFile.file.delete()
                    uploadStatusPublished.onNext(FileUploadStatus.Success(messageId.hashCode()))
                }

                override fun onFailure(messageId: Message.Id, error: WebimError<MessageStream.SendFileCallback.SendFileError>) {
                    // Both size errors become FILE_SIZE, type and name errors become UNKNOWN_TYPE,
                    // and every other error becomes UNKNOWN.
                    val uploadErrorType: UploadErrorType = when (error.errorType) {
                        SendFileError.FILE_SIZE_EXCEEDED, SendFileError.FILE_SIZE_TOO_SMALL ->
                            UploadErrorType.FILE_SIZE
                        SendFileError.FILE_TYPE_NOT_ALLOWED, SendFileError.FILE_NAME_INCORRECT ->
                            UploadErrorType.UNKNOWN_TYPE
                        else -> UploadErrorType.UNKNOWN
                    }
                    Timber.e("error ${error.errorString}")
                    uploadStatusPublished.onNext(FileUploadStatus.Error(messageId.hashCode(), uploadErrorType))
                }
            }
        )
    }

    override fun sendDraft(draft: String?) {
        try {
            // Errors are logged and not rethrown, including the one thrown when this is called
            // before startChat.
            session.stream.setVisitorTyping(draft)
        } catch (e: Exception) {
            Timber.e(e, "sendDraft error")
        }
    }

    /**
     * Fatal session errors are only logged; they reach none of the streams.
     */
    override fun onError(error: WebimError<FatalErrorType>) {
        when (error.errorType) {
            FatalErrorType.ACCOUNT_BLOCKED -> Timber.d("ACCOUNT_BLOCKED")
            FatalErrorType.VISITOR_BANNED -> Timber.d("VISITOR_BANNED")
            else -> Timber.d("UNKNOWN ERROR")
        }
    }

    /**
     * Added and changed messages both go to messagePublisher, so a changed message arrives again
     * with the same id as its earlier version.
     */
    private val messageListener = object : MessageListener {

        override fun messageAdded(msgBefore: Message?, msg: Message) {
            Timber.d("messageAdded ${msg.text}, type ${msg.type}")
            toLocalMessage(msg)?.also(messagePublisher::onNext)
        }
        override fun messageRemoved(msg: Message) {
            Timber.d("messageRemoved ${msg.text}")
            toLocalMessage(msg)?.also(removeMessage::onNext)
        }

        override fun messageChanged(msgBefore: Message, msgAfter: Message) {
            toLocalMessage(msgAfter)?.also { messagePublisher.onNext(it) }
        }
    }

    /**
     * OPERATOR_BUSY and CONTACT_REQUEST both become INFO, and visitor stickers become plain
     * VISITOR messages. Any other type yields null, which removes the message from every stream
     * and list.
     */
    private fun toLocalType(type: Message.Type): ChatMessageType? = when (type) {
        Message.Type.VISITOR -> ChatMessageType.VISITOR
        Message.Type.INFO -> ChatMessageType.INFO
        Message.Type.OPERATOR_BUSY -> ChatMessageType.INFO
        Message.Type.CONTACT_REQUEST -> ChatMessageType.INFO
        Message.Type.OPERATOR -> ChatMessageType.OPERATOR
        Message.Type.FILE_FROM_OPERATOR -> ChatMessageType.OPERATOR_FILE
        Message.Type.FILE_FROM_VISITOR -> ChatMessageType.VISITOR_FILE
        Message.Type.STICKER_VISITOR -> ChatMessageType.VISITOR
        else -> {
            Timber.e("unsupported message type $type")
            null
        }
    }

    private fun toLocalMessage(message: Message): ChatMessage? {
        val type = toLocalType(message.type) ?: return null

        // Only operator messages and operator files keep a sender name; all other types get an
        // empty string.
        val senderName = if (type in listOf(ChatMessageType.OPERATOR_FILE, ChatMessageType.OPERATOR)) {
            message.senderName
        } else {
            ""
        }
        val chatFile = when {
            type != ChatMessageType.VISITOR_FILE && type != ChatMessageType.OPERATOR_FILE -> null
            else -> {
                val fileInfo = message.attachment?.fileInfo
                if (fileInfo != null) {
                    // The extension is the last non-empty dot-separated segment of the name. For
                    // example, "report.pdf" gives "pdf" and "archive." gives "archive". An
                    // extension with no known MIME type gives "".
                    val mimeType = fileInfo.fileName
                        .split(".")
                        .lastOrNull { it.isNotEmpty() }
                        ?.let(MimeTypeMap.getSingleton()::getMimeTypeFromExtension)
                        ?: ""

                    // Only image MIME types get a preview: the thumbnail URL if present, otherwise
                    // the full file URL.
                    val preview = if (mimeType.startsWith("image")) {
                        message.attachment?.fileInfo?.imageInfo?.thumbUrl ?: fileInfo.url
                    } else {
                        null
                    }
                    // Without a URL no ChatFile is built, but the message itself is still returned
                    // with file = null.
                    fileInfo.url?.let {
                        ChatFile.Download(
                            fileName = message.attachment?.fileInfo?.fileName ?: "unknown attachment",
                            mime = mimeType,
                            url = it,
                            thumb = preview,
                            size = fileInfo.size
                        )
                    }
                } else {
                    null
                }
            }
        }

        Timber.d("message ${message.clientSideId.hashCode()}: ${message.sendStatus.name}")

        // The id is the hashCode of the client side id, the same key that loadMessages uses to
        // drop duplicates.
        return ChatMessage(
            id = message.clientSideId.hashCode(),
            text = message.text,
            tsSeconds = TimeUnit.MILLISECONDS.toSeconds(message.time),
            isDelivered = message.sendStatus == Message.SendStatus.SENT || message.isSavedInHistory,
            isRead = message.isReadByOperator,
            type = type,
            file = chatFile,
            avatarUrl = message.senderAvatarUrl,
            senderName = senderName
        )
    }

    companion object
}
