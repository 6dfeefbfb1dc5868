/*
 * Drives a biometric or fingerprint prompt and reports its outcomes as BiometricResultEnum events
 * to one Listener. Callers set the listener, call initialize with a fragment, which builds the
 * prompt or legacy dialog based on SDK level, then call showBiometricDialog and finally release.
 * On API 28 and above, androidx BiometricPrompt feeds a PublishSubject whose events are passed on
 * to the listener on the UI thread. On API 26–27, a legacy AlertDialog and an RxFingerprint
 * subscription call the listener directly. Below API 26 nothing is shown and availability is
 * false.
 */
package ru.dortavo.components.utils.biometric

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenrotia.rxfingerprint.RxFingerprint
import com.zenrotia.rxfingerprint.data.FingerprintAuthenticationResult
import com.zenrotia.rxfingerprint.data.FingerprintResult
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import ru.dortavo.components.utils.runOnUiThread
import ru.dortavo.core.utils.ignoreException

abstract class ABiometricUseCase(private val settings: BiometricSettings) : BiometricUseCase {

    companion object

    private var _fragment: Fragment? = null
    /**
     * Throws before initialize and after release. Every method that reaches the context,
     * isBiometricAvailable included, must therefore run between those two calls.
     */
    private fun getFragment(): Fragment = _fragment ?: throw Exception("fragment not initialized")
    private fun getContext(): Context = getFragment().requireContext()
    private var fm: FragmentManager? = null
    private var biometricDisposable: Disposable? = null
    private var legacyFingerDisposable: Disposable? = null
    /**
     * Shared sink for prompt callbacks and legacy dialog cancels. Being a PublishSubject, it does
     * not replay events emitted while showBiometricDialog has no subscription in place.
     */
    private val biometricResult: PublishSubject<BiometricAuthResult> =
        PublishSubject.create()
    private var listener: BiometricUseCase.Listener? = null

    override fun setListener(listener: BiometricUseCase.Listener) {
        this.listener = listener
    }

    override fun initialize(fm: FragmentManager, frag: Fragment) {
        this.fm = fm
        this._fragment = frag
        initBiometricDialog()
    }

    override fun showBiometricDialog(isLocked: Boolean, onLocked: () -> Unit) {
        // API 26–27 gets the legacy dialog. The isLocked and saved-state checks apply only on API
        // 28 and above, and below API 26 no prompt is shown.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            showLegacyFingerPrintDialog()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (isLocked) {
                onLocked()
            } else {
                // The prompt can't be shown once the fragment state is saved, so report a cancel
                if (fm == null || fm?.isStateSaved == true) {
                    listener?.onNewBiometricEvent(BiometricResultEnum.CANCELED)
                    return
                }

                promptInfo?.let {
                    biometricPrompt?.authenticate(it)
                }
            }
        }
        // Runs on every path that gets here, locked and pre-API-26 ones included. Any earlier
        // subscription is disposed first, so repeated calls do not forward one result twice. The
        // hop to the UI thread is needed because BiometricCallback runs on the single-thread
        // executor.
        biometricDisposable?.dispose()
        biometricDisposable = biometricResult.subscribe {
            runOnUiThread {
                listener?.onNewBiometricEvent(it.result)
            }
        }
    }

    /**
     * String resource ids. promptMessage becomes the prompt description on API 28 and above;
     * authMessage is the text placed in the legacy dialog.
     */
    abstract val promptMessage: Int
    abstract val authMessage: Int

    /**
     * After this, the instance needs initialize again before any show or availability check.
     */
    override fun release() {
        listener = null
        fm = null
        _fragment = null
        biometricDisposable?.dispose()
        legacyFingerDisposable?.dispose()
        biometricDisposable = null
        legacyFingerDisposable = null
        promptInfo = null
        biometricPrompt = null
        biometricExecutor?.shutdown()
        biometricExecutor = null
        legacyFingerDialog?.dismiss()
        legacyFingerDialog = null
    }

    /**
     * Example: SDK 27 falls in the first range and asks RxFingerprint. SDK 30 asks
     * BiometricManager about weak biometrics. SDK 25 reaches else and yields false.
     */
    override fun isBiometricAvailable(): Boolean =
        when (Build.VERSION.SDK_INT) {
            in Build.VERSION_CODES.O until Build.VERSION_CODES.P -> isLegacyFingerPrintAvailable()
            in Build.VERSION_CODES.P..Int.MAX_VALUE ->
                BiometricManager.from(getContext())
                    .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
                    BiometricManager.BIOMETRIC_SUCCESS
            else -> false
        }

    private var promptInfo: BiometricPrompt.PromptInfo? = null
    private var biometricPrompt: BiometricPrompt? = null
    private var biometricExecutor: ExecutorService? = null
    private var legacyFingerDialog: AlertDialog? = null

    /**
     * Below API 28, including below 26, only the legacy dialog is built. The single-thread
     * executor is owned here and shut down in release.
     */
    private fun initBiometricDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            legacyFingerDialog = createLegacyFingerPrintDialog()
            // The fingerprint subscription starts here at initialize, not when the dialog is
            // shown. It is skipped when isLegacyFingerPrintAvailable is false.
            initLegacyFingerPrintEventHandler()
        } else {
            val executor = Executors.newSingleThreadExecutor()
            biometricExecutor = executor
            biometricPrompt =
                BiometricPrompt(
                    getFragment(),
                    executor,
                    BiometricCallback(biometricResult),
                )
            promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(" ")
                .setDescription(getContext().getText(promptMessage))
                .setNegativeButtonText(getContext().getText(settings.cancel))
                .setConfirmationRequired(false)
                .build()
        }
    }

    /* Legacy fingerprint*/
    @Suppress("DEPRECATION")
    private fun createLegacyFingerPrintDialog(): AlertDialog {
        val context = getContext()
        return AlertDialog.Builder(getFragment().requireActivity()).setView(
            getFragment().layoutInflater.inflate(
                settings.alertDialogLayoutRes,
                null,
            ),
        )
            .setNegativeButton(context.getText(settings.cancelBtn)) { dialog, _ ->
                dialog.dismiss()
                // Legacy cancels are the only legacy outcomes routed through biometricResult, so
                // they reach the listener only while showBiometricDialog's subscription is active.
                biometricResult.onNext(BiometricAuthResult(BiometricResultEnum.CANCELED))
            }
            .setOnCancelListener {
                biometricResult.onNext(BiometricAuthResult(BiometricResultEnum.CANCELED))
            }
            .create().apply {
                setCanceledOnTouchOutside(false)
            }
    }

    private fun isLegacyFingerPrintAvailable(): Boolean =
        RxFingerprint.isAvailable(getContext())

    private fun showLegacyFingerPrintDialog() {
        // Dismissing first keeps repeated calls from stacking the dialog. The message view is
        // looked up after show because the dialog's content views are found through the shown
        // dialog.
        ignoreException {
            legacyFingerDialog?.dismiss()
        }
        legacyFingerDialog?.show()
        legacyFingerDialog?.findViewById<AppCompatTextView>(settings.legacyTouchMessageViewRes)?.text =
            getContext().getString(authMessage)
    }

    private fun initLegacyFingerPrintEventHandler() {
        if (!isLegacyFingerPrintAvailable()) return
        legacyFingerDisposable =
            RxFingerprint.authenticate(getContext())
                .subscribe(
                    {
                        // A result with exactly this message is reported as too many attempts.
                        // Other results that are not AUTHENTICATED are not forwarded at all.
                        if (it.message == "fingerprint_error_many_attempts")
                            listener?.onNewBiometricEvent(BiometricResultEnum.ERROR_MANY_ATTEMPTS)
                        else if (it.result == FingerprintResult.AUTHENTICATED)
                            listener?.onNewBiometricEvent(BiometricResultEnum.SUCCESS)
                    },
                    {
                        // Errors become CANCELED when the message matches the cancel text and
                        // ERROR otherwise. An Rx error ends the stream, so later touches are not
                        // reported until initialize subscribes again.
                        listener?.onNewBiometricEvent(
                            if (it.message == "Fingerprint operation canceled.")
                                BiometricResultEnum.CANCELED else BiometricResultEnum.ERROR,
                        )
                        FingerprintAuthenticationResult(
                            FingerprintResult.FAILED,
                            it.localizedMessage,
                        )
                    },
                )
    }
}
