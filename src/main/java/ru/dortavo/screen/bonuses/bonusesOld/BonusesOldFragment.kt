/*
 * Renders the bonus screen for IBonusesOldPresenter. onViewCreated sets the static texts, builds
 * the presents adapter, and routes taps, pulls and the refresh button to the presenter. The
 * presenter pushes back counts, forecast, groups and skeleton states through the load and show
 * methods. The adapter is kept in a field between onViewCreated and onDestroyView. Group headers
 * call back to redraw the list and, when a group opens, to scroll its header into view.
 */
package ru.dortavo.screen.bonuses.bonusesOld

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import by.mts.client.R
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.data.model.BonusOldForecast
import ru.dortavo.data.model.BonusOldInfo
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentBonusesActiveMemberBinding
import ru.dortavo.screen.bonuses.bonusesOld.adapter.PresentsAdapter
import ru.dortavo.screen.bonuses.bonusesOld.domain.BonusOldPresent
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

/**
 * The bonus programme screen: the bonus count and forecast for a member, or an offer to join, and
 * the catalogue of presents grouped under expandable headers.
 */
class BonusesOldFragment :
    BaseBYFragmentBinding<FragmentBonusesActiveMemberBinding, BonusesOldView, IBonusesOldPresenter>(),
    BonusesOldView {

    /**
     * Injection runs at construction, before any lifecycle callback, so injected members are set
     * by the time onViewCreated runs.
     */
    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentBonusesActiveMemberBinding =
        FragmentBonusesActiveMemberBinding::inflate

    /**
     * Null outside the view's lifetime, so loadGroups after onDestroyView changes nothing.
     */
    private var adapter: PresentsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            tvPresentCatalogHeader.setText(R.string.bonuses_presentes_groups_header)
            tvHistory.setText(R.string.bonuses_history)
            tvBonusCountDescription.setText(R.string.bonuses_bonus_units)
            btnBonusMember.setText(R.string.bonuses_activate_btn)
            tvBonusNotMemberDescription.setText(R.string.bonuses_not_active_description)
            tvBonusProgramInfo.setText(R.string.bonuses_about_programm)

            // The list grows to its full height and scrolls with nsvContainer.
            rvPresents.isNestedScrollingEnabled = false
            rvPresents.adapter = PresentsAdapter(requireContext()).apply {
                click = { presenter.showBonusDetails(it) }
                // Both opening and closing a group redraw the whole list; only opening scrolls.
                headerChange = { position, opened ->
                    if (opened) scrollToHeader(position)
                    notifyDataSetChanged()
                }
            }.also { adapter = it }

            ibRefresh.clickThrottle { presenter.refresh() }
            srlUPdateBonuses.setOnRefreshListener {
                // The skeletons show the loading, so the pull indicator stops at once.
                srlUPdateBonuses.isRefreshing = false
                presenter.refresh()
            }
            clHistory.clickThrottle { presenter.showHistory() }
            btnBonusMember.clickThrottle { presenter.makeBonusMember() }
        }
    }

    override fun onDestroyView() {
        // The list lets go of the adapter and the field is cleared before super.onDestroyView is
        // called.
        binding.rvPresents.adapter = null
        adapter = null
        super.onDestroyView()
    }

    override fun loadBackMenuIcon(hasHistory: Boolean) {
        with(binding.buttonNav) {
            // The back button shows only when there is history; its listener is set either way.
            isVisible = hasHistory
            setOnClickListener { presenter.back() }
        }
    }

    override fun loadGroups(list: List<BonusOldPresent>) {
        adapter?.run {
            update(list)
            notifyDataSetChanged()
        }
    }

    override fun loadBonusForecast(forecast: BonusOldForecast) {
        // A missing date becomes empty text and a missing value becomes 0; the formatted string is
        // then read as HTML.
        val text = getString(R.string.bonuses_forecast, forecast.date.orEmpty(), forecast.value ?: 0)
        binding.tvForecast.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * A member sees the count, the forecast and the history; anyone else sees the offer to join.
     */
    override fun loadBonusCount(info: BonusOldInfo) {
        val isMember = info.bonusProgramMember
        with(binding) {
            slBonusCount.isVisible = isMember
            slForecast.isVisible = isMember
            clHistory.isVisible = isMember
            tvBonusCountDescription.isVisible = isMember
            llBonusMemberMake.isVisible = !isMember
            // A missing count shows as 0, and the text is set whether or not the user is a member.
            tvBonusCount.text = (info.bonusesCount ?: 0).toString()
        }
    }

    override fun showSkeletonCount(visible: Boolean) {
        // Each skeleton method swaps one layout between placeholder and content; slBonusCount is
        // also hidden for non-members in loadBonusCount.
        if (visible) binding.slBonusCount.showSkeleton() else binding.slBonusCount.showOriginal()
    }

    override fun showPresentsSkeleton(visible: Boolean) {
        if (visible) binding.slPresents.showSkeleton() else binding.slPresents.showOriginal()
    }

    override fun showSkeletonForecast(visible: Boolean) {
        if (visible) binding.slForecast.showSkeleton() else binding.slForecast.showOriginal()
    }

    override fun bonusActivated() {
        showIconSnackBar(R.string.bonuses_successully_activated, R.drawable.ic_icon_success)
    }

    /**
     * Waits for the list to lay out the opened group, then scrolls the container so its header is
     * at the top.
     */
    private fun scrollToHeader(position: Int) {
        val list = binding.rvPresents
        val container = binding.nsvContainer
        list.post {
            // If the header's holder is not laid out yet, for example because it is off screen,
            // nothing scrolls.
            val header = list.findViewHolderForAdapterPosition(position)?.itemView ?: return@post
            // The target adds list.top, the list's offset in its parent, to header.top, the
            // header's offset in the list. With 400 and 250, the container scrolls to y 650.
            container.smoothScrollTo(0, list.top + header.top)
        }
    }
}
