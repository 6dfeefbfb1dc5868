/*
 * Shows a list of services inside a nested scroll view and asks the user to confirm a subscribe or
 * unsubscribe through two dialogs built once in createView. The presenter drives the screen
 * through the view callbacks: load fills the adapter, updateService and discardService change
 * single rows, showSkeleton swaps in placeholders, and lock and unlock pass through to lockScreen.
 * Showing a confirmation dialog stores its service in a field. The fragment's own onClick then
 * reads that field to call the presenter, or to discard the pending change in the adapter.
 */
package ru.dortavo.screen.services.all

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
import android.widget.Toast

import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton

import by.mts.client.R
import ru.dortavo.data.Service
import ru.dortavo.fragment.BaseFragment
import ru.dortavo.screen.services.ILockScreen
import ru.dortavo.utils.Visual

class AllFragment : BaseFragment<AllView, AllPresenter>(), AllView, DialogInterface.OnClickListener {

    override fun createPresenter() = AllPresenter()

    private lateinit var adapter: AllAdapter

    private lateinit var dialogSubscribe: AlertDialog
    private lateinit var dialogUnsubscribe: AlertDialog

    /**
     * Set by showDialogSubscribe and showDialogUnsubscribe and read in onClick. It is never
     * cleared, so it keeps the last service shown in a dialog.
     */
    private var service: Service? = null

    /**
     * Set from outside the fragment. While it is null, lock and unlock do nothing.
     */
    var lockScreen: ILockScreen? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Built here rather than in onViewCreated, so the adapter exists before any callback is
        // wired. The context!! throws if the fragment is not attached.
        adapter = AllAdapter(context!!)
        dialogSubscribe = AlertDialog.Builder(activity)
                .setTitle(getText(R.string.dialog_title_accept_action))
                .setMessage(getText(R.string.dialog_msg_subscribe_service))
                .setPositiveButton(getText(R.string.yes), this)
                .setNegativeButton(getText(R.string.no), this)
                .setOnCancelListener { onClick(it, DialogInterface.BUTTON_NEGATIVE) }
                .create()
        dialogUnsubscribe = AlertDialog.Builder(activity)
                .setTitle(getText(R.string.dialog_title_accept_action))
                .setMessage(getText(R.string.dialog_msg_unsubscribe_service))
                .setPositiveButton(getText(R.string.yes), this)
                .setNegativeButton(getText(R.string.no), this)
                .setOnCancelListener { onClick(it, DialogInterface.BUTTON_NEGATIVE) }
                .create()

        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

        return layoutInflater.inflate(R.layout.fragment_service_all, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.setServiceChange(presenter.changeService)
        // The adapter reports a header position and whether to scroll. The list is refreshed in
        // both cases.
        adapter.setHeaderChange { pos, scroll ->
            if (scroll) {
                activity?.runOnUiThread {
                    // scroll the outer scroll view to the item once the list has been laid out
                    Handler(context?.mainLooper).postDelayed(object : Runnable {
                        override fun run() {
                            // The target is the list's top inside the scroll view plus the item's
                            // top inside the list; with 300 and 450 it scrolls to 750. If that
                            // holder is not bound, the lambda returns without scrolling.
                            var y = view.findViewById<RecyclerView>(ru.dortavo.mymts.R.id.rvService).top
                            y += view.findViewById<RecyclerView>(ru.dortavo.mymts.R.id.rvService)
                                    .findViewHolderForAdapterPosition(pos)
                                    ?.itemView?.top
                                    ?: return
                            view.findViewById<NestedScrollView>(ru.dortavo.mymts.R.id.nsvAllServices)
                                    .smoothScrollTo(0, y)
                        }
                    }, 500)
                }
            }
            adapter.notifyDataSetChanged()

        }
        adapter.setClick {
            presenter.showDetails(it)
        }

        // Items laid out by this manager get full width and wrap their own height by default.
        val recyclerManager = object : LinearLayoutManager(context) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT)
            }
        }

        view.findViewById<RecyclerView>(ru.dortavo.mymts.R.id.rvService).addItemDecoration(
                DividerItemDecoration(context, recyclerManager.orientation))
        view.findViewById<RecyclerView>(ru.dortavo.mymts.R.id.rvService).apply {
            // Nested scrolling is turned off because the outer NestedScrollView scrolls the whole
            // list.
            isNestedScrollingEnabled = false
            adapter = this@AllFragment.adapter
            layoutManager = recyclerManager
            // Three placeholder rows with an 8 dp corner radius converted to pixels. Until this
            // runs, showSkeleton throws because skeleton is lateinit.
            skeleton = applySkeleton(R.layout.item_service_skeleton, 3,
                    cornerRadius = Visual.dptopx(this@AllFragment.context!!.resources, 8))
        }
    }

    private lateinit var skeleton: Skeleton

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showDialogSubscribe(service: Service) {
        Log.d(TAG, "showDialogSubscribe: $service")
        // show does not block, so the service is stored before any button click can reach onClick.
        dialogSubscribe.show()
        this.service = service
    }

    override fun showDialogUnsubscribe(service: Service) {
        Log.d(TAG, "showDialogUnsubscribe: $service")
        dialogUnsubscribe.show()
        this.service = service
    }

    /**
     * Serves both confirmation dialogs and the error dialog's OK button. The OK click matches
     * neither dialog, so it calls nothing on the presenter.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Log.d(TAG, "onClick: dialog $which")
        service?.let { service ->
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                adapter.discard(service.id)
            } else if (which == DialogInterface.BUTTON_POSITIVE) {
                // The dialog is compared with the two built in createView to pick the action.
                if (dialog == dialogSubscribe) {
                    presenter.subscribe(service)
                } else if (dialog == dialogUnsubscribe) {
                    presenter.unsubscribe(service)
                }
            }
        }
    }

    override fun load(services: List<Service>) {
        Log.d(TAG, "load: ")
        adapter.update(services)
    }

    override fun showError(err: String?) {
        Log.d(TAG, "showError: $err")
        // A null or unknown code falls back to the generic message.
        val message = when (err) {
            "timeout" -> R.string.msg_error_timeout
            "lock" -> R.string.msg_error_lock
            "1476" -> R.string.msg_error_1476
            "1404" -> R.string.msg_error_1404
            "1700" -> R.string.msg_error_1700
            "1825" -> R.string.msg_error_1825
            else -> R.string.msg_error_else
        }
        // Only "timeout" and "lock" get their own title.
        val title = when (err) {
            "timeout" -> R.string.title_error_timeout
            "lock" -> R.string.title_error_lock
            else -> R.string.title_error_else
        }
        // The error dialog is built on each call, and the call is posted to the UI thread so the
        // presenter may report from another thread.
        activity?.runOnUiThread {
            AlertDialog.Builder(activity)
                    .setTitle(getText(title))
                    .setMessage(getText(message))
                    .setPositiveButton(getText(R.string.ok), this)
                    .show()
        }
    }

    override fun discardService(id: Int) {
        Log.d(TAG, "discardService: $id")
        // The call is posted to the UI thread because the adapter change must happen there.
        activity?.runOnUiThread { adapter.discard(id) }
    }

    override fun updateService(id: Int, service: Service) {
        Log.d(TAG, "updateService: $id $service")
        activity?.runOnUiThread { adapter.updateService(id, service) }
    }

    override fun showSkeleton(show: Boolean) {
        Log.d("SubscribedFragment", "showSkeleton: $show")
        // Unlike the other callbacks, this one is not posted, so it runs on the caller's thread.
        if (show) skeleton.showSkeleton()
        else skeleton.showOriginal()
    }

    override fun showSuccessSubscribe(subscribed: Boolean) {
        Log.d(TAG, "showSuccessSubscribe: $subscribed")
        // The flag picks the toast text: true for a subscribe, false for an unsubscribe.
        val message = if (subscribed) R.string.success_msg_subscribe
        else R.string.success_msg_unsubscribe

        activity?.runOnUiThread {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    override fun lock() {
        Log.d(TAG, "lock: ")
        // Does nothing when lockScreen is null or the fragment has no activity.
        activity?.runOnUiThread { lockScreen?.lock() }
    }

    override fun unlock() {
        Log.d(TAG, "unlock: ")
        activity?.runOnUiThread { lockScreen?.unlock() }
    }

    companion object {
        private const val TAG = "AllFragment"
    }
}
