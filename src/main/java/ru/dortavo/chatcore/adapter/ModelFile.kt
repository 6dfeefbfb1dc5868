/*
 * Wraps a ChatMessage as an adapter item whose view type is 15 for visitor files and 16 otherwise.
 * It also holds upload state that FileMessageDelegate reads when the file is neither Upload nor
 * Download.
 */
package ru.dortavo.chatcore.adapter

import ru.dortavo.chatcore.data.ChatMessage
import ru.dortavo.chatcore.data.ChatMessageType
import ru.dortavo.chatcore.data.UploadErrorType
import ru.dortavo.components.views.adapters.CompositeItem

// view type: 15 for a visitor's file, 16 otherwise
class ModelFile(message: ChatMessage) : CompositeItem.Data<ChatMessage>(
    message,
    if (message.type == ChatMessageType.VISITOR_FILE) {
        15
    } else {
        16
    },
), IdMessage, UserInfoDecoration {

    // A non-null errorType makes the delegate show error views and its string.
    var errorType: UploadErrorType? = null
    var progress: Long? = null
    var isSuccess: Boolean = false
    override var showDataAndAvatar: Boolean = true
    override var showBubbleTail: Boolean = true
    override val id: Int
        get() = data.id

    override val isOperator: Boolean
        get() = data.type == ChatMessageType.OPERATOR_FILE

    override fun equals(other: Any?): Boolean {
        // Items with the same message id are equal whatever their upload state.
        return other is ModelFile && data.id == other.data.id
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }
}
