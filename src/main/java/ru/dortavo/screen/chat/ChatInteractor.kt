/*
 * Wraps the chat repository so that loads, sends and event streams subscribe on the injected
 * scheduler, and marks the chat read as messages arrive. Lifecycle calls, draft saves and file
 * sends pass straight to the repository.
 */
package ru.dortavo.screen.chat

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.dortavo.chatcore.data.ChatFile
import ru.dortavo.chatcore.data.ChatMessage
import ru.dortavo.chatcore.data.FileUploadStatus
import ru.dortavo.chatcore.data.UserTypingStatus
import ru.dortavo.screen.chat.data.IChatRepository

class ChatInteractor(
    private val repo: IChatRepository,
    private val scheduler: Scheduler
) : IChatInteractor {

    override fun startChat() {
        repo.startChat()
    }

    override fun stopChat() {
        repo.stopChat()
    }

    override fun destroyChat() {
        repo.destroyChat()
    }

    /**
     * Marks the chat read only after a successful load, so a failed load leaves read state
     * unchanged.
     */
    override fun loadMessages(): Single<List<ChatMessage>> =
        repo.loadMessages()
            .subscribeOn(scheduler)
            .doOnSuccess { repo.setChatRead() }

    /**
     * A successful send clears the draft by passing null, and a failed send keeps it.
     */
    override fun sendMessage(text: String): Single<Int> = repo.sendMessage(text)
        .subscribeOn(scheduler)
        .doOnSuccess { repo.sendDraft(null) }

    /**
     * Marks the chat read again for each emitted message while subscribed.
     */
    override fun onNewMessageReceived(): Observable<ChatMessage> =
        repo.onNewMessage()
            .subscribeOn(scheduler)
            .doOnNext { repo.setChatRead() }

    override fun onMessageRemoved(): Observable<ChatMessage> =
        repo.onMessageRemoved()
            .subscribeOn(scheduler)

    override fun onAllMessagesRemoved(): Observable<Unit> =
        repo.onAllMessagesRemoved()
            .subscribeOn(scheduler)

    override fun sendDraft(text: String) {
        repo.sendDraft(text)
    }

    override fun onOperatorTyping(): Observable<UserTypingStatus> =
        repo.onOperatorTyping()
            .subscribeOn(scheduler)

    override fun sendFile(chatFile: ChatFile.Upload) {
        repo.sendFile(chatFile)
    }

    /**
     * Applies no subscribeOn, so this stream keeps whatever thread the repository emits on.
     */
    override fun onUploadStatusChanged(): Observable<FileUploadStatus> =
        repo.onUploadStatusChanged()
}
