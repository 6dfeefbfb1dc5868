/*
 * Shows the counters list, lets the user reorder it by dragging, and turns user actions into
 * throttled Rx streams for the presenter. Item clicks and the edit button feed PublishSubjects,
 * which the presenter reads through onStateChanged, onDragComplete and onCounterSelected; the
 * refresh icon is read through onRefresh. The presenter drives the screen back through
 * setViewsVisibility and setScreenState. The first setScreenState call creates the adapter and the
 * drag helper. Later calls only toggle editable mode and attach or detach dragging.
 */
package ru.dortavo.screen.counters.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper

import by.mts.client.R

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.dpToPx
import ru.dortavo.components.views.lists.VerticalSpaceItemDecoration
import ru.dortavo.data.model.DataCounterItem
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentCountersBinding
import ru.dortavo.screen.counters.main.adapter.AdapterEditableCounters
import ru.dortavo.screen.counters.main.adapter.OnStartDragListener
import ru.dortavo.screen.counters.main.adapter.SimpleItemTouchHelperCallback
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

class CountersFragment :
    BaseBYFragmentBinding<FragmentCountersBinding, CountersView, ICountersPresenter>(),
    CountersView,
    OnStartDragListener {

    init {
        // Injection runs in the initializer, so it completes as soon as the fragment is
        // constructed and before any lifecycle method runs.
        MtsApplication.getAppComponent().inject(this)
    }

    companion object {}

    /**
     * Stays null until the first setScreenState creates the adapter; while it is null, the attach
     * step and onStartDrag do nothing.
     */
    private var touchHelper: ItemTouchHelper? = null
    /**
     * A PublishSubject emits only to current subscribers, so events fired before the presenter
     * subscribes are lost.
     */
    private val stateChangedPublisher = PublishSubject.create<Unit>()
    private val counterClickedPublisher = PublishSubject.create<DataCounterItem>()
    /**
     * Carries the adapter's current order when the user finishes editing.
     */
    private val dragChangedPublisher = PublishSubject.create<List<DataCounterItem>>()

    override val viewBindingFun: (LayoutInflater) -> FragmentCountersBinding =
        FragmentCountersBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            setOnToolbarNavigationIconClick(toolbar, R.drawable.ic_back_arrow) {
                presenter.back()
            }
            // Adds a fixed 24 dp vertical gap between counter items.
            rvCounters.addItemDecoration(
                VerticalSpaceItemDecoration(
                    dpToPx(24, requireContext())
                )
            )
            // The button's label decides what a tap means. While it shows the setup text, the tap
            // asks to enter edit mode. With any other label, editing is being finished and the
            // adapter's current order is sent. If no editable adapter is set yet, the tap is
            // ignored.
            btnEditState.setOnClickListener {
                if (btnEditState.text.toString() == getString(R.string.widget_setup)) {
                    stateChangedPublisher.onNext(Unit)
                } else {
                    (rvCounters.adapter as? AdapterEditableCounters)?.getResultItems()?.let {
                        dragChangedPublisher.onNext(it)
                    }
                }
            }
        }
    }

    override fun setViewsVisibility(
        isSkeletonVisible: Boolean,
        isMainContentVisible: Boolean,
        isNetworkErrorContentVisible: Boolean
    ) {
        binding.apply {
            (skt as? View)?.let {
                it.visibility = if (isSkeletonVisible) View.VISIBLE else View.GONE
                // The skeleton animates only while loading; otherwise showOriginal restores its
                // normal look.
                if (isSkeletonVisible) {
                    skt.showSkeleton()
                } else {
                    skt.showOriginal()
                }
            }
            (sktToolbar as? View)?.let {
                it.visibility = if (isSkeletonVisible) View.VISIBLE else View.GONE
                if (isSkeletonVisible) {
                    sktToolbar.showSkeleton()
                } else {
                    sktToolbar.showOriginal()
                }
            }
            // The three flags are independent, so each block is shown or hidden by its own flag
            // alone.
            sktToolbarContainer.visibility = if (isSkeletonVisible) View.VISIBLE else View.GONE
            rvCounters.visibility = if (isMainContentVisible) View.VISIBLE else View.GONE
            btnEditState.visibility = if (isMainContentVisible) View.VISIBLE else View.GONE
            errorNetwork.clMain.visibility =
                if (isNetworkErrorContentVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The refresh icon sits in the error layout, so clicks arrive only while that layout is
     * visible.
     */
    override fun onRefresh(): Observable<Unit> =
        binding.errorNetwork.ivRefresh.clicksThrottle()

    /**
     * throttleFirst passes the first event and drops the rest for 500 ms, so two taps 200 ms apart
     * give one emission.
     */
    override fun onStateChanged(): Observable<Unit> =
        stateChangedPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)

    override fun onDragComplete(): Observable<List<DataCounterItem>> =
        dragChangedPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)

    override fun onCounterSelected(): Observable<DataCounterItem> =
        counterClickedPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)

    override fun setScreenState(state: CounterToolbarState) {
        binding.apply {
            // The navigation icon changes with the state, so the back handler is set again with
            // it.
            btnEditState.setText(state.btnTitle)
            setOnToolbarNavigationIconClick(toolbar, state.icon) {
                presenter.back()
            }

            // Dragging works only in Edit state; passing null detaches the helper from the list.
            touchHelper?.attachToRecyclerView(if (state is CounterToolbarState.Edit) binding.rvCounters else null)

            // Later calls keep the existing adapter and its current order and only toggle editable
            // mode. The counters in the state are loaded only when the adapter is first created.
            if (rvCounters.adapter is AdapterEditableCounters) {
                (rvCounters.adapter as AdapterEditableCounters).setEditable(
                    state is CounterToolbarState.Edit
                )
            } else {
                rvCounters.adapter =
                    AdapterEditableCounters(this@CountersFragment::onClick, this@CountersFragment)
                        .apply {
                            setCounterItems(state.counters)
                            // The touch helper's callback wraps this adapter, so the helper is
                            // created together with it.
                            touchHelper = ItemTouchHelper(SimpleItemTouchHelperCallback(this))
                        }
            }
        }
    }

    /**
     * Called by the adapter, registered as its drag listener; positions without a bound view
     * holder are ignored.
     */
    override fun onStartDrag(position: Int) {
        binding.rvCounters.findViewHolderForAdapterPosition(position)?.let { holder ->
            touchHelper?.startDrag(holder)
        }
    }

    private fun onClick(item: DataCounterItem) =
        counterClickedPublisher.onNext(item)
}
