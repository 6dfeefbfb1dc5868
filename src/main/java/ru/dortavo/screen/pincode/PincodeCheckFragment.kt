/*
 * Shows a numeric PIN pad and passes the user's input to the presenter: key presses, backspace,
 * the action button and the reset-dialog choices each reach it as an Rx stream. The presenter
 * calls back into this fragment to draw the dots, show snackbars and dialogs, or finish after a
 * delay. The PincodeMode and the login-completed flag are read lazily from the arguments and
 * pushed into the presenter in onCreate. The same mode decides how back is handled, the title, the
 * action label and the biometric behaviour. Biometrics are set up on every resume and released on
 * every pause.
 */
package ru.dortavo.screen.pincode

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes

import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.dortavo.components.utils.biometric.BiometricResultEnum
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.mymts.MainView
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentEnterCodeBinding
import ru.dortavo.screen.pincode.biometric.PinBiometricUseCase
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

class PincodeCheckFragment :
    BaseBYFragmentBinding<FragmentEnterCodeBinding, PincodeCheckView, IPincodeCheckPresenter>(),
    PincodeCheckView {
    companion object;

    override val viewBindingFun: (LayoutInflater) -> FragmentEnterCodeBinding
        get() = FragmentEnterCodeBinding::inflate

    /**
     * Injection runs at construction, so biometricUseCase is set before any lifecycle callback
     * reads it.
     */
    init {
        MtsApplication.getAppComponent().inject(this)
    }

    @Inject
    lateinit var biometricUseCase: PinBiometricUseCase

    /**
     * These subjects turn dialog button callbacks into the streams returned by resetConfirmIntent
     * and cancelDialogIntent; a PublishSubject only delivers to current subscribers, so any
     * emission before subscription is dropped.
     */
    private val codeResetDialogPublish = PublishSubject.create<Unit>()
    private val cancelDialogPublish = PublishSubject.create<Unit>()
    /**
     * Fed by the system back press in non-AUTH modes and merged into the backspace stream.
     */
    private val backPublish = PublishSubject.create<Unit>()

    /**
     * A missing or non-PincodeMode argument falls back to AUTH.
     */
    private val mode: PincodeMode by lazy {
        arguments?.getSerializable("PincodeMode") as? PincodeMode ?: PincodeMode.AUTH
    }
    private val isLoginCompleted: Boolean by lazy {
        arguments?.getBoolean("AUTH_COMPLETED", false) ?: false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is enabled from the start and registered with this fragment as lifecycle
        // owner, so it follows the fragment's lifecycle rather than the activity's.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // In AUTH, back only asks the presenter to exit. In every other mode the
                    // presenter is told to cancel, with true for CONFIRM_CURRENT or ASSIGN_NEW,
                    // and the press is also emitted as a backspace.
                    if (mode == PincodeMode.AUTH) {
                        presenter.tryToExitWithoutAuth()
                    } else {
                        presenter.cancelConfirm(
                            mode == PincodeMode.CONFIRM_CURRENT || mode == PincodeMode.ASSIGN_NEW,
                        )
                        backPublish.onNext(Unit)
                    }
                }
            }

        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * throttleFirst passes the first back press and drops any others within 500 ms, so several
     * quick presses delete one digit. Taps on the on-screen remove button are not throttled.
     */
    override fun oBackspaceClick(): Observable<Unit> = Observable.merge(
        backPublish.throttleFirst(500, TimeUnit.MILLISECONDS),
        binding.btnRemove.clicks(),
    )

    /**
     * Each digit button maps its clicks to its own value, so a tap on btn7 emits 7.
     */
    override fun onNumericPinKeyPressed(): Observable<Int> = Observable.mergeArray(
        binding.btn0.clicks().map { 0 },
        binding.btn1.clicks().map { 1 },
        binding.btn2.clicks().map { 2 },
        binding.btn3.clicks().map { 3 },
        binding.btn4.clicks().map { 4 },
        binding.btn5.clicks().map { 5 },
        binding.btn6.clicks().map { 6 },
        binding.btn7.clicks().map { 7 },
        binding.btn8.clicks().map { 8 },
        binding.btn9.clicks().map { 9 },
    )

    override fun backWhileAuthPressed() {
        (requireActivity() as? MainView)?.tryToGoBack()
    }

    /**
     * The argument values are set on the presenter here, before the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.mode = mode
        presenter.isLoginCompleted = isLoginCompleted
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? MainView)?.hideSplashScreen()

        binding.btnRemove.visibility = View.VISIBLE

        // A null titleRes leaves the title text from the layout unchanged.
        mode.titleRes?.let { setTitle(it) }
        binding.btPincodeAction.text = getText(mode.cancelRes)
    }

    override fun onResume() {
        super.onResume()
        // Listener, mode and initialize are re-applied on each resume because onPause releases the
        // use case.
        biometricUseCase.setListener(presenter)
        biometricUseCase.setMode(mode)
        biometricUseCase.initialize(requireActivity().supportFragmentManager, this)

        // The prompt opens by itself only in AUTH mode, and only if the device supports biometrics
        // and the presenter reports touch as active.
        if (isBiometricAvailable() && presenter.isTouchActive() && mode == PincodeMode.AUTH) {
            showBiometricDialog()
        }
    }

    override fun onPause() {
        super.onPause()
        biometricUseCase.release()
    }

    override fun showBiometricDialog() {
        // The current lock state is passed along, and the lambda shows the attempts-exceeded
        // snackbar.
        biometricUseCase.showBiometricDialog(presenter.touchLocked) {
            showIconSnackBar(
                by.mts.client.R.string.auth_biometric_attempts_error,
                by.mts.client.R.drawable.ic_icon_warning,
            )
        }
    }

    override fun isBiometricAvailable(): Boolean = biometricUseCase.isBiometricAvailable()

    override fun showBiometricErrorDialog(error: BiometricResultEnum) {
        when (error) {
            BiometricResultEnum.ERROR_MANY_ATTEMPTS -> {
                // In ASSIGN_NEW or INIT this always shows the confirm-fail message. Otherwise the
                // first occurrence sets touchLocked and shows the block message, and later ones
                // show the attempts error.
                val msg = if (mode == PincodeMode.ASSIGN_NEW || mode == PincodeMode.INIT) {
                    by.mts.client.R.string.auth_biometric_confirm_fail
                } else if (presenter.touchLocked) {
                    by.mts.client.R.string.auth_biometric_attempts_error
                } else {
                    presenter.touchLocked = true
                    by.mts.client.R.string.auth_biometric_block
                }
                showIconSnackBar(msg, by.mts.client.R.drawable.ic_icon_warning)
            }

            // A cancel is silent except in ASSIGN_NEW or INIT.
            BiometricResultEnum.CANCELED -> {
                if (mode == PincodeMode.ASSIGN_NEW || mode == PincodeMode.INIT) {
                    showIconSnackBar(
                        by.mts.client.R.string.auth_biometric_confirm_fail,
                        by.mts.client.R.drawable.ic_icon_warning,
                    )
                }
            }

            BiometricResultEnum.TIMEOUT -> {
                showOneButtonDialog(
                    by.mts.client.R.string.alert_dialog_title_timeout,
                    by.mts.client.R.string.alert_dialog_description_timeout,
                )
            }

            else -> {
                showOneButtonDialog(
                    by.mts.client.R.string.alert_dialog_title,
                    by.mts.client.R.string.alert_dialog_description,
                )
            }
        }
    }

    override fun completeWithDelay(delayMillis: Long, block: () -> Unit) {
        // The block is posted to the main looper, so it runs on the UI thread once delayMillis has
        // elapsed.
        Handler(Looper.getMainLooper()).postDelayed({
            block()
        }, delayMillis)
    }

    override fun showDialogResetCode() {
        showTwoButtonDialog(
            descriptionRes = by.mts.client.R.string.auth_reset_pin,
            positiveFunction = { codeResetDialogPublish.onNext(Unit) },
            negativeFunction = { cancelDialogPublish.onNext(Unit) })
    }

    override fun resetConfirmIntent(): Observable<Unit> = codeResetDialogPublish
    override fun cancelDialogIntent(): Observable<Unit> = cancelDialogPublish
    override fun actionIntent() = binding.btPincodeAction.clicksThrottle()

    override fun drawPin(pin: String) {
        binding.dotsView.pin = pin
    }

    /**
     * Only attempts == 2 picks the attempt_2 text; any other value, such as 1 or 0, shows
     * attempt_1.
     */
    override fun showFailPinDialog(attempts: Int) {
        showIconSnackBar(
            if (attempts == 2) {
                by.mts.client.R.string.pincode_msg_attempt_2
            } else {
                by.mts.client.R.string.pincode_msg_attempt_1
            },
            by.mts.client.R.drawable.ic_icon_warning,
        )
    }

    override fun showPincodeAccepted() {
        // Only the ten digit keys are disabled; the remove and action buttons stay enabled.
        disableButtons(
            binding.btn0,
            binding.btn1,
            binding.btn2,
            binding.btn3,
            binding.btn4,
            binding.btn5,
            binding.btn6,
            binding.btn7,
            binding.btn8,
            binding.btn9,
        )
        showSnackBar(by.mts.client.R.string.pincode_accepted)
    }

    override fun showDialogNotEquals() {
        showIconSnackBar(
            by.mts.client.R.string.pincode_msg_not_equal,
            by.mts.client.R.drawable.ic_icon_warning,
        )
    }

    override fun showExpireTriesDialog() {
        // maxLines is 4 when the message is longer than 70 characters; null leaves the snackbar
        // default.
        showIconSnackBar(
            by.mts.client.R.string.pincode_msg_expire,
            by.mts.client.R.drawable.ic_icon_warning,
            maxLines = if (getText(by.mts.client.R.string.pincode_msg_expire).length > 70) {
                4
            } else {
                null
            },
        )
    }

    override fun setTitle(@StringRes titleRes: Int) {
        binding.message.text = getText(titleRes)
    }

    private fun disableButtons(vararg buttons: TextView) {
        buttons.forEach {
            it.isEnabled = false
        }
    }
}
