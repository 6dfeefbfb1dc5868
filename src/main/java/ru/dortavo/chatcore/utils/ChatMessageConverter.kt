/*
 * Maps ChatMessage data to the adapter's CompositeItem models and back. convertMessages builds the
 * full list in order: it inserts a ModelDateHeader at each change of calendar day, and before
 * adding a message it adjusts the previous item's decoration through
 * isLastMessageDecorationUpdated. convertMessage maps a single message with the same type rules
 * but adds no headers or decoration. toChatMessage recovers the underlying message for the item
 * types that carry one.
 */
package ru.dortavo.chatcore.utils

import ru.dortavo.chatcore.adapter.ModelDateHeader
import ru.dortavo.chatcore.adapter.ModelFile
import ru.dortavo.chatcore.adapter.ModelImage
import ru.dortavo.chatcore.adapter.ModelMessageInfo
import ru.dortavo.chatcore.adapter.ModelMessageMine
import ru.dortavo.chatcore.adapter.ModelMessageOperator
import ru.dortavo.chatcore.adapter.UserInfoDecoration
import ru.dortavo.chatcore.data.ChatFile
import ru.dortavo.chatcore.data.ChatMessage
import ru.dortavo.chatcore.data.ChatMessageType
import ru.dortavo.components.views.adapters.CompositeItem

internal object ChatMessageConverter {

    /**
     * These sender groups decide whether a new message continues on the same side of the
     * conversation as the previous item.
     */
    private val operatorMessages = arrayOf(ChatMessageType.OPERATOR, ChatMessageType.OPERATOR_FILE)
    private val visitorMessages = arrayOf(ChatMessageType.VISITOR, ChatMessageType.VISITOR_FILE)

    fun convertMessages(messages: List<ChatMessage>): List<CompositeItem> {
        val resultMessages = mutableListOf<CompositeItem>()
        var isHeaderAdded = false

        // Example: messages on day A, A, then B yield header A, message, message, header B,
        // message. The first message always gets a header, because isDaysEquals returns false
        // while there is no header yet.
        messages.forEach { message ->
            //нет заголовка с датой для текущего сообщения, добавляем в список
            val headerDate =
                resultMessages.findLast { it is ModelDateHeader } as? ModelDateHeader?
            if (!isDaysEquals(headerDate?.ts, message.tsSeconds)) {
                isHeaderAdded = false
            }
            if (!isHeaderAdded) {
                resultMessages.add(ModelDateHeader(message.tsSeconds))
                isHeaderAdded = true
            }

            // Info messages skip the decoration step below and are added as they are.
            if (message.type == ChatMessageType.INFO) {
                resultMessages.add(ModelMessageInfo(message))
                return@forEach
            }

            //обновляем время и хвостик у последнего сообщения, если пришло новое сообщение
            isLastMessageDecorationUpdated(resultMessages.lastOrNull(), message)

            when (message.type) {
                ChatMessageType.VISITOR -> {
                    resultMessages.add(ModelMessageMine(message))
                }
                ChatMessageType.OPERATOR, ChatMessageType.INFO -> {
                    resultMessages.add(ModelMessageOperator(message))
                }
                ChatMessageType.VISITOR_FILE, ChatMessageType.OPERATOR_FILE -> {
                    // A file message is shown as an image only when it is a download with a
                    // non-empty thumbnail and an image MIME type. Uploads and every other file
                    // become ModelFile.
                    val fileDownload = message.file as? ChatFile.Download
                    if (fileDownload != null && fileDownload.thumb.isNullOrEmpty() == false &&
                        fileDownload.mime.startsWith("image")
                    ) {
                        resultMessages.add(ModelImage(message))
                    } else {
                        resultMessages.add(ModelFile(message))
                    }
                }
            }
        }

        return resultMessages
    }

    //конвертация из ChatMessage в CompositeItem
    fun convertMessage(message: ChatMessage): CompositeItem {
        return when (message.type) {
            ChatMessageType.VISITOR -> ModelMessageMine(message)
            ChatMessageType.OPERATOR -> ModelMessageOperator(message)
            ChatMessageType.VISITOR_FILE, ChatMessageType.OPERATOR_FILE -> when {
                (message.file as? ChatFile.Download)?.let {
                    it.thumb.isNullOrEmpty() == false && it.mime.startsWith("image")
                } == true -> ModelImage(message)
                else -> ModelFile(message)
            }
            ChatMessageType.INFO -> ModelMessageInfo(message)
        }
    }

    //конвертация из CompositeItem в ChatMessage
    fun toChatMessage(item: CompositeItem): ChatMessage? {
        // ModelMessageInfo, date headers and any other item fall to the else branch and give null.
        return when (item) {
            is ModelMessageMine -> item.data
            is ModelMessageOperator -> item.data
            is ModelFile -> item.data
            is ModelImage -> item.data
            else -> null
        }
    }

    /**
     * Returns true and rewrites the previous item's flags only when that item is a
     * UserInfoDecoration, its message has the same timeFormat as the new one, and both come from
     * the same side (operator or visitor). If the new message is an error, the previous item keeps
     * its date and avatar and loses its tail. Otherwise its date and avatar are hidden and its
     * tail is shown.
     */
    fun isLastMessageDecorationUpdated(lastMessage: CompositeItem?, new: ChatMessage): Boolean {
        if (lastMessage !is UserInfoDecoration) return false
        val lastMessageConverted = toChatMessage(lastMessage)
        if (lastMessageConverted?.timeFormat == new.timeFormat) {
            when {
                needDecorateOperator(lastMessage, new) || needDecorateMine(lastMessage, new) -> {
                    lastMessage.showDataAndAvatar = new.isError
                    lastMessage.showBubbleTail = !new.isError
                    return true
                }
            }
        }
        return false
    }

    private fun needDecorateOperator(lastMessage: UserInfoDecoration, new: ChatMessage) =
        lastMessage.isOperator && new.type in operatorMessages

    private fun needDecorateMine(lastMessage: UserInfoDecoration, new: ChatMessage) =
        !lastMessage.isOperator && new.type in visitorMessages
}
