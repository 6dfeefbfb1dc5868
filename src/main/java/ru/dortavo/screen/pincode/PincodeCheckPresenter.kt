/*
 * Runs a four-digit PIN keypad that either checks the stored PIN (AUTH, CONFIRM_CURRENT) or
 * collects a new one (INIT, ASSIGN_NEW), then may offer biometric unlock. attachView subscribes to
 * the view's key, backspace, cancel and action streams. Each digit is appended to pin, and
 * checkPin acts once four are entered, branching on mode and, for new PINs, on the PincodeState
 * steps. Results leave as Bundles pushed into shareData and as router calls. mode is lateinit and
 * must be set before attachView or detachView runs.
 */
package ru.dortavo.screen.pincode

import android.os.Bundle
import by.mts.client.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.biometric.BiometricResultEnum
import ru.dortavo.components.utils.isIn
import ru.dortavo.ui.navigation.menu.Menu

internal class PincodeCheckPresenter(
    private val router: MTSRouter,
    private val menu: Menu,
    private val shareData: Observer<Bundle>,
    private val interactor: IPincodeCheckInteractor,
    private val pinObserver: Observer<PincodeMode>) :
    BasePresenter<PincodeCheckView>(), IPincodeCheckPresenter {

    override lateinit var mode: PincodeMode
    override var isLoginCompleted = false
    /**
     * Time in ms when touchLocked was last set to true; 0 means unlocked.
     */
    private var lastErrorTime: Long = 0
    /**
     * Set only by the two auth-success paths; detachView reads it to decide whether AUTH mode is
     * reported to pinObserver.
     */
    private var isSuccessAuth = false
    private var state: PincodeState = PincodeState.FIRST
    /**
     * Digits typed so far, holding 0 to 4 characters.
     */
    private var pin: String = ""
    /**
     * First entry of a new PIN, kept until the REPEAT step compares it with the second entry.
     */
    private var newPin: String = ""
    /**
     * Menu visibility captured in attachView for AUTH and INIT, so detachView can restore it.
     */
    private var wasMenuVisible = true

    override fun isTouchActive(): Boolean = interactor.isTouchActive()

    // locked for 30 seconds after the last error
    override var touchLocked: Boolean
        get() = System.currentTimeMillis() - lastErrorTime < 30000L
        set(touchLocked) {
            // Example: set to true at t=10000 ms, the getter reports locked until t=40000 ms;
            // setting false resets to 0 and unlocks at once.
            lastErrorTime = if (touchLocked) System.currentTimeMillis() else 0L
        }

    /**
     * Publishes the CANCELATION_DIALOG flag through shareConfirmData, and in CONFIRM_CURRENT also
     * shows the menu again.
     */
    override fun cancelConfirm(isCanceled: Boolean) {
        shareConfirmData("CANCELATION_DIALOG") {
            if (mode == PincodeMode.CONFIRM_CURRENT) {
                menu.visible = true
            }
        }
    }

    override fun tryToExitWithoutAuth() = ifViewAttached { view ->
        view.backWhileAuthPressed()
    }

    private fun isNewPinCodeMode() =
        mode == PincodeMode.INIT || mode == PincodeMode.ASSIGN_NEW

    /**
     * Runs function only if the interactor accepts pin; otherwise counts a failure, which may end
     * the session, and clears the entry.
     */
    private fun checkIsPinCorrect(view: PincodeCheckView, function: () -> Unit) {
        if (interactor.isPinCorrect(pin)) {
            function.invoke()

        } else {
            failPincode()
            resetAndDrawPin(view)
        }
    }


    private fun checkPin(view: PincodeCheckView) {
        // A partial entry is not evaluated; the next key press calls this again.
        if (pin.length != 4) {
            return
        }
        if (!isNewPinCodeMode()) {
            checkIsPinCorrect(view) {
                // During a biometric status change in CONFIRM_CURRENT, a correct PIN either offers
                // biometric enrolment (touch inactive and hardware available) or turns touch off
                // and reports the status confirmation.
                if (interactor.isBiometricStatusChanging() && mode == PincodeMode.CONFIRM_CURRENT)
                    if (!interactor.isTouchActive() && view.isBiometricAvailable()) {
                        view.showBiometricDialog()
                    } else {
                        interactor.switchTouchId(false)
                        setConfirmationStatusAndExit()
                    }
                else {
                    interactor.resetTries()
                    success()
                }
            }
        } else
            when (state) {
                // ASSIGN_NEW starts here: the old PIN must match before the FIRST step collects
                // the new one.
                PincodeState.CHECK -> checkIsPinCorrect(view) {
                    newPin = ""
                    state = PincodeState.FIRST
                    resetAndDrawPin(view)
                    view.setTitle(R.string.pincode_title_new_set)
                }
                PincodeState.FIRST -> {
                    newPin = pin
                    state = PincodeState.REPEAT
                    resetAndDrawPin(view)
                    view.setTitle(R.string.pincode_title_repeat_new)
                }
                PincodeState.REPEAT -> {
                    if (newPin != pin) {
                        view.setTitle(R.string.pincode_title_new)
                        newPin = ""
                        resetAndDrawPin(view)
                        view.showDialogNotEquals()
                    } else {
                        // pin is not cleared on a match, so it stays at four digits and later key
                        // presses are ignored while the 2000 ms acceptance delay runs.
                        interactor.updatePin(pin)
                        view.showPincodeAccepted()
                        view.completeWithDelay(2000L) {
                            if (view.isBiometricAvailable()) {
                                view.showBiometricDialog()
                            } else {
                                interactor.switchTouchId(false)
                                if (mode == PincodeMode.INIT && isLoginCompleted) {
                                    // home screen
                                    router.newRootScreenById(1973)
                                }
                                else {
                                    setConfirmationAuthAndExit()
                                }
                            }
                        }
                    }
                    // Runs after both branches, so REPEAT always hands back to FIRST.
                    state = PincodeState.FIRST
                }
            }
    }

    override fun detachView() {
        // In INIT the menu is not set directly; a flag asking for the bottom menu is sent through
        // shareData instead.
        if (mode != PincodeMode.INIT) {
            menu.visible = wasMenuVisible
        } else {
            shareData.onNext(Bundle().apply {
                putBoolean("need_to_show_bottom_menu", true)
            })
        }
        super.detachView()
        mode.setRoutingHome(isLoginCompleted)
        // Every mode except AUTH is always reported; AUTH is reported only after a successful PIN
        // or biometric login.
        if (mode != PincodeMode.AUTH || isSuccessAuth) {
            pinObserver.onNext(mode)
        }
    }

    override fun attachView(view: PincodeCheckView) {
        super.attachView(view)
        // State must be reset on each attach, because a previous session could have left it at
        // REPEAT.
        state = if (mode == PincodeMode.ASSIGN_NEW) PincodeState.CHECK
        else PincodeState.FIRST
        if (mode == PincodeMode.AUTH || mode == PincodeMode.INIT) {
            wasMenuVisible = menu.visible
            menu.visible = false
        }
        // A reset-confirm event logs out and reroots to the launcher screen; the result is
        // observed on the main thread.
        viewDisposables += view.resetConfirmIntent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                resetSession()
            }
        viewDisposables += view.onNumericPinKeyPressed().subscribe {
            // Caps input at four digits, matching the length checkPin expects.
            if (pin.length >= 4) {
                return@subscribe
            }
            pin += it
            view.drawPin(pin)
            checkPin(view)
        }
        viewDisposables += view.oBackspaceClick()
            .map {
                // Backspace on an empty entry leaves it empty but still redraws.
                if (pin.isNotEmpty()) pin = pin.dropLast(1)
                view.drawPin(pin)
            }.subscribe()

        viewDisposables += view.cancelDialogIntent()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Navigates only if a PIN already exists and mode is INIT or ASSIGN_NEW;
                // biometrics are turned off before routing.
                val toNavigate =
                    interactor.isPinExists() && isIn(mode, arrayOf(PincodeMode.INIT, PincodeMode.ASSIGN_NEW))

                if (toNavigate) {
                    interactor.switchTouchId(false)
                    when (mode) {
                        PincodeMode.INIT -> router.newRootScreenById(1973)
                        PincodeMode.ASSIGN_NEW -> setConfirmationAuthAndExit()
                        else -> Unit
                    }
                }
            }
            .subscribe()

        // The action button means a reset-code dialog in AUTH, leaving (home if login completed)
        // in INIT, and cancelling with exit in the confirm modes.
        viewDisposables += view.actionIntent().subscribe {
            when (mode) {
                PincodeMode.AUTH -> view.showDialogResetCode()
                PincodeMode.INIT -> if (isLoginCompleted) {
                    router.newRootScreenById(1973)
                }
                else {
                    exit(router)
                }
                PincodeMode.ASSIGN_NEW, PincodeMode.CONFIRM_CURRENT -> {
                    cancelConfirm(true)
                    exit(router)
                }
                else -> Unit
            }
        }
    }

    override fun onNewBiometricEvent(result: BiometricResultEnum) {
        when (result) {
            BiometricResultEnum.SUCCESS -> {
                // Touch ID is enabled when it is not yet active, and always re-enabled in AUTH,
                // INIT and ASSIGN_NEW.
                if (!interactor.isTouchActive() ||
                    isIn(mode, arrayOf(PincodeMode.AUTH, PincodeMode.INIT, PincodeMode.ASSIGN_NEW)))
                    interactor.switchTouchId(true)

                when {
                    // Checked first, so a status change in CONFIRM_CURRENT never reaches the other
                    // branches; CONFIRM_CURRENT without a change does nothing here.
                    mode == PincodeMode.CONFIRM_CURRENT && interactor.isBiometricStatusChanging() -> {
                        setConfirmationStatusAndExit()
                    }
                    mode == PincodeMode.AUTH -> authSuccessPassed()
                    mode == PincodeMode.INIT -> authSuccessAndGoToHome()
                    mode == PincodeMode.ASSIGN_NEW -> setConfirmationAuthAndExit()
                }
            }
            // A failed biometric prompt does not block progress: INIT still goes home and the
            // confirm modes still report the PIN as set, both with touch off; AUTH stays on the
            // keypad.
            BiometricResultEnum.CANCELED, BiometricResultEnum.ERROR_MANY_ATTEMPTS,
            BiometricResultEnum.TIMEOUT -> run {
                ifViewAttached { view -> view.showBiometricErrorDialog(result) }
                return when (mode) {
                    PincodeMode.INIT -> {
                        interactor.switchTouchId(false)
                        authSuccessAndGoToHome()
                    }
                    PincodeMode.ASSIGN_NEW, PincodeMode.CONFIRM_CURRENT -> {
                        interactor.switchTouchId(false)
                        setConfirmationAuthAndExit()
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    private fun resetAndDrawPin(view: PincodeCheckView) {
        pin = ""
        view.drawPin(pin)
    }

    private fun resetSession() {
        interactor.logout()
        // launcher screen
        router.newRootScreenById(1946)
    }

    /**
     * Reached only from the PIN path of checkPin; INIT never gets here because it is a new-PIN
     * mode.
     */
    private fun success() {
        when (mode) {
            PincodeMode.ASSIGN_NEW -> setConfirmationAuthAndExit()
            PincodeMode.CONFIRM_CURRENT -> setConfirmationStatusAndExit()
            else -> authSuccessPassed()
        }
    }

    private fun authSuccessAndGoToHome() {
        router.newRootScreenById(1973)
        isSuccessAuth = true
    }

    private fun authSuccessPassed() {
        exit(router)
        isSuccessAuth = true
    }

    /**
     * Unless biometric status is changing, a confirmed current PIN is cleared from storage before
     * leaving.
     */
    private fun setConfirmationStatusAndExit() {
        shareConfirmData("CONFIRMATION RESULT_BOOLEAN") {
            if (!interactor.isBiometricStatusChanging())
                interactor.clearPinCode()
            exitAndRebuildPreviousSynnapsScreen()
        }
    }

    private fun setConfirmationAuthAndExit() {
        shareConfirmData("CONFIRMATION_PINCODE_SET") {
            exitAndRebuildPreviousSynnapsScreen()
        }
    }

    /**
     * The exit comes first, then shareData gets an int request whose meaning is set by its
     * receivers.
     */
    private fun exitAndRebuildPreviousSynnapsScreen() {
        exit(router)
        shareData.onNext(Bundle().apply {
            putInt("need_to_reload_blank_fragment_key", 2877)
        })
    }

    /**
     * The empty Bundle sent right after the flag stops receivers from seeing the stale flag again;
     * function runs only after both emissions.
     */
    private fun shareConfirmData(key: String, function: (() -> Unit)?) {
        val data = Bundle().apply { putBoolean(key, true) }
        shareData.onNext(data)
        //очистка данных
        shareData.onNext(Bundle())
        function?.invoke()
    }

    private fun failPincode() {
        interactor.failPinCode()
        // With tries left, the remaining count is shown; otherwise the user is logged out and the
        // session resets after 2000 ms on the main thread.
        if (interactor.isAvailablePinCodeTries()) {
            ifViewAttached { view ->
                view.showFailPinDialog(interactor.pinCodeTries())
            }
        } else {
            interactor.logout()
            ifViewAttached { view -> view.showExpireTriesDialog() }
            dataDisposables += Observable.just(Unit)
                .delay(2000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resetSession() }
        }
    }

    companion object
}
