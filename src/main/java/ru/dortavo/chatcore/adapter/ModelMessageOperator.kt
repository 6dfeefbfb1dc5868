/*
 * Wraps an operator's text message as a list item flagged as from an operator, with both
 * decorations on at first.
 */
package ru.dortavo.chatcore.adapter

import ru.dortavo.chatcore.data.ChatMessage
import ru.dortavo.components.views.adapters.CompositeItem

class ModelMessageOperator(message: ChatMessage) :
    CompositeItem.Data<ChatMessage>(message, 11), IdMessage, UserInfoDecoration {
    override val id: Int
        get() = data.id
    override val isOperator: Boolean = true
    override var showDataAndAvatar = true
    override var showBubbleTail = true
}
