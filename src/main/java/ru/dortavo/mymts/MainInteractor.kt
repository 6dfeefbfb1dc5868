/*
 * Gives the main screen one entry point to storage, image and event repositories and the widget
 * broadcaster, so the presenter never calls them directly. Logout clears the stored session and
 * then refreshes widgets. The legacy avatar path decodes a base64 string to a bitmap and saves it
 * under a file built from the stored phone value.
 */
package ru.dortavo.mymts

import android.util.Log
import io.reactivex.Completable
import ru.dortavo.broadcastproviders.IBroadcastProvider
import ru.dortavo.components.model.ImageData
import ru.dortavo.components.utils.toCompletable
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.repository.IImageRepository
import ru.dortavo.repository.ISasmaRepository
import ru.dortavo.screen.home.ReplenishmentTypes
import ru.dortavo.utils.Visual
import java.io.File

class MainInteractor(
    private val storage: IStorageProvider,
    private val imageRepository: IImageRepository,
    private val sasmaRepository: ISasmaRepository,
    private val broadcast: IBroadcastProvider
) : IMainInteractor {

    override fun updateWidgets() = broadcast.updateAllWidgets()

    override fun saveMenuData(menuItem: Int?) {
        storage.setMenuItem(menuItem)
    }

    /**
     * The quick-lock setting is the flag that tells whether auth is needed after a restart;
     * MainPresenter.saveMenuState persists the menu item only when it is true.
     */
    override fun isNeedAuthAfterRestart(): Boolean = storage.localSettingsQuickLock

    override fun logout() {
        Log.d(TAG, "logout")
        storage.clearSession()
        // Widgets are refreshed only after the session is cleared, so they redraw from the cleared
        // state.
        updateWidgets()
    }

    /**
     * Decode and save errors are caught and logged, so a bad string never reaches the caller; a
     * null decode result skips the save.
     */
    override fun saveLegacyAvatar(base64Image: String?) {
        try {
            val image = Visual.base64ToBitmap(base64Image)
            image?.let {
                imageRepository.saveImageToInternalStorage(File(storage.phone), ImageData.BitmapWrapper(it))
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "can`t decode/save avatar")
        }
    }

    /**
     * Each call returns a new list of the same three types in this order.
     */
    override fun getPaymentTypes() = listOf(
        ReplenishmentTypes.BANK_CARD,
        ReplenishmentTypes.PROMISED_PAYMENT,
        ReplenishmentTypes.AUTO_PAYMENT
    )

    /**
     * MainPresenter calls this when the FOR_YOU menu item is chosen; the event code goes to the
     * repository as a string.
     */
    override fun postSpecialOfferItemSelected(): Completable =
        sasmaRepository.postLogSpecialOfferEvent("24").toCompletable()

    override fun resetTopBannerVisibility() {
        // The presenter calls this on every initialize, so the top banner starts out showing.
        storage.topBannerIsShowing = true
    }

    companion object {
        private const val TAG = "MainInteractor"
    }
}
