/*
 * Drives a chat screen. On attach it hides the menu, starts the chat and loads the history, then
 * connects each view event stream to interactor calls and each interactor event stream back to
 * view updates. Subscriptions made from view events go into viewDisposables, and those fed by the
 * interactor go into dataDisposables. Detach shows the menu again and stops the chat, while
 * destroy ends it.
 */
package ru.dortavo.screen.chat

import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit
import ru.dortavo.chatcore.data.ChatFile
import ru.dortavo.chatcore.utils.ChatMessageConverter
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.ui.navigation.menu.Menu
import timber.log.Timber

class ChatPresenter(
        private val interactor: IChatInteractor,
        private val router: MTSRouter,
        private val menu: Menu,
        private val authUserStateUseCase: IAuthUserStateUseCase
                       ) : BasePresenter<ChatView>(), IChatPresenter {

    override fun attachView(view: ChatView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()

        menu.visible = false

        // startWith(Unit) starts the chat and loads messages as soon as the view attaches, without
        // waiting for a refresh. Each later refresh restarts the chat and reloads the history.
        view.onRefresh()
                .startWith(Unit)
                .subscribe {
                    interactor.startChat()
                    loadMessages()
                }
                .also { viewDisposables += it }

        view.onBack()
                .subscribe { exit(router) }
                .also { viewDisposables += it }
        // A retry resends only the text of the failed message, through the same path as a new
        // message.
        view.onRetry()
                .subscribe { sendMessage(it.data.text) }
                .also { viewDisposables += it }
        view.onUserTyping()
                .subscribeView { sendDraft(it) }
                .also { viewDisposables += it }

        // Empty input is dropped here, but whitespace-only text still passes and is sent.
        view.onNewMessage()
                .filter { it.isNotEmpty() }
                .subscribe { sendMessage(it) }
                .also { viewDisposables += it }
        // The flag is inverted, so closing the keyboard makes the menu visible again even though
        // attach hid it.
        view.onKeyboardOpened()
                .subscribe { menu.visible = !it }
                .also { viewDisposables += it }

        view.onFileSelected()
                .subscribe { upload ->
                    sendFile(upload)
                }
                .also { viewDisposables += it }
        view.onSendFileTap()
                .subscribe { view.openFilePickerDialog() }
                .also { viewDisposables += it }

        view.onRetryFileUpload()
                .subscribe { sendFile(it) }
                .also { viewDisposables += it }

        interactor.onNewMessageReceived()
                .subscribeView {
                    Timber.d("new message received ${it.id} (${it.type})\n${it.text}")
                    addMessage(ChatMessageConverter.convertMessage(it))
                }
                .also { dataDisposables += it }

        interactor.onOperatorTyping()
                .subscribeView { info ->
                    showOperatorTypesNotification(info.name, info.isTyping)
                }
                .also { dataDisposables += it }

        interactor.onUploadStatusChanged()
                .subscribeView { status ->
                    view.updateUploadStatus(status)
                }
                .also { dataDisposables += it }

        interactor.onAllMessagesRemoved()
                .subscribeView {
                    removeAllMessages()
                }
                .also { dataDisposables += it }

        interactor.onMessageRemoved()
                .subscribeView {
                    val message = ChatMessageConverter.convertMessage(it)
                    removeMessage(message)
                }
                .also { dataDisposables += it }
    }

    /**
     * A draft is sent for every typing event, with no throttling.
     */
    private fun sendDraft(text: String) = interactor.sendDraft(text)

    /**
     * Only stopChat runs here. Because of startWith, the next attach starts the chat again.
     */
    override fun detachView() {
        super.detachView()
        menu.visible = true
        interactor.stopChat()
    }

    override fun destroy() {
        super.destroy()
        interactor.destroyChat()
    }

    /**
     * The first visibility flag is set on subscribe and the second on success. The third is set on
     * any error, including a timeout after 15 seconds.
     */
    private fun loadMessages() {
        interactor.loadMessages()
                .timeout(15000L, TimeUnit.MILLISECONDS)
                .doOnSubscribeView { setViewsVisibility(true, false, false) }
                .subscribeView({
                    // The converted list is reversed before display, so [a, b, c] from the
                    // interactor is shown as [c, b, a].
                    setMessages(ChatMessageConverter.convertMessages(it).reversed())
                    setViewsVisibility(false, true, false)
                }, {
                    Timber.e(it, "loadMessages")
                    setViewsVisibility(false, false, true)
                })
                .also { dataDisposables += it }
    }


    /**
     * The outcome is only logged, and a failure is not reported to the view here.
     */
    private fun sendMessage(message: String) {
        interactor.sendMessage(message)
                .subscribeView({ Timber.d("sendMessage success $it") }, { Timber.e(it, "sendMessage error") })
                .also { dataDisposables += it }
    }

    private fun sendFile(upload: ChatFile.Upload) = interactor.sendFile(upload)

}
