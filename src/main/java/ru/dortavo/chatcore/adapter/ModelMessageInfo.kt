/*
 * Wraps an informational message as a text item that still reports the message's id.
 */
package ru.dortavo.chatcore.adapter

import ru.dortavo.chatcore.data.ChatMessage
import ru.dortavo.components.views.adapters.CompositeItem

class ModelMessageInfo(private val message: ChatMessage) :
    CompositeItem.TextString(message.text, 14), IdMessage {
    override val id: Int
        get() = message.id
}
