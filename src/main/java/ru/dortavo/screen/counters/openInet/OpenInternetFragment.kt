/*
 * Renders the open-internet screen and exposes user actions as Rx streams for the presenter to
 * subscribe to. The back tap goes through a subject. Refresh merges swipe-to-refresh with the
 * error layout's retry tap. Tariff taps come from the throttled button clicks. The presenter
 * pushes results back through setScreenData and switches between skeleton, content and error with
 * showViews. Injection runs in init, when the fragment is constructed, so it happens before any
 * view callback.
 */
package ru.dortavo.screen.counters.openInet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import by.mts.client.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.refreshes
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentOpenInternetBinding
import ru.dortavo.screen.counters.openInet.model.OpenInternetDetails
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

class OpenInternetFragment :
    BaseBYFragmentBinding<FragmentOpenInternetBinding, OpenInternetView, IOpenInternetPresenter>(), OpenInternetView {

    /**
     * A PublishSubject is hot, so a back tap emitted before the presenter subscribes is dropped.
     */
    private val backPublisher: PublishSubject<Unit> = PublishSubject.create()

    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentOpenInternetBinding
        get() = FragmentOpenInternetBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOnToolbarNavigationIconClick(
            binding.toolbar,
            block = { backPublisher.onNext(Unit) }
        )
        // The counter card gets a fixed title and unit and hides its right image before data
        // arrives, so the skeleton phase shows placeholders.
        with(binding.ccCounter) {
            ivRightImage.isVisible = false
            tvTitle.text = getString(R.string.open_inet_title)
            tvTotalValue.text = getString(R.string.open_inet_header_unit)
        }
    }

    /**
     * Only the first tap in each 500 ms window passes; taps at 0 ms and 300 ms give one exit,
     * while a tap at 600 ms gives a second.
     */
    override fun onBack(): Observable<Unit> =
        backPublisher.throttleFirst(500L, TimeUnit.MILLISECONDS)

    override fun onRefresh(): Observable<Unit> {
        return Observable.merge(
            binding.srlContent.refreshes(),
            with(binding.errorLayout) { ivRefresh.clicksThrottle() }
        ).doOnNext { binding.srlContent.setRefreshing(false) }
    }

    override fun onTariffClick(): Observable<Unit> = with(binding) { btnTariff.clicksThrottle() }

    @SuppressLint("SetTextI18n")
    override fun setScreenData(data: OpenInternetDetails?) {
        // Null data is ignored, leaving whatever was shown before untouched.
        data ?: return
        with(binding) {
            tvIntervalValue.text = data.interval
            tvAmountTitle.text = data.paymentDayTitle
            tvAmountValue.text = data.value + " " + getString(R.string.main_balance_unit)
            // The amount text is always built, so an empty value would read as a space plus the
            // unit; hiding the view covers that case.
            tvAmountValue.isVisible = data.value.isNotEmpty()
            with(ccCounter) {
                pbCounter.progress = data.progress
                tvUsedValue.text = data.usedTraffic
                // Shown after the used value, so used "2" and total "10" read as "2" then "/ 10"
                // plus the unit.
                tvTotalValue.text = "/ ${data.total} ${getString(R.string.open_inet_header_unit)}"
            }
        }
    }

    override fun showViews(showSkeleton: Boolean, showContent: Boolean, showError: Boolean) {
        with(binding) {
            skeleton.isVisible = showSkeleton
            // The skeleton's shimmer state must follow its visibility; showOriginal stops the
            // skeleton effect when it is hidden.
            if (showSkeleton) skeleton.showSkeleton() else skeleton.showOriginal()
            srlContent.isVisible = showContent
            errorLayout.root.isVisible = showError
        }
    }
}
