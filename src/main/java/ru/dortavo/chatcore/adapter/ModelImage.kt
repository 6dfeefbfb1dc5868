/*
 * Wraps a chat message with a downloadable file as a list item, exposing the file's thumbnail,
 * link and name plus bubble decoration flags.
 */
package ru.dortavo.chatcore.adapter

import ru.dortavo.chatcore.data.ChatFile
import ru.dortavo.chatcore.data.ChatMessage
import ru.dortavo.chatcore.data.ChatMessageType
import ru.dortavo.components.views.adapters.CompositeItem

/**
 * Visitor files get one item code and every other type another.
 */
class ModelImage(message: ChatMessage) : CompositeItem.Data<ChatMessage>(
    message,
    if (message.type === ChatMessageType.VISITOR_FILE) 17 else 18
), IdMessage, UserInfoDecoration {
    override val id: Int
        get() = data.id

    val thumb: String
        get() = (data.file as? ChatFile.Download)?.thumb!!

    val url: String
        get() = (data.file as? ChatFile.Download)?.url!!

    /**
     * Falls back to a fixed name when the file is missing or not a download.
     */
    val fileName: String
        get() = (data.file as? ChatFile.Download)?.fileName ?: "unnamed.png"

    override val isOperator: Boolean
        get() = (data.type === ChatMessageType.OPERATOR_FILE)

    override var showDataAndAvatar = true
    override var showBubbleTail = true
    override fun equals(other: Any?): Boolean = (other is ModelImage && data.id == other.data.id)
    override fun hashCode(): Int = data.hashCode()
}
