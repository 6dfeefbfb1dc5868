/*
 * Shows the user's subscribed services in a RecyclerView and passes user actions to
 * SubscribedPresenter, which answers through the SubscribedView methods. The adapter is built in
 * onCreate. onViewCreated wires it and builds the two confirmation dialogs and the loading
 * skeleton, so view callbacks need the view to exist first. Subscribing or unsubscribing first
 * asks for confirmation: the chosen service is kept in a field until onClick decides, from the
 * button and dialog, which presenter call to make. Most updates are posted to the UI thread
 * through the activity and are skipped when there is none.
 */
package ru.dortavo.screen.services.subscribed

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import by.mts.client.R
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton

import ru.dortavo.data.Service
import ru.dortavo.fragment.BaseFragment
import ru.dortavo.screen.services.ILockScreen
import ru.dortavo.utils.Visual

class SubscribedFragment :
    BaseFragment<SubscribedView, SubscribedPresenter>(),
    SubscribedView,
    DialogInterface.OnClickListener
{
    // Holds the service from the last shown confirmation dialog; onClick acts only while it is
    // non-null.
    private var service: Service? = null

    private lateinit var dialogSubscribe: AlertDialog
    private lateinit var dialogUnsubscribe: AlertDialog

    lateinit var adapter: SubscribedAdapter
    // Set from outside; while it is null, lock and unlock do nothing.
    var lockScreen: ILockScreen? = null

    private lateinit var skeleton: Skeleton

    override fun createPresenter() = SubscribedPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, before any view exists; onViewCreated attaches the
        // presenter callbacks.
        adapter = SubscribedAdapter(context!!)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_service_subscribed, null, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Row callbacks go straight to the presenter: serviceChange receives
        // presenter.changeService itself, and a row click asks for details of the clicked item.
        adapter.serviceChange = presenter.changeService
        adapter.click = { presenter.showDetails(it) }

        // Children without their own layout params get full width and content height, so each row
        // spans the list.
        val llManager = object : LinearLayoutManager(context) {
            override fun generateDefaultLayoutParams() =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }

        // The divider follows the manager's orientation, which is vertical by default for
        // LinearLayoutManager.
        requireView().findViewById<RecyclerView>(ru.dortavo.mymts.R.id.rvService).addItemDecoration(DividerItemDecoration(
            context,
            llManager.orientation
        ))
        requireView().findViewById<RecyclerView>(ru.dortavo.mymts.R.id.rvService).adapter = adapter
        requireView().findViewById<RecyclerView>(ru.dortavo.mymts.R.id.rvService).layoutManager = llManager

        // Both dialogs report clicks to this fragment and cannot be cancelled, so closing one
        // always reaches onClick with a button code.
        dialogSubscribe = AlertDialog.Builder(activity)
            .setTitle(getText(R.string.dialog_title_accept_action))
            .setMessage(getText(R.string.dialog_msg_subscribe_service))
            .setPositiveButton(getText(R.string.yes), this)
            .setNegativeButton(getText(R.string.no), this)
            .setCancelable(false)
            .create()

        dialogUnsubscribe = AlertDialog.Builder(activity)
            .setTitle(getText(R.string.dialog_title_accept_action))
            .setMessage(getText(R.string.dialog_msg_unsubscribe_service))
            .setPositiveButton(getText(R.string.yes), this)
            .setNegativeButton(getText(R.string.no), this)
            .setCancelable(false)
            .create()

        // Overlays three placeholder rows of item_service_skeleton, with corner radius from
        // Visual.dptopx applied to 8; showSkeleton switches between it and the real list.
        skeleton = requireView().findViewById<RecyclerView>(ru.dortavo.mymts.R.id.rvService).applySkeleton(
            R.layout.item_service_skeleton,
            3,
            maskCornerRadius = Visual.dptopx(context!!.resources, 8)
        )
    }

    override fun load(subscribed: List<Service>) {
        Log.d("SubscribedFragment", "load: ")
        adapter.update(subscribed)
    }

    override fun showDialogSubscribe(service: Service) {
        Log.d("SubscribedFragment", "showDialogSubscribe: $service")
        dialogSubscribe.show()
        // onClick runs only on a later button press, so the field is already set by then.
        this.service = service
    }

    override fun showDialogUnsubscribe(service: Service) {
        Log.d("SubscribedFragment", "showDialogUnsubscribe: $service")
        dialogUnsubscribe.show()
        this.service = service
    }

    override fun onClick(di: DialogInterface?, i: Int) {
        Log.d("SubscribedFragment", "onClick: dialog $i")
        service?.let {
            // No passes the stored service id to adapter.discard; Yes calls the presenter action
            // that matches whichever dialog was clicked.
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                service?.let {
                    adapter.discard(it.id)
                }
            } else if (i == DialogInterface.BUTTON_POSITIVE) {
                // Compared against the two dialog fields; the error dialog also uses this listener
                // but matches neither, so its OK button does nothing here.
                if (di == dialogSubscribe) {
                    presenter.subscribe(it)
                } else if (di == dialogUnsubscribe) presenter.unsubscribe(it)
            }
        }
    }

    override fun showError(cause: String?) {
        Log.d("SubscribedFragment", "showError: $cause")
        // Unknown or null causes fall to the generic message; for example "1404" gets
        // msg_error_1404 but, having no title case, title_error_else.
        val msg = when (cause) {
            "timeout" -> R.string.msg_error_timeout
            "lock" -> R.string.msg_error_lock
            "1404" -> R.string.msg_error_1404
            "1476" -> R.string.msg_error_1476
            "1700" -> R.string.msg_error_1700
            "1825" -> R.string.msg_error_1825
            else -> R.string.msg_error_else
        }
        val title = when (cause) {
            "timeout" -> R.string.title_error_timeout
            "lock" -> R.string.title_error_lock
            else -> R.string.title_error_else
        }
        // Posted to the UI thread; nothing is shown when the fragment has no activity.
        activity?.runOnUiThread {
            AlertDialog.Builder(activity)
                .setTitle(getText(title))
                .setMessage(getText(msg))
                .setPositiveButton(getText(R.string.ok), this)
                .show()
        }
    }

    override fun discardService(id: Int) {
        Log.d("SubscribedFragment", "discardService: $id")
        activity?.runOnUiThread { adapter.discard(id) }
    }

    override fun updateService(id: Int, newService: Service) {
        Log.d("SubscribedFragment", "updateService: $id $newService")
        activity?.runOnUiThread { adapter.updateService(id, newService) }
    }

    override fun showSuccessSubscribe(subscribe: Boolean) {
        Log.d("SubscribedFragment", "showSuccessSubscribe: $subscribe")
        val msg = if (subscribe) R.string.success_msg_subscribe else R.string.success_msg_unsubscribe
        activity?.runOnUiThread { Toast.makeText(context, msg, Toast.LENGTH_LONG).show() }
    }

    override fun toastErrorLoad() {
        Log.d("SubscribedFragment", "error: ")
        Toast.makeText(context, R.string.toast_error_service_load, Toast.LENGTH_LONG).show()
    }

    override fun showSkeleton(isVisible: Boolean) {
        Log.d("SubscribedFragment", "showSkeleton: $isVisible")
        // true shows the placeholder rows, false brings back the real list.
        if (isVisible)
            skeleton.showSkeleton()
        else
            skeleton.showOriginal()
    }

    override fun lock() {
        activity?.runOnUiThread {
            lockScreen?.lock()
        }
    }

    override fun unlock() {
        activity?.runOnUiThread {
            lockScreen?.unlock()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
