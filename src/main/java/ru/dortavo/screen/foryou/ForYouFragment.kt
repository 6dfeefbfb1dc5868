/*
 * Shows special offers in a list, with a skeleton placeholder while loading, an empty message and
 * a network-error panel with a retry button. The presenter drives the screen through ForYouView by
 * calling setContent, showEmptyOffersList or setViewsVisibility after each load. The fragment
 * calls presenter.refresh on pull-to-refresh or retry, and presenter.showOfferDetails on a row
 * click. The skeleton and the item decorator are created in onViewCreated and must exist before
 * any presenter callback touches them.
 */
package ru.dortavo.screen.foryou

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import by.mts.client.R
import com.faltenreich.skeletonlayout.Skeleton
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.openDeepLink
import ru.dortavo.components.views.adapters.CustomItemDecoration
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.data.model.DataSpecialOfferMain
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentForYouBinding
import ru.dortavo.mymts.databinding.ItemSpecialofferDetailsBinding
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.utils.Helper

class ForYouFragment : BaseBYFragmentBinding<FragmentForYouBinding, ForYouView, IForYouPresenter>(), ForYouView {

    companion object {}

    private lateinit var itemDecorator: CustomItemDecoration
    private lateinit var skeleton: Skeleton

    /**
     * Each row tints its title secondary when item.state is true and main_brand otherwise, and a
     * throttled click hands the item to the presenter.
     */
    private val adapter = BindingAdapter<ItemSpecialofferDetailsBinding, DataSpecialOfferMain>(
        { layoutInflater, viewGroup ->
            ItemSpecialofferDetailsBinding.inflate(layoutInflater, viewGroup, false)
        },
        { itemBinding, item: DataSpecialOfferMain, position: Int -> itemBinding.run {
            tvTitleDetail.text = item.title
            val colorRes = if (item.state)
                R.color.secondary
            else R.color.main_brand
            tvTitleDetail.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    colorRes,
                    context?.theme
                )
            )
            tvDescriptionDetail.text = item.description

            root.clickThrottle {
                presenter.showOfferDetails(item)
            }
        } })

    override var tabItem: Int? = R.id.menu_for_you

    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentForYouBinding
        get() = { inflater ->
            FragmentForYouBinding.inflate(inflater)
        }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(root, savedInstanceState)
            itemDecorator = CustomItemDecoration(R.drawable.divider_gray_1dp)
            rvSpecialOffers.adapter = adapter
            // The skeleton is shown at once, so the list starts as a placeholder until the first
            // presenter callback.
            skeleton = with(Helper) { rvSpecialOffers.applySkeletonStyle(
                R.layout.layout_specialoffer_skeleton,
                4,
                8
            ) }.apply {
                (this as? View)?.visibility = View.VISIBLE
                showSkeleton()
            }

            val refreshAction = {
                setViewsVisibility(showSkeleton = true)
                presenter.refresh()
            }
            srlMain.setOnRefreshListener {
                // The swipe spinner is cleared right away, because loading feedback comes from the
                // skeleton instead.
                srlMain.isRefreshing = false
                refreshAction.invoke()
            }
            errorNetwork.ivRefresh.clickThrottle { refreshAction.invoke() }
        }
    }

    override fun showEmptyOffersList() {
        setViewsVisibility(showEmpty = true)
    }

    override fun setContent(content: List<DataSpecialOfferMain>) = with(binding) {
        // The decorator is added only for real content, because setViewsVisibility removes it
        // whenever the skeleton shows.
        rvSpecialOffers.addItemDecoration(itemDecorator)
        adapter.setNewData(content)
        setViewsVisibility(hideContent = true, showSkeleton = false)
    }

    override fun setViewsVisibility(
        hideContent: Boolean,
        showSkeleton: Boolean,
        showError: Boolean,
        showEmpty: Boolean
    ) = with(binding) {
        skeleton.apply {
            (this as? View)?.visibility = if (showSkeleton) View.VISIBLE else View.GONE
            if (showSkeleton)
                showSkeleton()
            else
                showOriginal()
        }
        tvEmpty.visibility =
            if (showEmpty) View.VISIBLE else View.GONE
        errorNetwork.clMain.visibility =
            if (showError) View.VISIBLE else View.GONE
        // The list stays visible in both the content and skeleton states, since the skeleton is
        // drawn over it. For example, setViewsVisibility(showError = true) leaves every other flag
        // false, which hides the list, the skeleton and the empty text.
        rvSpecialOffers.visibility =
            if (hideContent || showSkeleton) View.VISIBLE else View.GONE
        if (showSkeleton)
            rvSpecialOffers.removeItemDecoration(itemDecorator)
    }

    override fun opendUrl(url: String) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let { activity ->
            activity.openDeepLink(url)
        }

    }
}
