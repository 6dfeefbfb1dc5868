/*
 * Search screen view whose input field uses its compound drawables as back and clear buttons above
 * a result list with progress, empty and network-error states. User actions are exposed as
 * throttled Observables from PublishSubjects and RxBinding, and results and states come back
 * through showSearchResult, showSearchError and showViews.
 */
package ru.dortavo.screen.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import by.mts.client.R
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.components.views.adapters.CompositeItemDecoration
import ru.dortavo.core.utils.ifNotNullOrEmpty
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentSearchBinding
import ru.dortavo.screen.search.adapter.SearchAdapter
import ru.dortavo.screen.search.model.SearchResult
import ru.dortavo.synnaps.utils.UtilDisplay
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import java.util.concurrent.TimeUnit

class SearchFragment : BaseBYFragmentBinding<FragmentSearchBinding, SearchView, ISearchPresenter>() ,
        SearchView{

    /**
     * A PublishSubject, so clicks emitted before onItemClicked is subscribed are lost.
     */
    internal val searchResultPublisher = PublishSubject.create<SearchResult>()
    internal val clearIcon = R.drawable.ic_clear
    private val backIcon= R.drawable.ic_arrow_back_black_24dp
    private val backPublisher = PublishSubject.create<Unit>()
    /**
     * Lazy since requireContext needs an attached fragment; item clicks go to
     * searchResultPublisher.
     */
    private val searchAdapter by lazy { SearchAdapter(this.requireContext()) { searchResultPublisher.onNext(it) } }

    init {
        MtsApplication.getAppComponent().inject(this@SearchFragment)
    }

    companion object {}

    override val viewBindingFun: (LayoutInflater) -> FragmentSearchBinding get() = FragmentSearchBinding::inflate

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        super.onViewCreated(view, savedInstanceState)
        etSearch.requestFocus()
        UtilDisplay.showKeyboard(requireContext(), etSearch)
        // Taps are matched by x position against the compound drawable areas.
        etSearch.setOnTouchListener { flView, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // E.g. width 400 and totalPaddingRight 60: a release at x >= 340 clears the
                    // text.
                    if (flView is EditText && event.x >= flView.width - flView.totalPaddingRight) {
                        etSearch.setText("")
                        etSearch.requestFocus()
                        UtilDisplay.showKeyboard(this@SearchFragment.requireContext(), etSearch)
                        return@setOnTouchListener true
                    }
                    // Start area is the left padding plus the start drawable's width; a release
                    // there emits back.
                    if (flView is EditText && event.x <= flView.totalPaddingLeft + flView.compoundDrawables[0].bounds.width()) {
                        backPublisher.onNext(Unit)
                        return@setOnTouchListener true
                    }
                }
                MotionEvent.ACTION_DOWN -> {
                    // performClick satisfies the accessibility lint; its result decides whether
                    // the down event is consumed.
                    return@setOnTouchListener flView.performClick()
                }
            }
            false
        }
        rvSearch.adapter = searchAdapter
        rvSearch.addItemDecoration(CompositeItemDecoration(R.drawable.divider_gray_1dp_padding_horizontal_20dp))
    }

    override fun onTextChanged(): Observable<String> =
            RxTextView.textChanges(binding.etSearch).map { s ->
                val endDrawable = s.toString().ifNotNullOrEmpty { this.getDrawable(clearIcon) }
                binding.etSearch.setCompoundDrawablesWithIntrinsicBounds(this.getDrawable(backIcon), null, endDrawable, null)
                s.toString()
            }

    /**
     * throttleFirst passes one click per 500 ms window: clicks at 0, 200 and 600 ms pass 0 and
     * 600.
     */
    override fun onItemClicked(): Observable<SearchResult> =
        searchResultPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)

    override fun onBack(): Observable<Unit>  = backPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)

    override fun showSearchResult(dataset: List<CompositeItem>) {
        searchAdapter.setItems(dataset)
    }

    /**
     * Only showError is passed; the other flags keep their defaults.
     */
    override fun showSearchError(lastSearchText: String) = binding.run {
        errorMsg.text = getString(R.string.search_empty_msg, lastSearchText)
        showViews(showError = true)
    }

    /**
     * All four visibilities are set each call, so unflagged states are hidden.
     */
    override fun showViews(showList: Boolean, showProgress: Boolean, showError: Boolean, showNetworkError: Boolean) = binding.run {
        pbSearch.isVisible = showProgress
        clSearchError.isVisible = showError
        rvSearch.isVisible = showList
        clNetworkError.isVisible = showNetworkError
    }

    /**
     * Each throttled tap emits the field's current text so the query can be retried.
     */
    override fun onReloadClick(): Observable<String> = binding.clNetworkError
        .clicksThrottle()
        .map {
            binding.etSearch.text.toString()
        }
}
