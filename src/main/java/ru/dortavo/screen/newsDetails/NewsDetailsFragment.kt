/*
 * Shows one news item's HTML in a WebView, with pull-to-refresh and a retry view for network
 * errors, all driven by the presenter. The presenter calls showViews to switch between the
 * skeleton, the error view and the WebView, then calls loadInfo with the fetched data. loadInfo
 * wraps the HTML in a style block and loads it, and the web client reveals the content only when
 * the page finishes. Swipe-to-refresh is active only while the page is scrolled to the top.
 */
package ru.dortavo.screen.newsDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.openUrl
import ru.dortavo.data.model.DataNewsDetails
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentNewsDetailsBinding
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

class NewsDetailsFragment :
    BaseBYFragmentBinding<FragmentNewsDetailsBinding, INewsDetailsView, INewsDetailsPresenter>(),
    INewsDetailsView {

    init {
        // Injection runs at construction, so injected members are set before any lifecycle
        // callback below uses the presenter.
        MtsApplication.getAppComponent().inject(this)
    }

    companion object {}

    override val viewBindingFun: (LayoutInflater) -> FragmentNewsDetailsBinding =
        FragmentNewsDetailsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The id is optional. Without an "id" argument, newsId stays null and the interactor
        // fetches details without calling openNews.
        arguments?.getString("id")?.let(presenter::setNewsId)
    }

    /**
     * Keeps swipe-to-refresh from taking downward drags inside a scrolled page. At scrollY 0 it is
     * enabled; at scrollY 120 it is disabled, so the drag scrolls the WebView back up instead.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        binding.srlNewsDetails.isEnabled = binding.wvNews.scrollY == 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setOnToolbarNavigationIconClick(tbNewsDetails)
            {
                presenter.back()
            }

            srlNewsDetails.setOnRefreshListener {
                // The spinner is dismissed at once because refresh shows its own skeleton through
                // showViews.
                srlNewsDetails.isRefreshing = false
                presenter.refresh()
            }

            errorNetwork.ivRefresh.clickThrottle {
                presenter.refresh()
            }

            wvNews.apply {
                settings.javaScriptEnabled = true
                // Matches the "utf-8" encoding that loadInfo passes to loadDataWithBaseURL.
                settings.defaultTextEncodingName = "utf-8"
                settings.domStorageEnabled = true
                settings.loadsImagesAutomatically = true
                settings.setLoadWithOverviewMode(true)

                webChromeClient = WebChromeClient()
                // mWebClient is a property set at construction, so it already exists here even
                // though it is declared further down.
                webViewClient = mWebClient
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is registered only between onStart and onStop. It is removed before
        // super.onStop, so it does not stay on the view tree while the fragment is stopped.
        binding.wvNews.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
    }

    override fun onStop() {
        binding.wvNews.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        super.onStop()
    }

    /**
     * Each flag sets its own view and all flags default to false. So showViews(isContent = true)
     * hides the skeleton and the error view, and a call with no arguments hides everything.
     */
    override fun showViews(isLoading: Boolean, isError: Boolean, isContent: Boolean) {
        with(binding) {
            errorNetwork.root.visibility = if (isError) View.VISIBLE else View.GONE
            wvNews.visibility = if (isContent) View.VISIBLE else View.GONE
            (slNewsDetails as? View)?.visibility = if (isLoading) View.VISIBLE else View.GONE
            if (isLoading) slNewsDetails.showSkeleton() else slNewsDetails.showOriginal()
        }
    }

    override fun loadInfo(data: DataNewsDetails) {
        // to set the fonts and html basic rules
        val html = "<style>@import url('https://fonts.googleapis.com/css2?family=Roboto:ital,wght@0,100;0,300;0,400;0,500;0,700;0,900;1,100;1,300;1,400;1,500;1,700;1,900&display=swap'); *, html, body { font-family: 'Roboto', sans-serif; color: #000000; margin: 0; padding: 0; font-size: 14px; line-height: 17px; font-weight: 400; background: none; } a, p a, p b a, p a b { color: #007CFF; text-decoration: none; } hr { border: none; display: block; width: 100%; height: 1px; background-color: #B3BDC3; } img { max-width: 100%; height: auto; border-radius: 8px; } body { background-color: #FFFFFF; } h1 { line-height: 28px; font-size: 22px; font-weight: 600; } h2 { line-height: 24px; font-size: 17px; font-weight: 600; } h3, p b, ul b, li b, table th, table th p { line-height: 20px; font-size: 15px; font-weight: 500; } p, ul, ol, table td, table td p, p span, ul span, ol span, table td span, table td p span { font-size: 15px; line-height: 20px; font-weight: 400; } h1, h2, h3, p, ul, ol { margin-left: 20px; margin-right: 20px; } h1, h2, h3, p, ul, ol, table { margin-bottom: 24px; } p + h2, p + h3, ul + h2, ul + h3, ol + h2, ol + h3, table + h2, table + h3 { margin-top: 24px; } ul > li, ol > li { margin-left: 20px; margin-bottom: 8px; } table { border-collapse: collapse; width: calc(100% - 40px); background-color: #FFFFFF; margin-left: 20px; margin-right: 20px; margin-bottom: 24px; } table th, table td { border: 1px solid #B3BDC3; min-height: 56px; } table th { padding: 16px 4px; vertical-align: middle; } table td { padding: 24px 4px; text-align: center; vertical-align: middle; } .table-wrap { overflow-x: auto; overflow-y: hidden; white-space: nowrap; margin-left: 20px; margin-right: 20px; } .table-wrap table { width: auto; margin-left: 0; margin-right: 0; } iframe { max-width: 100% !important; height: auto !important; }</style>${data.html}"

        // The styled HTML is loaded with no base or history URL. The screen stays in its loading
        // state until onPageFinished switches it to content.
        binding.wvNews.loadDataWithBaseURL(
            null,
            html,
            "text/html",
            "utf-8",
            null
        )
    }

    private val mWebClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Content appears only once rendering completes, replacing the skeleton that refresh
            // turned on.
            showViews(isContent = true)
        }

        // every link is opened outside of the news page
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Returning true cancels navigation inside the WebView, so the news page stays loaded
            // while openUrl handles the link.
            openUrl(request.url.toString())
            return true
        }
    }
}
