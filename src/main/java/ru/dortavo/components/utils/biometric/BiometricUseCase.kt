/*
 * Contract for a biometric prompt. Set a listener, initialize with a fragment, check availability,
 * show, then release. Outcomes arrive as BiometricResultEnum events.
 */
package ru.dortavo.components.utils.biometric

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface BiometricUseCase {
    fun setListener(listener: Listener)
    fun initialize(fm: FragmentManager, frag: Fragment)
    fun release()

    fun isBiometricAvailable(): Boolean

    fun showBiometricDialog(isLocked: Boolean, onLocked: () -> Unit)

    interface Listener {
        fun onNewBiometricEvent(bre: BiometricResultEnum)
    }
}
