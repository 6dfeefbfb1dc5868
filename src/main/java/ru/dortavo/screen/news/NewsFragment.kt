/*
 * Displays the news list with a skeleton loader, a network-error panel and pull-to-refresh, and
 * passes every user action to the presenter. The presenter calls showViews to switch between these
 * states and loadNews to fill the row adapter.
 */
package ru.dortavo.screen.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.data.model.DataNews
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentNewsBinding
import ru.dortavo.mymts.databinding.NewsItemBinding
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.utils.Helper

class NewsFragment :
    BaseBYFragmentBinding<FragmentNewsBinding, INewsView, INewsPresenter>(),
    INewsView {

    /**
     * Each row shows the item's date and title; a throttled click hands the whole item to the
     * presenter, which posts its id and then navigates.
     */
    private val adapter = BindingAdapter({ layoutInflater: LayoutInflater, viewGroup: ViewGroup ->
        NewsItemBinding.inflate(layoutInflater, viewGroup, false)
    }) { item: NewsItemBinding, data: DataNews, _ -> with(item) {
        tvDate.text = data.date
        tvNewsTitle.text = data.title
        clNews.clickThrottle {
            presenter.openNews(data)
        }
    } }

    init {
        // Dependencies are injected during construction, so they are in place before any lifecycle
        // callback runs.
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (inflater: LayoutInflater) -> FragmentNewsBinding get() = {
        FragmentNewsBinding.inflate(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            setOnToolbarNavigationIconClick(tbNews) {
                presenter.back()
            }

            srlMain.setOnRefreshListener {
                // The swipe spinner is cleared at once because presenter.refresh() shows the
                // skeleton as the loading indicator instead.
                srlMain.isRefreshing = false
                presenter.refresh()
            }

            // The retry icon on the error panel starts the same reload as a swipe, but leaves no
            // spinner to clear.
            errorNetwork.ivRefresh.clickThrottle {
                presenter.refresh()
            }

            rvNews.addItemDecoration(with(Helper) { requireContext().getGrayLineDecorator() })
            rvNews.adapter = adapter
        }
    }

    override fun showViews(
        showLoading: Boolean,
        showError: Boolean,
        showList: Boolean,
    ) {
        with(binding) {
            errorNetwork.root.isVisible = showError
            rvNews.isVisible = showList
            // slNews is shown only while loading; with every flag false, all three panels are
            // hidden.
            slNews.isVisible = showLoading

            // The skeleton is started only in the loading state; otherwise showOriginal() restores
            // the real content.
            if (showLoading) {
                slNews.showSkeleton()
            } else {
                slNews.showOriginal()
            }
        }
    }

    override fun loadNews(news: List<DataNews>) = adapter.setNewData(news)
}
