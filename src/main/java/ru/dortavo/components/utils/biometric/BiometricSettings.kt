/*
 * Resource ids for the cancel labels and the legacy fingerprint dialog's layout and message view.
 */
package ru.dortavo.components.utils.biometric

class BiometricSettings(
    val cancel: Int,
    val cancelBtn: Int,
    val legacyTouchMessageViewRes: Int,
    val alertDialogLayoutRes: Int,
)
