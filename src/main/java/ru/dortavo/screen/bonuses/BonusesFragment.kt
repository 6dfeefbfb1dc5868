/*
 * Shows the bonus program screen and acts as the view its presenter drives. It inflates and binds
 * the layout in createView, then sets up the presents list, the error dialog and the skeleton
 * placeholders in onViewCreated, and routes every click to the presenter. The presenter then
 * pushes data back through the load, error and skeleton callbacks. Those callbacks use the
 * adapter, skeleton and dialog, so they rely on both setup methods having run first. The
 * membership flag in BonusInfo decides whether the member sections or the join block are shown.
 */
package ru.dortavo.screen.bonuses

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import by.mts.client.R

import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton

import java.util.concurrent.TimeoutException

import ru.dortavo.mymts.databinding.FragmentBonusesActiveMemberBinding

import ru.dortavo.data.BonusPresent
import ru.dortavo.fragment.BaseFragment
import ru.dortavo.fragment.IBuilding
import ru.dortavo.screen.bonuses.adapter.PresentsAdapter
import ru.dortavo.screen.bonuses.domain.BonusForecast
import ru.dortavo.screen.bonuses.domain.BonusInfo
import ru.dortavo.utils.Visual

/**
 * Implements DialogInterface.OnClickListener so the fragment can itself handle the positive button
 * of its own error dialog.
 */
class BonusesFragment : BaseFragment<BonusesView, BonusesPresenter>(), BonusesView, IBuilding,
    DialogInterface.OnClickListener {
    /**
     * Built once in onViewCreated and reused; each error call rewrites its title and message views
     * and shows it again.
     */
    private lateinit var dialogError: AlertDialog
    /**
     * Placeholder over rvPresents showing three item_bonus rows; it is assigned at the end of
     * onViewCreated, so an earlier showPresentsSkeleton call throws and is caught there.
     */
    private lateinit var skeleton: Skeleton

    private lateinit var adapter: PresentsAdapter
    /**
     * Assigned in createView; every getter below reads through it, so none of them may be used
     * before createView runs.
     */
    private lateinit var binding: FragmentBonusesActiveMemberBinding
    private val btnBonusMember get() = binding.btnBonusMember
    private val buttonNav get() = binding.buttonNav
    private val clHistory get() = binding.clHistory
    private val clNotMemeberIno get() = binding.clNotMemeberIno
    private val ibRefresh get() = binding.ibRefresh
    private val llBonusMemberMake get() = binding.llBonusMemberMake
    private val nsvContainer get() = binding.nsvContainer
    private val rvPresents get() = binding.rvPresents
    private val slBonusCount get() = binding.slBonusCount
    private val slForecast get() = binding.slForecast
    private val srlUPdateBonuses get() = binding.srlUPdateBonuses
    private val tvBonusCount get() = binding.tvBonusCount
    private val tvBonusCountDescription get() = binding.tvBonusCountDescription
    private val tvBonusNotMemberDescription get() = binding.tvBonusNotMemberDescription
    private val tvBonusProgramInfo get() = binding.tvBonusProgramInfo
    private val tvForecast get() = binding.tvForecast
    private val tvHistory get() = binding.tvHistory
    private val tvPresentCatalogHeader get() = binding.tvPresentCatalogHeader
    /**
     * These two are found by id on each access instead of through a binding field, so every read
     * repeats the view search.
     */
    private val clQuestionsAnswers get() = binding.root.findViewById<View>(R.id.clQuestionsAnswers)
    private val tvQuestionsAnswers get() = binding.root.findViewById<TextView>(R.id.tvQuestionsAnswers)

    /**
     * Inflates without a parent and binds the result; context!! throws if the fragment is not
     * attached at this point.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_bonuses_active_member, null, false)
        binding = FragmentBonusesActiveMemberBinding.bind(v)

        adapter = PresentsAdapter(context!!)
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        return v
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // i is the adapter position of the changed header and b says whether to scroll to it; the
        // adapter is refreshed in both cases.
        adapter.headerChange = { i, b ->
            if (b) {
                activity?.runOnUiThread(Runnable {
                    // Wait for the list to lay out, then scroll the container to the changed header
                    val handler = Handler(context?.mainLooper)
                    handler.postDelayed({
                        // The scroll target is the list's top inside the container plus the item's
                        // top inside the list, e.g. list at 300px and item at 120px gives
                        // smoothScrollTo(0, 420).
                        val offset = rvPresents.top
                        // If no view holder is bound for position i, for instance because it is
                        // off screen, the scroll is skipped.
                        val v =
                            rvPresents.findViewHolderForAdapterPosition(i)?.itemView ?: return@postDelayed
                        val y = v.top
                        nsvContainer.smoothScrollTo(0, offset + y)
                    }, 500)
                })
            }
            adapter.notifyDataSetChanged()
        }

        adapter.click = {
            presenter.showBonusDetails(it)
        }

        // Cannot be cancelled by back or outside touch, so the positive button, handled in
        // onClick, is the only way to close it.
        dialogError = AlertDialog.Builder(activity)
            .setCustomTitle(alertTitleView)
            .setView(alertMessageView)
            .setPositiveButton(R.string.ok_btn_text, this)
            .setCancelable(false)
            .create()

        // Children added without layout params get full width and wrap-content height.
        val layoutManager = object : LinearLayoutManager(context) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
        }

        // With nested scrolling off, the list scrolls as part of nsvContainer, which is what the
        // header scroll above moves.
        rvPresents.isNestedScrollingEnabled = false
        rvPresents.layoutManager = layoutManager
        rvPresents.addItemDecoration(DividerItemDecoration(rvPresents.context, LinearLayout.VERTICAL))

        rvPresents.adapter = adapter

        ibRefresh.setOnClickListener {
            presenter.refresh()
        }

        // The pull spinner is cleared at once instead of waiting for the refresh; both this and
        // ibRefresh call the same presenter method.
        srlUPdateBonuses.setOnRefreshListener {
            srlUPdateBonuses.isRefreshing = false
            presenter.refresh()
        }

        tvPresentCatalogHeader.setText(context?.getText(R.string.bonuses_presentes_groups_header))
        tvQuestionsAnswers.setText(context?.getText(R.string.bonuses_questions_answers))
        tvHistory.setText(context?.getText(R.string.bonuses_history))
        tvBonusCountDescription.setText(context?.getText(R.string.bonuses_bonus_units))

        clQuestionsAnswers.setOnClickListener {
            presenter.showAnswersScreen()
        }

        clHistory.setOnClickListener {
            presenter.showHistoryScreen()
        }

        btnBonusMember.setText(context?.getText(R.string.bonuses_activate_btn))
        tvBonusNotMemberDescription.setText(context?.getText(R.string.bonuses_not_active_description))
        tvBonusProgramInfo.setText(context?.getText(R.string.bonuses_about_programm))

        // The not-member info block opens the same answers screen as clQuestionsAnswers.
        clNotMemeberIno.setOnClickListener {
            presenter.showAnswersScreen()
        }

        btnBonusMember.setOnClickListener {
            presenter.makeBonusMember()
        }

        // Created after the adapter and layout manager are attached to rvPresents.
        skeleton = rvPresents.applySkeleton(
            R.layout.item_bonus,
            3,
            maskCornerRadius = Visual.dptopx(context!!.resources, 8)
        )
    }

    override fun createPresenter(): BonusesPresenter {
        return BonusesPresenter()
    }

    /**
     * An empty list counts as still loading: the skeleton is shown and the adapter keeps its
     * previous data.
     */
    override fun loadGroups(bonusesGroups: List<BonusPresent>) {
        if (bonusesGroups.isEmpty()) {
            showPresentsSkeleton(true)
            return
        }
        adapter.update(bonusesGroups)
        adapter.notifyDataSetChanged()
        showPresentsSkeleton(false)
    }

    /**
     * Inserts the date and value into the format string and renders it as HTML; any exception,
     * such as a format mismatch, is logged at debug level and the old text stays.
     */
    override fun loadBonusForecast(bonusForecast: BonusForecast) {
        try {
            val forecast = String.format(
                getString(R.string.bonuses_forecast),
                bonusForecast.date,
                bonusForecast.value
            )

            // API levels above 24 use the flags overload; 24 and below use the one-argument form.
            if (Build.VERSION.SDK_INT > 24) {
                tvForecast.setText(Html.fromHtml(forecast, Html.FROM_HTML_MODE_LEGACY))
            } else {
                tvForecast.setText(Html.fromHtml(forecast))
            }
        } catch (e: Exception){
            Log.d("BonusesFragment", e.toString())
        }
    }

    /**
     * The member layout is switched before the count text is set.
     */
    override fun loadBonusCount(bonusInfo: BonusInfo) {
        checkMemberState(bonusInfo)
        tvBonusCount.setText(bonusInfo.bonusesCount.toString())
    }


    /**
     * Only bonusProgramMember == 1 counts as a member; null, 0 or any other value shows the
     * non-member layout.
     */
    private fun checkMemberState(bonus: BonusInfo) {
        bonus.bonusProgramMember?.let {
            if (it == 1) {
                showViewsForMember(true)
            } else {
                showViewsForMember(false)
            }
        } ?: showViewsForMember(false)
    }


    /**
     * true shows the five member views and hides the join block; false does the exact inverse.
     */
    private fun showViewsForMember(bool: Boolean) {
        slForecast.visibility = if (bool) View.VISIBLE else View.GONE
        slBonusCount.visibility = if (bool) View.VISIBLE else View.GONE
        clHistory.visibility = if (bool) View.VISIBLE else View.GONE
        clQuestionsAnswers.visibility = if (bool) View.VISIBLE else View.GONE
        tvBonusCountDescription.visibility = if (bool) View.VISIBLE else View.GONE
        llBonusMemberMake.visibility = if (bool) View.GONE else View.VISIBLE
    }

    /**
     * A TimeoutException gets the timeout texts and any other throwable gets the generic ones;
     * title and view are re-set on the dialog before each show.
     */
    override fun error(throwable: Throwable) {
        if (throwable is TimeoutException) {
            alertTitleView.setText(getText(R.string.alert_dialog_title_timeout))
            alertMessageView.setText(getText(R.string.alert_dialog_description_timeout))
        } else {
            alertTitleView.setText(getText(R.string.alert_dialog_title))
            alertMessageView.setText(getText(R.string.alert_dialog_description))
        }
        dialogError.setCustomTitle(alertTitleView)
        dialogError.setView(alertMessageView)
        dialogError.show()
    }

    /**
     * Only the exact string "timeout" selects the timeout texts; anything else, including an empty
     * string, gets the generic ones.
     */
    override fun error(error: String) {
        when (error) {
            "timeout" -> {
                alertTitleView.setText(getText(R.string.alert_dialog_title_timeout))
                alertMessageView.setText(getText(R.string.alert_dialog_description_timeout))
            }
            else -> {
                alertTitleView.setText(getText(R.string.alert_dialog_title))
                alertMessageView.setText(getText(R.string.alert_dialog_description))
            }
        }
        dialogError.setCustomTitle(alertTitleView)
        dialogError.setView(alertMessageView)
        dialogError.show()
    }

    /**
     * Any exception, such as the skeleton not yet being assigned, is logged instead of thrown.
     */
    override fun showPresentsSkeleton(show: Boolean) {
        try {
            if(show) skeleton.showSkeleton() else skeleton.showOriginal()
        } catch (e: Exception){
            Log.e("BonusesFragment", "showPresentsSkeleton" + e.message)
        }
    }

    /**
     * slForecast is used both as a skeleton layout here and as a section whose visibility
     * showViewsForMember sets.
     */
    override fun showSkeletonForecast(show: Boolean) {
        try {
            if (show) {
                slForecast.showSkeleton()
            } else {
                slForecast.showOriginal()
            }
        } catch (e: Exception){
            Log.e("BonusesFragment", "showSkeletonForecast: " + e.message)
        }
    }

    override fun showSkeletonCount(show: Boolean) {
        try {
            if (show) {
                slBonusCount.showSkeleton()
            } else {
                slBonusCount.showOriginal()
            }
        } catch (e: Exception) {
            Log.e("BonusesFragment", "showSkeletonCount" + e.message)
        }
    }

    /**
     * Posts to the UI thread so the presenter may call it from any thread; if the fragment has no
     * activity, no toast is shown.
     */
    override fun bonusActivated() {
        activity?.runOnUiThread {
            val text = getText(R.string.bonuses_successully_activated)
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Compares the dialog against dialogError, and only the positive button dismisses it; other
     * dialogs and buttons are ignored.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (dialog) {
            dialogError -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialogError.dismiss()
                }
            }
        }
    }

    /**
     * true swaps in the back arrow and hands the click to the presenter; false keeps the layout's
     * icon and opens the activity's drawer_layout from the start edge, doing nothing if that
     * drawer is not found.
     */
    override fun loadBackMenuIcon(back: Boolean) {
        if (back) {
            buttonNav.setImageDrawable(resources.getDrawable(R.drawable.ic_arrow_back_black_24dp))
            buttonNav.setOnClickListener {
                presenter.back()
            }
        } else {
            buttonNav.setOnClickListener{
                activity?.let {
                    it.findViewById<DrawerLayout>(R.id.drawer_layout)?.let {
                        it.openDrawer(Gravity.START)
                    }
                }
            }
        }
    }

    /**
     * Always false for this screen.
     */
    override fun isBuilding(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
