package ru.dortavo.screen.pincode.biometric

import by.mts.client.R
import ru.dortavo.components.utils.biometric.ABiometricUseCase
import ru.dortavo.components.utils.biometric.BiometricSettings
import ru.dortavo.screen.pincode.PincodeMode

class BiometricUseCaseImpl :
    ABiometricUseCase(
        BiometricSettings(
            fingerPrintPositive = R.string.cancel,
            fingerPrintCancel = R.string.cancel_btn_text,
            view2draw = R.id.tvTouchMessage,
            drawResIds = R.layout.layout_touch_legacy_dialog
        )
    ),
    PinBiometricUseCase {

    /**
     * Starts as INIT until setMode is called, and getPromptMessage reads this mode's
     * biometricMessage, so set the mode before showing a prompt.
     */
    private var pinMode: PincodeMode = PincodeMode.INIT

    override fun getAuthMessage(): Int = R.string.touch_id_message_desc

    override fun getPromptMessage(): Int = pinMode.biometricMessage

    override fun setMode(mode: PincodeMode) {
        pinMode = mode
    }
}
