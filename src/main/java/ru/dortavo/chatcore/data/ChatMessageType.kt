/*
 * Kinds of message by sender, with file variants and an info kind.
 */
package ru.dortavo.chatcore.data

enum class ChatMessageType {
    VISITOR, VISITOR_FILE, OPERATOR, OPERATOR_FILE, INFO
}
