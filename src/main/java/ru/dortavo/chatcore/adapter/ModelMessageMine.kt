/*
 * Wraps a message the visitor sent as a list item that always reports itself as not from an
 * operator.
 */
package ru.dortavo.chatcore.adapter

import ru.dortavo.chatcore.data.ChatMessage
import ru.dortavo.components.views.adapters.CompositeItem

class ModelMessageMine(message: ChatMessage) :
    CompositeItem.Data<ChatMessage>(message, 10), IdMessage, UserInfoDecoration {
    override val id: Int
        get() = data.id
    override val isOperator: Boolean = false
    /**
     * Both decorations start on.
     */
    override var showDataAndAvatar = true
    override var showBubbleTail = true
    /**
     * Equality uses only the message id, so a newer copy of the same message counts as equal.
     */
    override fun equals(other: Any?): Boolean = (other is ModelMessageMine && data.id == other.data.id)
    override fun hashCode(): Int = data.hashCode()
}
