/*
 * Shows one banner and handles its click, either opening its deep link straight away or first
 * logging two special-offer events. Banners with a sasma id get both events logged through the
 * repository, and the link opens only once both calls succeed. Subscriptions are cleared in
 * onPause and disposed in onDestroy, so logging still in flight when the page leaves the screen
 * never opens the link. newInstance stores the model and an optional size in the arguments.
 */
package ru.dortavo.ui.view.infinitePager

import android.os.Bundle
import android.util.Log
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import ru.dortavo.components.utils.openDeepLink
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.repository.ISasmaRepository

class SasmaBannerFragment : AbstractBannerFragment() {

    @Inject
    lateinit var sasmaRepo: ISasmaRepository

    @Inject
    lateinit var storage: IStorageProvider

    private val composite: CompositeDisposable

    init {
        // Injecting at construction means both fields are set before any click can arrive.
        MtsApplication.getAppComponent().inject(this)
        composite = CompositeDisposable()
    }

    override fun onClick(view: View, model: BannerViewHolder) {
        val sasmaId = model.sasmaId
        // Without an id nothing is logged, and a null url makes the click do nothing.
        if (sasmaId == null) {
            model.url?.let { view.context.openDeepLink(it) }
        } else {
            // Two stored values are cleared before logging starts.
            storage.localPush = ""
            storage.offerId = ""
            // Both requests carry the same id as text and run when zip subscribes to them.
            val sasma23 = sasmaRepo.postLogSpecialOfferEvent("23", sasmaId.toString())
            val sasma26 = sasmaRepo.postLogSpecialOfferEvent("26", sasmaId.toString())
            // The link opens only after both events have been logged
            composite += Observables
                .zip(sasma23, sasma26)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Log.d("InfinitePager", "SASMA post 23 & 26 complete")
                        model.url?.let { view.context.openDeepLink(it) }
                    },
                    { Log.e("InfinitePager", "SASMA error - ${it.message}") }
                )
        }
    }

    override fun onPause() {
        super.onPause()
        composite.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        composite.dispose()
    }

    companion object {

        fun newInstance(bannerViewHolder: BannerViewHolder, height: Int?, width: Int?) =
                SasmaBannerFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("view_model", bannerViewHolder)
                        // Null sizes are stored as -1.
                        putInt("height", height ?: -1)
                        putInt("width", width ?: -1)
                    }
                }
    }
}
