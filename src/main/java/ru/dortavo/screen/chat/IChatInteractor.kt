package ru.dortavo.screen.chat

import io.reactivex.Observable
import io.reactivex.Single
import kotlin.Unit
import ru.dortavo.chatcore.data.ChatFile
import ru.dortavo.chatcore.data.ChatMessage
import ru.dortavo.chatcore.data.FileUploadStatus
import ru.dortavo.chatcore.data.UserTypingStatus

/**
 * Интерактор чата
 */
interface IChatInteractor {

    /**
     * Подписка для получения ошибок загрузки файлов
     */
    fun onUploadStatusChanged(): Observable<FileUploadStatus>

    /**
     * Подписка для получения всех сообщений в чате
     */
    fun loadMessages(): Single<List<ChatMessage>>

    /**
     * Отправляет сообщение в чат
     */
    fun sendMessage(message: String): Single<Int>

    /**
     * Подписка для получения новых сообщений от оператора
     */
    fun onNewMessageReceived(): Observable<ChatMessage>

    /**
     * Подписка для получения события набора текста оператора
     */
    fun onOperatorTyping(): Observable<UserTypingStatus>

    /**
     * Подписка для получения сообщений которые были удалены
     */
    fun onMessageRemoved(): Observable<ChatMessage>

    /**
     * Подписка для получения сообщения об удалении истории чата
     */
    fun onAllMessagesRemoved(): Observable<Unit>

    /**
     * Старт чата (создание подключения)
     */
    fun startChat()

    /**
     * Counterpart of startChat for the connection; destroyChat is the final step.
     */
    fun stopChat()

    fun destroyChat()

    /**
     * Returns nothing; the upload outcome is reported through onUploadStatusChanged.
     */
    fun sendFile(file: ChatFile.Upload)

    /**
     * Takes the text being typed; unlike IChatRepository.sendDraft, the draft here is non-null.
     */
    fun sendDraft(draft: String)
}
