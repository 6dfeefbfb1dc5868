/*
 * Defines the contract between the chat screen and its presenter. The methods returning Observable
 * carry user actions outward, such as back, refresh, typing, sending, file picking and retries.
 * The remaining methods let the caller drive what is shown: the message list, file upload status,
 * the file picker, the operator-typing notice and which screen state is visible.
 */
package ru.dortavo.screen.chat

import io.reactivex.Observable
import ru.dortavo.chatcore.adapter.ModelMessageMine
import ru.dortavo.chatcore.data.ChatFile
import ru.dortavo.chatcore.data.FileUploadStatus
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.components.views.adapters.CompositeItem

interface ChatView : MvpView {

    fun onBack(): Observable<Unit>

    fun onRefresh(): Observable<Unit>

    fun onKeyboardOpened(): Observable<Boolean>

    fun onSendFileTap(): Observable<Unit>

    fun onFileSelected(): Observable<ChatFile.Upload>

    fun onNewMessage(): Observable<String>

    fun onUserTyping(): Observable<String>

    fun onRetry(): Observable<ModelMessageMine>

    fun onRetryFileUpload(): Observable<ChatFile.Upload>

    fun updateUploadStatus(updatedFileStatus: FileUploadStatus)

    fun setMessages(messages: List<CompositeItem>)

    fun addMessage(message: CompositeItem)

    fun removeMessage(message: CompositeItem)

    fun removeAllMessages()

    fun openFilePickerDialog()

    /**
     * All three flags default to false, so any flag left out is turned off; for example,
     * setViewsVisibility(showContent = true) shows only the content.
     */
    fun setViewsVisibility(
        showSkeletonLoading: Boolean = false,
        showContent: Boolean = false,
        showError: Boolean = false
    )

    fun showOperatorTypesNotification(name: String, isTyping: Boolean)
}
