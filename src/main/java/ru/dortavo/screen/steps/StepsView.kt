/*
 * Declares what the steps screen's presenter asks of its view: show the bonus type, step count,
 * achievement bitmap and warning text, lock the bonus, raise one of several dialogs, and open
 * links, the drawer or push settings.
 */
package ru.dortavo.screen.steps

import android.content.Context
import android.graphics.Bitmap

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.BonusType

interface StepsView : MvpView {
    
    val context: Context
    
    fun setBonusType(bonusType: BonusType)
    
    fun setSteps(steps: Int)
    
    fun setAchieveBitmap(bitmap: Bitmap)
    
    fun setWarningText(warningText: String)
    
    fun startProgress()
    
    fun lockBonus(lock: Boolean)
    
    fun showCancel(show: Boolean)
    
    fun showBonusDialog()
    
    fun showPushDialog()
    
    fun showGoogleFitDialog()
    
    fun showCancelDialog()
    
    fun showErrorDialog()
    
    fun showPermissionDialog()
    
    fun showBatteryDialog()
    
    fun openUrl(url: String)
    
    fun openDrawer()
    
    fun openPushSettings()
    
    /**
     * The bitmap is non-null, so one must be built before sharing is requested.
     */
    fun share(allSteps: Int, achieveBitmap: Bitmap)
}
