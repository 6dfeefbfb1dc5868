/*
 * Declares the chat data source that the presenter layer depends on. One-shot requests return
 * Single, and continuous events arrive as Observable streams. startChat, stopChat and destroyChat
 * control the underlying connection.
 */
package ru.dortavo.screen.chat.data

import io.reactivex.Observable
import io.reactivex.Single
import kotlin.Unit
import ru.dortavo.chatcore.data.ChatFile
import ru.dortavo.chatcore.data.ChatMessage
import ru.dortavo.chatcore.data.FileUploadStatus
import ru.dortavo.chatcore.data.UserTypingStatus

interface IChatRepository {

    /**
     * The draft is nullable here; the shown implementation passes it unchanged to
     * setVisitorTyping.
     */
    fun sendDraft(draft: String?)

    fun loadMessages(): Single<List<ChatMessage>>

    fun startChat()

    fun stopChat()

    fun setChatRead()

    fun sendMessage(message: String): Single<Int>

    fun sendFile(file: ChatFile.Upload)

    fun onNewMessage(): Observable<ChatMessage>

    fun onOperatorTyping(): Observable<UserTypingStatus>

    fun onMessageRemoved(): Observable<ChatMessage>

    fun onAllMessagesRemoved(): Observable<Unit>

    fun onUploadStatusChanged(): Observable<FileUploadStatus>

    fun destroyChat()

}
