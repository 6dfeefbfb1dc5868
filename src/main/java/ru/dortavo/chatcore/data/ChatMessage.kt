/*
 * Holds one chat message with its sender, delivery state, type and optional file, and formats its
 * timestamp once at construction.
 */
package ru.dortavo.chatcore.data

import java.util.concurrent.TimeUnit
import ru.dortavo.chatcore.utils.toDateFormatDMYDots
import ru.dortavo.chatcore.utils.toDateFormatHM

class ChatMessage(
    val id: Int,
    val text: String,
    val senderName: String,
    val tsSeconds: Long,
    val isDelivered: Boolean,
    val isRead: Boolean,
    val type: ChatMessageType,
    var isError: Boolean = false,
    val file: ChatFile? = null,
    val avatarUrl: String? = null
) {

    private val isMine = type == ChatMessageType.VISITOR
    /**
     * Seconds are turned into milliseconds before formatting, so 90 becomes 90000, and both
     * strings stay fixed once built.
     */
    private val dateFormat = TimeUnit.SECONDS.toMillis(tsSeconds).toDateFormatDMYDots()
    val timeFormat = TimeUnit.SECONDS.toMillis(tsSeconds).toDateFormatHM()

    /**
     * Two messages are equal when their ids match, whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean = (other is ChatMessage && id == other.id)
    /**
     * Like equals, only the id counts, so an updated message keeps its hash.
     */
    override fun hashCode(): Int = id

}
