/*
 * Shows a chat screen and acts as the view half of a presenter pair. User actions such as back,
 * send, attach, typing, retry and picked files go into PublishSubjects and reach the presenter as
 * throttled or debounced observables. The presenter calls back into the view methods to fill the
 * adapter, switch between skeleton, content and error, and report upload status. The adapter and
 * input binding live from attach or view creation until onDestroyView. The download receiver and
 * keyboard listener are active only between onResume and onPause. Attaching a file runs from
 * openFilePickerDialog through the permission request and the source dialog to the camera or
 * content launcher, which emits on fileUploadPublisher.
 */
package ru.dortavo.screen.chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.SimpleItemAnimator
import by.mts.client.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.chatcore.adapter.ChatAdapter
import ru.dortavo.chatcore.adapter.ModelFile
import ru.dortavo.chatcore.adapter.ModelMessageMine
import ru.dortavo.chatcore.data.ChatFile
import ru.dortavo.chatcore.data.ChatNotification
import ru.dortavo.chatcore.data.FileUploadStatus
import ru.dortavo.chatcore.databinding.LayoutChatInputBinding
import ru.dortavo.chatcore.utils.DownloadCompleteBroadcastReceiver
import ru.dortavo.chatcore.utils.getContent
import ru.dortavo.chatcore.utils.getUriForCameraFile
import ru.dortavo.chatcore.utils.initInput
import ru.dortavo.chatcore.utils.initSourceDialog
import ru.dortavo.chatcore.utils.openChatFile
import ru.dortavo.chatcore.utils.requestChatPermission
import ru.dortavo.chatcore.utils.startCamera
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.dpToPx
import ru.dortavo.components.utils.openUrl
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.components.views.bottom_dialog.CustomBottomDialog
import ru.dortavo.mymts.MainView
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentChatBinding
import ru.dortavo.synnaps.utils.UtilDisplay
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

class ChatFragment : BaseBYFragmentBinding<FragmentChatBinding, ChatView, IChatPresenter>(),
    ChatView, MainView.KeyboardListener {

    init {
        // Injection runs in the constructor, so injected members are set before any lifecycle
        // callback.
        MtsApplication.getAppComponent().inject(this)
    }

    /**
     * Non-null only between onViewCreated and onDestroyView; the inputBinding getter throws
     * outside that window.
     */
    private var _inputBinding: LayoutChatInputBinding? = null

    private var chatAdapter: ChatAdapter? = null
    private var fileSourceDialog: CustomBottomDialog? = null
    private var errorActionDialog: CustomBottomDialog? = null
    /**
     * Output Uri for the camera shot, stored just before the camera launches and cleared after its
     * result or in onDestroyView.
     */
    private var currentCameraUri: Uri? = null

    /**
     * PublishSubjects replay nothing, so events emitted before the presenter subscribes are lost.
     */
    private val backPublisher: PublishSubject<Unit> = PublishSubject.create()
    private val sendPublisher: PublishSubject<Unit> = PublishSubject.create()
    private val attachPublisher: PublishSubject<Unit> = PublishSubject.create()
    private val keyboardPublisher: PublishSubject<Boolean> = PublishSubject.create()
    private val retryPublisher: PublishSubject<ModelMessageMine> = PublishSubject.create()
    private val retryFilePublisher: PublishSubject<ChatFile.Upload> = PublishSubject.create()
    private val fileUploadPublisher: PublishSubject<ChatFile.Upload> = PublishSubject.create()
    private val userTypesPublisher: PublishSubject<String> = PublishSubject.create()

    /**
     * A chosen file is forwarded to fileUploadPublisher, which the presenter reads through
     * onFileSelected.
     */
    private val getContent: ActivityResultLauncher<String> = getContent {
        fileUploadPublisher.onNext(it)
    }

    /**
     * The Uri is supplied as a lambda, so the launcher reads currentCameraUri when it runs rather
     * than when this property is created.
     */
    private val startCamera: ActivityResultLauncher<Uri> = startCamera({ currentCameraUri }) {
        fileUploadPublisher.onNext(it)
        currentCameraUri = null
    }

    /**
     * The permission result is passed on as two grant flags to showFileSourceDialog.
     */
    private val requestPermission: ActivityResultLauncher<Array<String>> =
        requestChatPermission(::showFileSourceDialog)

    /**
     * Marks the finished download in the adapter by its id; the receiver is registered only while
     * the fragment is resumed.
     */
    private val onCompleteDownloadReceiver = DownloadCompleteBroadcastReceiver { downloadId ->
        chatAdapter?.setDownloadTaskComplete(downloadId)
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentChatBinding
        get() = FragmentChatBinding::inflate

    /**
     * Throws if read before onViewCreated or after onDestroyView, for example from onNewMessage's
     * map.
     */
    private val inputBinding: LayoutChatInputBinding get() = _inputBinding!!

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The input layout is bound from the fragment's root, so its views belong to the same
            // hierarchy.
            _inputBinding = LayoutChatInputBinding.bind(root)
            setOnToolbarNavigationIconClick(tbChat) {
                backPublisher.onNext(Unit)
            }

            // Reuses the adapter built in onAttach; after onDestroyView it is null, so a new one
            // is made for the new view.
            if (chatAdapter == null) chatAdapter = createChatAdapter()
            rvChat.adapter = chatAdapter
            (rvChat.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            with(inputBinding) {
                ivAttach.setOnClickListener {
                    attachPublisher.onNext(Unit)
                }
                btnSend.setOnClickListener {
                    sendPublisher.onNext(Unit)
                }
                etText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        // Every text change is emitted; onUserTyping debounces them.
                        s?.toString()?.let(userTypesPublisher::onNext)
                    }
                })
                // A second route into sendPublisher, so it shares the send button's 500 ms
                // throttle in onNewMessage.
                initInput {
                    sendPublisher.onNext(Unit)
                }
            }
        }
    }

    /**
     * Showing content jumps to position 0, the position that the add and update paths also scroll
     * to.
     */
    override fun setViewsVisibility(showSkeletonLoading: Boolean, showContent: Boolean, showError: Boolean) {
        with(binding) {
            if (showContent) rvChat.scrollToPosition(0)
            skeleton.isVisible = showSkeletonLoading
            (skeleton as? View)?.isVisible = showSkeletonLoading

            if (showSkeletonLoading) {
                skeleton.showSkeleton()
            } else {
                skeleton.showOriginal()
            }

            ccContent.isVisible = showContent
            errorNetwork.root.isVisible = showError
            // The keyboard is hidden on every state switch, whichever state is shown.
            UtilDisplay.hideKeyboard(requireActivity())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is bound to this fragment's lifecycle, so back presses go to the presenter
        // only while this screen is active.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPublisher.onNext(Unit)
                }
            })

        // The adapter is created on attach, dropped in onDestroyView and rebuilt with the next view.
        chatAdapter = createChatAdapter()
    }

    /**
     * Needs an attached context. Both retry paths open the same error dialog, and onOpenFile does
     * nothing for files without a localFile.
     */
    private fun createChatAdapter(): ChatAdapter = ChatAdapter(
        context = requireContext(),
        retry = ::showErrorActionDialog,
        retryFile = ::showErrorActionDialog,
        showNotification = ::showSnackBar,
        onLinkClick = this@ChatFragment::openUrl,
        onOpenFile = {
            it.localFile?.let { file -> requireActivity().openChatFile(file, it.mime) }
        }
    )

    override fun onResume() {
        super.onResume()
        // Disables auto-hide while resumed and registers this fragment as a keyboard listener.
        enableAutoHideKeyboard(enable = false)
        // On API 33 and above, the overload with an export flag is used; older versions take the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireContext().registerReceiver(
            onCompleteDownloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            Context.RECEIVER_EXPORTED
        ) else requireContext().registerReceiver(
            onCompleteDownloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override fun onPause() {
        super.onPause()
        enableAutoHideKeyboard(enable = true)
        UtilDisplay.hideKeyboard(requireActivity())
        // Matches the registration in onResume.
        requireContext().unregisterReceiver(onCompleteDownloadReceiver)
        // Open dialogs are hidden and dropped so none outlives the paused screen.
        fileSourceDialog?.hide()
        errorActionDialog?.hide()
        fileSourceDialog = null
        errorActionDialog = null
    }

    override fun onDestroyView() {
        // Dropping the adapter here lets the next view build a fresh one instead of keeping
        // references to the old views.
        chatAdapter = null
        binding.rvChat.adapter = null
        _inputBinding = null
        currentCameraUri = null
        super.onDestroyView()
    }

    override fun removeMessage(message: CompositeItem) {
        chatAdapter?.remove(message)
    }

    override fun removeAllMessages() {
        chatAdapter?.clear()
    }

    /**
     * A new string resets the 100 ms timer. If "h", "he" and "hel" arrive less than 100 ms apart,
     * only "hel" is emitted once typing pauses.
     */
    override fun onUserTyping(): Observable<String> {
        return userTypesPublisher.debounce(100L, TimeUnit.MILLISECONDS)
    }

    /**
     * The first retry passes, and further retries within the next 1000 ms are dropped.
     */
    override fun onRetry(): Observable<ModelMessageMine> {
        return retryPublisher.throttleFirst(1000L, TimeUnit.MILLISECONDS)
    }

    override fun onRetryFileUpload(): Observable<ChatFile.Upload> {
        return retryFilePublisher.throttleFirst(1000L, TimeUnit.MILLISECONDS)
    }

    override fun onKeyboardOpened(): Observable<Boolean> {
        return keyboardPublisher
    }

    override fun showOperatorTypesNotification(name: String, show: Boolean) {
        with(binding) {
            // Acts only when visibility actually changes, so repeated calls with the same flag
            // change no text, padding or scroll.
            if ((tvOperatorTyping.isVisible != show)) {
                tvOperatorTyping.text = getString(R.string.chat_operator_typing, name)
                tvOperatorTyping.isVisible = show

                // Reserves 13 dp at the bottom while the typing line shows, and 0 otherwise;
                // clipToPadding false lets items still draw into that padding.
                val paddingBottom = if (show) 13.dpToPx(requireContext()) else 0
                rvChat.clipToPadding = false
                rvChat.setPadding(0, 0, 0, paddingBottom)
                rvChat.smoothScrollToPosition(0)
            }
        }
    }

    override fun onSendFileTap(): Observable<Unit> {
        return attachPublisher.throttleFirst(1000L, TimeUnit.MILLISECONDS)
    }

    override fun openFilePickerDialog() {
        // Asks for storage and camera together; the grants decide which options the source dialog
        // offers.
        requestPermission.launch(permissions)
    }

    override fun onRefresh(): Observable<Unit> {
        return binding.errorNetwork.ivRefresh.clicksThrottle()
    }

    override fun onBack(): Observable<Unit> {
        return backPublisher.throttleFirst(500L, TimeUnit.MILLISECONDS)
    }

    /**
     * On send, takes the trimmed text and always clears the field. "  hi " yields "hi", while "
     * " yields "", which the filter drops.
     */
    override fun onNewMessage(): Observable<String> {
        return sendPublisher.throttleFirst(500L, TimeUnit.MILLISECONDS)
            .map {
                with(inputBinding) {
                    etText.text.toString().trim().also {
                        etText.text.clear()
                    }
                }
            }
            .filter { it.isNotEmpty() }
            .doOnNext {
                binding.rvChat.smoothScrollToPosition(0)
            }
    }

    override fun setMessages(messages: List<CompositeItem>) {
        chatAdapter?.setItems(messages)
        // The scroll to position 0 is posted on the main looper 500 ms after the items are set.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            binding.rvChat.scrollToPosition(0)
        }, 500)
    }

    override fun addMessage(message: CompositeItem) {
        chatAdapter?.addMessageOrUpdate(message)
        binding.rvChat.smoothScrollToPosition(0)
    }

    override fun onFileSelected(): Observable<ChatFile.Upload> {
        return fileUploadPublisher
    }

    override fun updateUploadStatus(status: FileUploadStatus) {
        // Errors also show a warning snackbar with the error type's text before the adapter is
        // updated.
        if (status is FileUploadStatus.Error) {
            showIconSnackBar(status.type.res, R.drawable.ic_icon_warning, binding.ccInput)
        }
        chatAdapter?.updateUploadStatus(status)
        binding.rvChat.smoothScrollToPosition(0)
    }

    /**
     * Called only while resumed, since the listener is added in onResume and removed in onPause.
     */
    override fun keyboardVisibilityChanged(visible: Boolean) {
        binding.rvChat.smoothScrollToPosition(0)
    }

    /**
     * True on pause, false on resume. The listener and touch settings apply only if the activity
     * is a MainView, but the soft input mode is always set.
     */
    private fun enableAutoHideKeyboard(enable: Boolean) {
        (requireActivity() as? MainView)?.apply {
            setDispatchTouchEventEnabled(enable)
            if (enable) {
                removeKeyboardListener(this@ChatFragment)
            } else {
                addKeyboardListener(this@ChatFragment)
            }
        }

        // The chat screen resizes above the keyboard; elsewhere the window pans
        requireActivity().window.setSoftInputMode(
            if (enable) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    private fun showSnackBar(notification: ChatNotification) {
        showIconSnackBar(notification.text, notification.icon, binding.ccInput)
    }

    private fun showFileSourceDialog(isStorageGranted: Boolean, isCameraGranted: Boolean) {
        // The previous dialog is hidden and dropped first, so at most one source dialog is
        // tracked.
        fileSourceDialog?.hide()
        fileSourceDialog = null
        fileSourceDialog = createBottomDialog {
            initSourceDialog(
                showLocal = isStorageGranted,
                showCamera = isCameraGranted,
                titleId = R.string.chat_file_source_camera,
                localImageId = R.string.chat_file_source_image,
                localFileId = R.string.chat_file_source_file,
                onCamera = {
                    requireContext().getUriForCameraFile()?.let { uri ->
                        currentCameraUri = uri
                        // The camera launches only if a file Uri could be created, and the Uri is
                        // stored first so the result callback can read it.
                        startCamera.launch(uri)
                    }
                },
                onLocalFile = {
                    getContent.launch(it)
                }
            )
        }
        fileSourceDialog?.show(parentFragmentManager)
    }

    private fun showErrorActionDialog(item: CompositeItem) {
        errorActionDialog?.hide()
        errorActionDialog = null
        // Only own messages and files get the dialog; for other items the method ends after
        // clearing the previous dialog.
        if (item !is ModelMessageMine && item !is ModelFile) return

        errorActionDialog = createBottomDialog {
            // Retry removes the failed item, then emits it. A file is re-emitted only if it is a
            // ChatFile.Upload; otherwise it is just removed.
            addOption(R.string.chat_error_retry) {
                chatAdapter?.remove(item)
                when (item) {
                    is ModelMessageMine -> retryPublisher.onNext(item)
                    is ModelFile -> (item.data.file as? ChatFile.Upload)?.let(retryFilePublisher::onNext)
                    else -> Unit
                }
            }
            // Delete removes the item from the list only and emits nothing to the presenter.
            addOption(R.string.chat_error_delete) {
                chatAdapter?.remove(item)
            }
        }
        errorActionDialog?.show(parentFragmentManager)
    }

    companion object {
        /**
         * Requested together by openFilePickerDialog.
         */
        private val permissions: Array<String> = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
    }
}
