/*
 * Shows tariffs in a tabbed pager. showTariffs builds an optional own-tariff page plus an
 * all-tariffs page and links the tabs to them. Toolbar back taps, tab selections and refresh
 * clicks are passed on to the presenter. Back taps go through a subject throttled to one per 500
 * ms.
 */
package ru.dortavo.screen.tariffs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import by.mts.client.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.views.pager.simple_adapter.AbstractPagerBindingViewHolder
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentTariffsNewBinding
import ru.dortavo.screen.tariffs.legacySources.ITariffsNewPresenter
import ru.dortavo.screen.tariffs.legacySources.TariffsView
import ru.dortavo.screen.tariffs.legacySources.tabs.AllTariffViewModel
import ru.dortavo.screen.tariffs.legacySources.tabs.AllTariffsViewHolder
import ru.dortavo.screen.tariffs.legacySources.tabs.MyTariffViewHolder
import ru.dortavo.screen.tariffs.legacySources.tabs.MyTariffViewModel
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.utils.OnTabSelected

class TariffsNewFragment : BaseBYFragmentBinding<FragmentTariffsNewBinding, TariffsView, ITariffsNewPresenter>(), TariffsView {

    companion object {}

    init {
        // Injection runs in the initializer, so dependencies are set before any lifecycle callback
        // runs.
        MtsApplication.getAppComponent().inject(this)
    }

    private val backPublisher: PublishSubject<Unit> = PublishSubject.create()


    override val viewBindingFun: (LayoutInflater) -> FragmentTariffsNewBinding get() = {
        FragmentTariffsNewBinding.inflate(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnToolbarNavigationIconClick(binding.toolbar) {
            backPublisher.onNext(Unit)
        }
        binding.tabLayout.addOnTabSelectedListener(object : OnTabSelected() {
            override fun onTabSelected(position: Int) {
                presenter.setTabsPosition(position)
            }

        })
    }

    override fun onDestroyView() {
        // The adapter and tabs are cleared before the base class destroys the view, so the pager
        // does not keep its pages after the view is gone.
        binding.pager.adapter = null
        binding.tabLayout.removeAllTabs()
        super.onDestroyView()
    }

    /**
     * Without a MyTariffViewModel, only the all-tariffs page exists, so indexes shift. With the
     * model, 0 is my tariff and 1 is all tariffs; without it, 0 is all tariffs, and position 1
     * finds no tab, so nothing is selected.
     */
    override fun showTariffs(model: MyTariffViewModel?, allTariffs: AllTariffViewModel, position: Int) {
        val holders = mutableListOf<AbstractPagerBindingViewHolder<*>>()
        model?.also {
            holders.add(MyTariffViewHolder(requireActivity(), it))
        }
        holders.add(AllTariffsViewHolder(allTariffs))

        binding.pager.setNestedScrollableChildId(R.id.pagerOffers)
        binding.pager.setItems(holders)

        // The tabs are rebuilt from the pager's pages, so selection must come after this call.
        binding.tabLayout.setupWithViewPager(binding.pager)
        binding.tabLayout.getTabAt(position)?.select()
    }

    override fun onBack(): Observable<Unit> {
        return backPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)
    }

    override fun setViewVisibility(content: Boolean, error: Boolean, progress: Boolean, progressWithTabs: Boolean) {
        binding.apply {
            pager.isVisible = content

            // The tab skeleton and the real tabs appear only when progressWithTabs is true;
            // progress then picks which of the two is shown.
            tabSkeleton.isVisible = progress && progressWithTabs
            tabLayout.isVisible = !progress && progressWithTabs

            skeleton.isVisible = progress
            if (progress) {
                skeleton.showSkeleton()
            } else {
                skeleton.showOriginal()
            }
            skeleton.isVisible = progress

            errorNetwork.root.isVisible = error
        }
    }

    override fun showAllTariffs() {
        // Index 1 is the all-tariffs tab only when an own-tariff page was added; otherwise no tab
        // exists there and nothing happens.
        binding.tabLayout.getTabAt(1)?.select()
    }

    override fun onRefresh(): Observable<Unit> {
        return binding.errorNetwork.ivRefresh.clicksThrottle()
    }
}
