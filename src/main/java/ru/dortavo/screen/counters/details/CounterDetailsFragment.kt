package ru.dortavo.screen.counters.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.openUrl
import ru.dortavo.components.utils.refreshes
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.data.model.DataCounterGroupDetails
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentCounterDetailsBinding
import ru.dortavo.mymts.databinding.ItemCounterDetailsBinding
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

/**
 * Lists the packets of one counter group. The group comes as the "id" argument; its title is
 * shown in the toolbar.
 */
class CounterDetailsFragment :
    BaseBYFragmentBinding<FragmentCounterDetailsBinding, ICounterDetailsView, ICounterDetailsPresenter>(),
    ICounterDetailsView {

    init {
        MtsApplication.getAppComponent().inject(this)
    }

    private val backPublisher = PublishSubject.create<Unit>()

    override val viewBindingFun: (LayoutInflater) -> FragmentCounterDetailsBinding =
        FragmentCounterDetailsBinding::inflate

    private val adapter = BindingAdapter<ItemCounterDetailsBinding, DataCounterGroupDetails>(
        { inflater, parent -> ItemCounterDetailsBinding.inflate(inflater, parent, false) },
        { itemBinding, counter, _ -> bindCounter(itemBinding, counter) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated attaches the presenter, whose first load needs the id.
        presenter.setCounterId(arguments?.getString("id"))
        super.onViewCreated(view, savedInstanceState)
        setOnToolbarNavigationIconClick(binding.tbCounterDetails) {
            backPublisher.onNext(Unit)
        }
        binding.rvMain.adapter = adapter
    }

    override fun showTitle(title: String) {
        binding.tbCounterDetails.title = title
    }

    override fun showViews(showLoading: Boolean, showError: Boolean) {
        with(binding) {
            slMain.isVisible = showLoading
            if (showLoading) slMain.showSkeleton() else slMain.showOriginal()
            srlMain.isVisible = !showLoading && !showError
            errorNetwork.clMain.isVisible = showError
        }
    }

    override fun fillCountersGroupDetails(counters: List<DataCounterGroupDetails>) {
        adapter.setNewData(counters)
    }

    /**
     * A pull on the list or a tap on the error's refresh button; the pull indicator stops at once.
     */
    override fun onRefresh(): Observable<Unit> =
        Observable.merge(
            binding.srlMain.refreshes(),
            binding.errorNetwork.ivRefresh.clicksThrottle()
        ).doOnNext { binding.srlMain.isRefreshing = false }

    override fun onBack(): Observable<Unit> =
        backPublisher.throttleFirst(500L, TimeUnit.MILLISECONDS)

    /**
     * An unlimited packet shows the infinity sign in place of the used value and no progress; a
     * packet with a link shows it and opens it on tap.
     */
    private fun bindCounter(itemBinding: ItemCounterDetailsBinding, counter: DataCounterGroupDetails) {
        with(itemBinding) {
            tvTitle.text = counter.packetTitle.ifBlank { counter.title }
            tvDescription.text = counter.packetDescription
            tvDescription.isVisible = counter.packetDescription.isNotBlank()
            tvUsedValue.text = counter.packetUsed
            tvUsedValue.isVisible = !counter.unlimitedValue
            ivInfinity.isVisible = counter.unlimitedValue
            tvTotalValue.text = counter.formatTotalValue()
            pbCounter.isVisible = !counter.unlimitedValue
            pbCounter.progress = counter.getProgress()
            tvLink.isVisible = counter.url.isNotBlank()
            tvLink.clickThrottle { openUrl(counter.url) }
        }
    }
}
