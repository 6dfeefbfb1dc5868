/*
 * Shows the list of tariffs in a RecyclerView inside a NestedScrollView, with a skeleton
 * placeholder while no data is present. The presenter delivers lists through load and failures
 * through error. An empty list keeps the skeleton showing, and a non-empty one fills the adapter
 * and reveals the rows. Tapping a row goes to the presenter's showDetails. Expanding a header
 * refreshes the list and, after a delay, scrolls the outer container to that row. Failures open
 * one non-cancelable dialog that is reused for every error.
 */
package ru.dortavo.screen.tariffs.all

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import java.util.concurrent.TimeoutException
import ru.dortavo.data.Tariff
import ru.dortavo.fragment.BaseFragment
import ru.dortavo.mymts.R
import ru.dortavo.utils.Visual

class AllFragment : BaseFragment<AllView, AllPresenter>(), AllView, DialogInterface.OnClickListener
{
    // Built once in createView, given new texts on each error, and dismissed in onDestroyView.
    private var dialogError: AlertDialog? = null

    companion object

    // Assigned in onViewCreated; showSkeleton catches any exception, so a call before then is only
    // logged.
    private lateinit var skeleton: Skeleton
    private lateinit var adapter: AllAdapter

    override fun createPresenter(): AllPresenter = AllPresenter()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {

        // Throws if the fragment has no context, and is created here so onViewCreated can wire its
        // callbacks.
        adapter = AllAdapter(context!!)

        // Because it is not cancelable, only the OK button closes it, and that button is routed to
        // this fragment's onClick.
        dialogError = AlertDialog.Builder(context).setCustomTitle(alertTitleView).setView(alertMessageView)
                .setPositiveButton(by.mts.client.R.string.ok_btn_text, this).setCancelable(false).create()

        object : LinearSmoothScroller(context)
        {
            override fun getVerticalSnapPreference(): Int
            {
                return SNAP_TO_START
            }
        }
        // With a null parent, the root's layout_* attributes from the XML are not applied.
        return layoutInflater.inflate(by.mts.client.R.layout.fragment_tariffs_all, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // The list is refreshed every time, but it scrolls only when the flag is true.
        adapter.setHeaderChange { pos: Int, b: Boolean ->
            if (b)
            {
                activity?.runOnUiThread {

                    // The block is posted, so notifyDataSetChanged below runs first and the 500 ms
                    // lets the rows lay out before their positions are read.
                    Handler(context?.mainLooper).postDelayed({
                        // The view may be destroyed within the delay; returning here keeps
                        // requireView from throwing.
                        if (this@AllFragment.view == null) return@postDelayed
                        val listTop = requireView().findViewById<RecyclerView>(R.id.rvTariff).top
                        // The target is the row's top inside the list plus the list's top in the
                        // container, e.g. 240 + 120 scrolls to 360; it is null if that row has no
                        // laid-out holder, and then nothing scrolls.
                        val desiredScroll = (requireView().findViewById(R.id.rvTariff) as RecyclerView)
                                .findViewHolderForAdapterPosition(pos)?.itemView?.top?.plus(listTop)
                        desiredScroll?.let {
                            requireView().findViewById<NestedScrollView>(R.id.nsvContainer).smoothScrollTo(0, desiredScroll)
                        }

                    }, 500)
                }
            }
            adapter.notifyDataSetChanged()
        }

        adapter.setClick {
            presenter.showDetails(it)
        }

        val linearLayoutManager = object : LinearLayoutManager(context)
        {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
                    RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        requireView().findViewById<RecyclerView>(R.id.rvTariff).addItemDecoration(
                DividerItemDecoration(this.context, linearLayoutManager.orientation))
        // The outer NestedScrollView does all the scrolling, which is why header scrolling targets
        // nsvContainer.
        requireView().findViewById<RecyclerView>(R.id.rvTariff).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rvTariff).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvTariff).layoutManager = linearLayoutManager


        // Three placeholder rows with 8 dp corners converted to pixels.
        skeleton = requireView().findViewById<RecyclerView>(R.id.rvTariff).applySkeleton(by.mts.client.R.layout.item_service_skeleton, 3,
                maskCornerRadius = Visual.dptopx(context!!.resources, 8))
        // Stays until the first non-empty load.
        showSkeleton(true)
    }

    override fun load(tariffs: List<Tariff>)
    {
        Log.d("AllFragment", "load: ")
        if (tariffs.isEmpty())
        {
            try {
                showSkeleton(true)
            } catch (ex: Exception) {
                Log.e("AllFragment", ex.message)
            }
        } else {
            adapter.update(tariffs)
            try {
                showSkeleton(false)
            } catch (ex: Exception) {
                Log.e("AllFragment", ex.message)
            }
        }
    }

    fun showSkeleton(show: Boolean) {
        Log.d("AllFragment", "showSkeleton: $show")
        try {
            if (show) skeleton.showSkeleton()
            else skeleton.showOriginal()
        } catch (ex: Exception) {
            Log.e("AllFragment", ex.message)
        }

    }

    // TimeoutException gets the timeout texts and anything else gets the generic ones; the
    // skeleton is then hidden.
    override fun error(throwable: Throwable)
    {
        if (throwable is TimeoutException)
        {
            alertTitleView.text = getText(by.mts.client.R.string.alert_dialog_title_timeout)
            alertMessageView.text = getText(by.mts.client.R.string.alert_dialog_description_timeout)
        } else
        {
            alertTitleView.text = getText(by.mts.client.R.string.alert_dialog_title)
            alertMessageView.text = getText(by.mts.client.R.string.alert_dialog_description)
        }
        // The shared title and message views are set again so the reused dialog shows the new
        // texts.
        dialogError?.setCustomTitle(alertTitleView)
        dialogError?.setView(alertMessageView)
        dialogError?.show()

        showSkeleton(false)
    }

    // Click OK on dialogError
    override fun onClick(di: DialogInterface?, i: Int)
    {
        // Hiding instead of dismissing keeps the dialog reusable for the next error.
        if (di == dialogError && i == DialogInterface.BUTTON_POSITIVE)
        {
            dialogError?.hide()
        }
    }

    override fun onDestroyView()
    {
        // Dismissed here so the dialog is not left showing after the view is gone.
        dialogError?.dismiss()
        super.onDestroyView()
    }
}
