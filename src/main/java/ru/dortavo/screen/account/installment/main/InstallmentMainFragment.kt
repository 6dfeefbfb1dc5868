/*
 * Shows a list of installment records with a loading skeleton, a network-error panel and
 * pull-to-refresh, and hands user actions to the presenter as throttled Observables. Back presses
 * and item taps go through PublishSubjects. Refresh merges swipes with retry clicks on the error
 * panel. The presenter calls showViews to switch between the loading, error and content states,
 * and showContent to fill the list adapter. Injection runs in init, so it happens when the object
 * is constructed, before any lifecycle callback.
 */
package ru.dortavo.screen.account.installment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.refreshes
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.data.model.JsonInstallmentDetails
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentInstallmentMainBinding
import ru.dortavo.mymts.databinding.InstallmentMainItemBinding
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

class InstallmentMainFragment :
    BaseBYFragmentBinding<FragmentInstallmentMainBinding, InstallmentMainView, IInstallmentMainPresenter>(),
    InstallmentMainView {

    private val backPublisher = PublishSubject.create<Unit>()

    private val clickItemPublisher = PublishSubject.create<JsonInstallmentDetails>()

    /**
     * Each row shows the item's title. Tapping a row emits that item into clickItemPublisher, so
     * taps are throttled once here by clickThrottle and again in onClickItem.
     */
    private val adapter: BindingAdapter<InstallmentMainItemBinding, JsonInstallmentDetails> =
        BindingAdapter(
            viewBindingFun = { layoutInflater, viewGroup ->
                InstallmentMainItemBinding.inflate(layoutInflater, viewGroup, false)
            },
            bind = { itemBinding, item, _ ->
                itemBinding.tvTitle.text = item.title

                itemBinding.root.clickThrottle { clickItemPublisher.onNext(item) }
            }
        )

    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentInstallmentMainBinding get() =
        { FragmentInstallmentMainBinding.inflate(it) }

    override fun onBackClick(): Observable<Unit> = backPublisher
        .throttleFirst(500L, TimeUnit.MILLISECONDS)

    override fun onClickItem(): Observable<JsonInstallmentDetails> = clickItemPublisher
        .throttleFirst(500L, TimeUnit.MILLISECONDS)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tbMain.setOnToolbarNavigationIconClick { backPublisher.onNext(Unit) }

        binding.rvMainList.adapter = adapter
    }

    /**
     * Swipes and retry clicks both trigger a reload. The swipe spinner is cleared on every
     * emission, while loading itself is shown through the skeleton. This reads binding, so it may
     * only be subscribed after the view exists.
     */
    override fun onRefresh(): Observable<Unit> = Observable.merge(
        binding.srlContainer.refreshes()
            .throttleFirst(500L, TimeUnit.MILLISECONDS),
        binding.errorNetwork.ivRefresh.clicksThrottle()
    )
            .doOnNext { binding.srlContainer.isRefreshing = false }

    /**
     * With isLoading true and isError false, the container and the skeleton show and the list is
     * hidden. With isError true, the error panel replaces the container. With both false, only the
     * list shows inside the container.
     */
    override fun showViews(isLoading: Boolean, isError: Boolean) {
        binding.errorNetwork.clMain.visibility = if (isError) View.VISIBLE else View.GONE

        binding.srlContainer.visibility = if (!isError) View.VISIBLE else View.GONE

        binding.slMain.visibility = if (isLoading) View.VISIBLE else View.GONE

        if (isLoading) {
            binding.slMain.showSkeleton()
        } else {
            binding.slMain.showOriginal()
        }

        binding.rvMainList.visibility = if (!isLoading && !isError) View.VISIBLE else View.GONE
    }

    override fun showContent(data: Array<JsonInstallmentDetails>) {
        adapter.setNewData(data)
    }
}
