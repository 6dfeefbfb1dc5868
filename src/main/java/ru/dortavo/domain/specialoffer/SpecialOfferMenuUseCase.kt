/*
 * Decides whether the navigation menu shows its special-offer state. For a Russian-language
 * session it asks the repository for the offer count at most once per 3 seconds for each stored
 * phone. It sets the menu to SPECIAL when the count is positive and to DEFAULT otherwise. Failures
 * also fall back to DEFAULT, and the returned Completable still completes.
 */
package ru.dortavo.domain.specialoffer

import android.annotation.SuppressLint
import android.util.Log
import io.reactivex.Completable
import java.util.Date
import java.util.HashMap
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.repository.ISasmaRepository
import ru.dortavo.ui.navigation.menu.Menu
import ru.dortavo.ui.navigation.menu.MenuItemsState
import timber.log.Timber

@SuppressLint("LogNotTimber")
class SpecialOfferMenuUseCase (
    private val specialOfferRepository: ISasmaRepository,
    private val storage: IStorageProvider,
    private val menu: Menu
) : ISpecialOfferMenuUseCase {

    /**
     * Holds the time of the last successful update per phone, in epoch ms. It lives only in
     * memory, so the first Russian-language call on a new instance always fetches.
     */
    private val lastUpdateMap: HashMap<String, Long> = HashMap()

    override fun checkCountAndUpdateMenu(): Completable {
        if (!storage.isCurrentLangRussian) {
            menu.state = MenuItemsState.DEFAULT
            return Completable.complete()
        }

        val phone = storage.phone
        // skip the request if the menu was updated for this phone within the last 3 seconds
        if ((lastUpdateMap[phone] ?: 0) + 3000 >= Date().time) {
            Log.d(TAG, "3000 ms delta")
            return Completable.complete()
        } else {
            // The throttle is checked when this method is called, but the request starts only when
            // the returned Completable is subscribed.
            return specialOfferRepository.getSpecialOffersInfo()
                .doOnSuccess { result ->
                    Log.d(
                        TAG,
                        "special offers menu updated, qty = ${result.count}"
                    )
                    menu.state = if (result.count > 0) MenuItemsState.SPECIAL else MenuItemsState.DEFAULT
                    lastUpdateMap[phone] = Date().time
                }
                .ignoreElement()
                .onErrorResumeNext {
                    Timber.e(it)
                    menu.state = MenuItemsState.DEFAULT
                    Completable.complete()
                }
        }
    }

    companion object {
        private const val TAG = "SpecialOfferMenuUseCase"
    }

}
