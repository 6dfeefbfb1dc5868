package ru.dortavo.screen.pincode.biometric

import by.mts.client.R
import ru.dortavo.components.utils.biometric.ABiometricUseCase
import ru.dortavo.components.utils.biometric.BiometricSettings
import ru.dortavo.screen.pincode.PincodeMode

class BiometricUseCaseImpl :
    ABiometricUseCase(
        BiometricSettings(
            cancel = R.string.cancel,
            cancelBtn = R.string.cancel_btn_text,
            legacyTouchMessageViewRes = R.id.tvTouchMessage,
            alertDialogLayoutRes = R.layout.layout_touch_legacy_dialog
        )
    ),
    PinBiometricUseCase {

    /**
     * Starts as INIT until setMode is called, and promptMessage reads this mode's
     * biometricMessage, so set the mode before showing a prompt.
     */
    private var pinMode: PincodeMode = PincodeMode.INIT

    override val authMessage: Int = R.string.touch_id_message_desc

    override val promptMessage: Int get() = pinMode.biometricMessage

    override fun setMode(mode: PincodeMode) {
        pinMode = mode
    }
}
