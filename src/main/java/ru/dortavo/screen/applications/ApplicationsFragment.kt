/*
 * Displays the applications list and is driven by the presenter through ApplicationsView:
 * showViews picks which of the list, the skeleton placeholder and the network-error panel are
 * visible, and loadData hands over the items. The toolbar back icon and the error panel's refresh
 * icon call back into the presenter.
 */
package ru.dortavo.screen.applications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import by.mts.client.R
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.openUrl
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.data.model.DataApplicationModel
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentApplicationsBinding
import ru.dortavo.mymts.databinding.ItemApplicationBinding
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

class ApplicationsFragment :
    BaseBYFragmentBinding<FragmentApplicationsBinding, ApplicationsView, IApplicationsPresenter>(), ApplicationsView {

    init {
        // Injection runs at construction, so dependencies are in place before onViewCreated
        // touches presenter.
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentApplicationsBinding get() =
        FragmentApplicationsBinding::inflate

    /**
     * Binds one DataApplicationModel per item; the binder's third argument is ignored.
     */
    private val adapter: BindingAdapter<ItemApplicationBinding, DataApplicationModel> =
        BindingAdapter(
            { layoutInflater, viewGroup -> ItemApplicationBinding.inflate(layoutInflater, viewGroup, false) },
            { itemBinding, data, _ -> itemBinding.run {
                itemTitle.text = data.title
                itemDescription.text = data.description
                // Both branches set the icon, so a bound item never keeps an icon from earlier
                // data.
                data.imageBmp?.let {
                    itemAppIcon.setImageBitmap(it)
                } ?: itemAppIcon.setImageResource(R.drawable.ic_applications_default)

                root.clickThrottle {
                    // Items with no applicationUrl still get the click handler, but a click on
                    // them does nothing.
                    data.applicationUrl?.let {
                        openUrl(it)
                    }
                }
            } })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        super.onViewCreated(view, savedInstanceState)

        ourAppsToolbar.setOnToolbarNavigationIconClick { presenter.back() }

        errorNetwork.ivRefresh.clickThrottle {
            presenter.refresh()
        }

        rvApps.adapter = adapter
    }

    override fun loadData(data: List<DataApplicationModel>) {
        adapter.setNewData(data)
    }

    /**
     * Each flag drives one area on its own, so showViews(showSkeleton = true) shows the skeleton
     * and hides both the list and the error panel.
     */
    override fun showViews(showSkeleton: Boolean, showError: Boolean, showApps: Boolean) {
        binding.run {
            rvApps.visibility = if (showApps) View.VISIBLE else View.GONE

            sktLayout.visibility = if (showSkeleton) View.VISIBLE else View.GONE
            sktLayout.visibility = if (showSkeleton) View.VISIBLE else View.GONE
            if (showSkeleton) sktLayout.showSkeleton() else sktLayout.showOriginal()

            errorNetwork.clMain.visibility = if (showError) View.VISIBLE else View.GONE
        }
    }
}
