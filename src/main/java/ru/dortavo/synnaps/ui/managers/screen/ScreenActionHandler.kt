/*
 * Declares how a screen manager binds an activity, shows progress, applies updates and finds
 * elements.
 */
package ru.dortavo.synnaps.ui.managers.screen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Screen actions interface
 */
interface ScreenActionHandler {
    fun initialize(activity: FragmentActivity)
    fun release()
    val currentScreen: Fragment?
    fun showProgress()
    fun hideProgress()
    fun screenUpdate(type: ScreenUpdateAction)

    fun <T> findExtElement(clazz: Class<T>): ArrayList<T>
}
