/*
 * Fragment that shows services as tabs over a ViewPager and turns toolbar, dialog and refresh
 * interactions into Observables for ServicePresenter. Dialog answers are pushed into
 * PublishSubjects keyed by action, and declining either dialog emits the same service on the
 * reload stream. Each click stream lets through only the first event in any 500 ms window.
 */
package ru.dortavo.screen.services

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
import ru.dortavo.mymts.databinding.FragmentServicesBinding
import ru.dortavo.screen.services.models.Service
import ru.dortavo.screen.services.tabs.ServicesViewHolder
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

class ServiceFragment :
    BaseBYFragmentBinding<FragmentServicesBinding, ServiceView, ServicePresenter>(),
    ServiceView {

    /**
     * PublishSubject delivers only to subscribers present at emission, so events sent before the
     * presenter subscribes are dropped.
     */
    private val backPublisher: PublishSubject<Unit> = PublishSubject.create()
    private val reloadPublisher: PublishSubject<Service> = PublishSubject.create()
    private val subscribePublisher: PublishSubject<Service> = PublishSubject.create()
    private val unsubscribePublisher: PublishSubject<Service> = PublishSubject.create()

    init {
        // Injection runs at construction, before onViewCreated or any other lifecycle callback.
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentServicesBinding
        get() = FragmentServicesBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOnToolbarNavigationIconClick(binding.toolbar) { backPublisher.onNext(Unit) }
    }

    override fun showServices(tabsContent: List<ServicesViewHolder<*>>) {
        binding.vpServices.setItems(tabsContent)
        // Tabs are linked after the items are set, so the TabLayout builds its tabs from the
        // pager's current pages.
        binding.tabLayout.setupWithViewPager(binding.vpServices)
    }

    /**
     * Taps at 0 ms and 300 ms yield one event; a tap at 600 ms passes again.
     */
    override fun onBack(): Observable<Unit> =
        backPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)

    override fun onSubscribeServiceClick(): Observable<Service> =
        subscribePublisher.throttleFirst(500, TimeUnit.MILLISECONDS)

    override fun onUnsubscribeServiceClick(): Observable<Service> =
        unsubscribePublisher.throttleFirst(500, TimeUnit.MILLISECONDS)

    override fun onReloadServiceClick(): Observable<Service> =
        reloadPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)

    /**
     * Reads binding when called, so it must be subscribed after the view exists; both
     * swipe-to-refresh and the error screen's refresh icon feed one stream.
     */
    override fun onRefresh(): Observable<Unit> =
        Observable.merge(
            binding.srService.refreshes(),
            binding.errorNetwork.ivRefresh.clicksThrottle()
        )
            .doOnNext { binding.srService.isRefreshing = false }

    override fun showDialogSubscribe(service: Service) {
        showTwoButtonDialog(
            titleRes = R.string.dialog_title_accept_action,
            descriptionRes = R.string.dialog_msg_subscribe_service,
            positiveFunction = { subscribePublisher.onNext(service) },
            negativeFunction = { reloadPublisher.onNext(service) },
            positiveButtonRes = R.string.yes,
            negativeButtonRes = R.string.no
        )
    }

    override fun showDialogUnsubscribe(service: Service) {
        showTwoButtonDialog(
            titleRes = R.string.dialog_title_accept_action,
            descriptionRes = R.string.dialog_msg_unsubscribe_service,
            positiveFunction = { unsubscribePublisher.onNext(service) },
            negativeFunction = { reloadPublisher.onNext(service) },
            positiveButtonRes = R.string.yes,
            negativeButtonRes = R.string.no
        )
    }

    override fun showSuccessSubscribe(isSubscribe: Boolean) {
        // true picks the subscribe message, false the unsubscribe one.
        val messageId = if (isSubscribe) {
            R.string.success_msg_subscribe
        } else {
            R.string.success_msg_unsubscribe
        }
        showSnackBar(messageId)
    }

    override fun setViewVisibility(
        isContentVisible: Boolean,
        isErrorVisible: Boolean,
        isLoading: Boolean,
        isTabsVisible: Boolean
    ) {
        with(binding) {
            vpServices.isVisible = isContentVisible
            // Tabs appear only when not loading and requested; isLoading=true with
            // isTabsVisible=true hides them.
            tabLayout.isVisible = !isLoading && isTabsVisible

            (skeleton as? View)?.isVisible = isLoading
            // The skeleton is visible only while loading, and showSkeleton or showOriginal
            // switches its mode to match.
            if (isLoading) {
                skeleton.showSkeleton()
            } else {
                skeleton.showOriginal()
            }
            skeleton.isVisible = isLoading

            // The error view follows its own flag, independent of content, so both show if a
            // caller passes both as true.
            errorNetwork.root.isVisible = isErrorVisible
        }
    }
}
