/*
 * Shows a promotion's details as HTML in a WebView, with a button that opens the promotion's
 * material link. The promotion id comes from the fragment arguments and goes to the presenter. The
 * presenter then pushes content through setContent and switches between WebView, progress, error
 * and empty states with setViewsVisibility. Refresh and back taps reach the presenter as throttled
 * observables. The WebView client also switches states itself when a page finishes or fails, and
 * hands non-web links off as deep links.
 */
package ru.dortavo.screen.promotionDetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.openDeepLink
import ru.dortavo.data.model.DataPromoDetails
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentPromotionDetailsBinding
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

@SuppressLint("TooLongLine")
class PromotionDetailsFragment : BaseBYFragmentBinding<FragmentPromotionDetailsBinding, IPromotionDetailsView,
    IPromotionDetailsPresenter>(), IPromotionDetailsView {

    /**
     * Carries toolbar back taps; onBackClick exposes them to the presenter as a throttled stream.
     */
    private val backPublisher: PublishSubject<Unit> = PublishSubject.create()

    init {
        // Dependencies are injected when the fragment is constructed, before any lifecycle
        // callback runs.
        MtsApplication.getAppComponent().inject(this)
    }

    /**
     * Factory given to the base class to build the view binding from a LayoutInflater.
     */
    override val viewBindingFun: (LayoutInflater) -> FragmentPromotionDetailsBinding =
        { FragmentPromotionDetailsBinding.inflate(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument yields null. The id is set before super.onViewCreated runs.
        presenter.setPromotion(arguments?.getString(KEY_PROMOTION_ID))
        super.onViewCreated(view, savedInstanceState)
        // The navigation icon only feeds backPublisher, so back handling goes through onBackClick
        // instead of navigating here.
        setOnToolbarNavigationIconClick(binding.promoDetailsToolbar) { backPublisher.onNext(Unit) }
        initWebviewSettings()
    }

    /**
     * Taps on the refresh icon inside the network-error layout, throttled by clicksThrottle.
     */
    override fun onRefresh(): Observable<Unit> = binding.errorNetwork.ivRefresh.clicksThrottle()

    /**
     * throttleFirst keeps the first tap and drops the others for 500 ms, so taps at 0 and 300 ms
     * emit once.
     */
    override fun onBackClick(): Observable<Unit> = backPublisher.throttleFirst(DEFAULT_THROTTLE_INTERVAL, TimeUnit.MILLISECONDS)

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebviewSettings() {
        // JavaScript and DOM storage are enabled for the promotion HTML, and text without a
        // declared charset is decoded as UTF-8.
        with(binding.wvContainer.settings) {
            domStorageEnabled = true
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = UTF_8
        }

        binding.wvContainer.apply {
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    // Failures of images, scripts or other subresources are ignored. Only a
                    // main-frame failure, or one with no request, shows the error state.
                    if (request?.isForMainFrame == false) return
                    setViewsVisibility(errorVisible = true)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Each finished load shows only the WebView, hiding the progress, error and
                    // empty views.
                    setViewsVisibility(wvVisible = true)
                }

                // Web links load in place; any other scheme is handed over as a deep link.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A missing request or URL cancels the navigation.
                    val url = request?.url?.toString() ?: return true
                    // The prefix check matches both http and https; returning false lets the
                    // WebView load these itself.
                    return if (url.startsWith(HTTP_PROTOCOL)) false
                    else {
                        // Other schemes open through the activity. The WebView then steps back if
                        // it has history, and returning true stops it from loading the URL.
                        requireActivity().openDeepLink(url)
                        if (view?.canGoBack() == true) {
                            view.goBack()
                        }
                        true
                    }
                }
            }
        }
    }

    /**
     * All four views are set on every call, and omitted flags default to false. So
     * setViewsVisibility(pbVisible = true) shows only the progress bar and hides the rest.
     */
    override fun setViewsVisibility(wvVisible: Boolean, pbVisible: Boolean, errorVisible: Boolean, emptyVisible: Boolean) {
        binding.wvContainer.isVisible = wvVisible
        binding.pbMain.isVisible = pbVisible
        binding.tvEmptyContent.isVisible = emptyVisible
        binding.errorNetwork.clMain.isVisible = errorVisible
        // The presentation button is hidden while the network error is shown.
        if (errorVisible) {
            binding.btnPresentaion.isVisible = !errorVisible
        }
    }

    companion object {

        private const val KEY_PROMOTION_ID = "id"
        private const val DEFAULT_THROTTLE_INTERVAL = 500L
        private const val UTF_8 = "utf-8"
        private const val HTTP_PROTOCOL = "http"
        /**
         * CSS block prepended to every HTML body in setContent. It imports a Roboto web font and
         * sets typography, spacing, tables, button links and card layout.
         */
        private const val MARKDOWN_STYLE = "<style type=\"text/css\">@import url('https://fonts.googleapis.com/css2?family=Roboto:ital,wght@0,100;0,300;0,400;0,500;0,700;0,900;1,100;1,300;1,400;1,500;1,700;1,900&display=swap'); *, html, body { font-family: 'Roboto', sans-serif; color: #000000; margin: 0; padding: 0; font-size: 14px; line-height: 17px; font-weight: 400; background: none; } a { color: #007CFF; text-decoration: none; } hr { border: none; display: block; width: 100%; height: 1px; background-color: #B3BDC3; } img { max-width: 100%; height: auto; border-radius: 8px; } body { background-color: #FFFFFF; } header { text-align: left; } footer { text-align: left; } h1 { line-height: 28px; font-size: 22px; font-weight: 600; } h2 { line-height: 24px; font-size: 17px; font-weight: 600; } h3 { line-height: 20px; font-size: 15px; font-weight: 500; } p, ul, ol { font-size: 15px; line-height: 20px; font-weight: 400; } h1, h2, h3, p, ul, ol { margin-left: 20px; margin-right: 20px; } h1, h2, h3, p, ul, ol, table { margin-bottom: 24px; } p + h2, p + h3, ul + h2, ul + h3, ol + h2, ol + h3, table + h2, table + h3 { margin-top: 24px; } ul > li, ol > li { margin-left: 20px; margin-bottom: 8px; } table { border-collapse: collapse; width: calc(100% - 40px); background-color: #FFFFFF; margin-left: 20px; margin-right: 20px; margin-bottom: 24px; } table th, table td { border: 1px solid #B3BDC3; min-height: 56px; } table th { font-size: 15px; line-height: 20px; font-weight: 400; padding: 16px 4px; vertical-align: middle; } table td { padding: 24px 4px; text-align: center; vertical-align: middle; font-size: 15px; line-height: 20px; font-weight: 400; } .content { padding: 20px 0 4px; } table + .content { padding-top: 4px; } div.title { padding: 8px 20px; background-color: #FFFFFF; font-size: 12px; line-height: 18px; font-weight: 400; color: #8E8E93; text-transform: uppercase; } table td.title { padding: 16px 24px; text-align: left; vertical-align: middle; font-size: 17px; line-height: 24px; font-weight: 600; min-height: 0; } a.button { display: block; background-color: #F7F7F9; text-align: center; border-radius: 8px; padding: 8px 12px; margin-bottom: 16px; margin-left: 20px; margin-right: 20px; } p a.button { margin-left: 0; margin-right: 0; } footer .content p a, a.button { display: block; background-color: #F7F7F9; text-align: center; border-radius: 8px; padding: 8px 12px; margin-bottom: 16px; } .card-group { margin: 0 0 25px; } .card { margin: 0 20px 16px; padding: 16px 25px 20px; background-color: #F7F7F9; border-radius: 12px; } .card h1, .card h2, .card h3, .card p, .card ul, .card ol { margin-left: 0; margin-right: 0; margin-bottom: 5px; } .card .card-row { margin-bottom: 16px; } .card .card-title { line-height: 24px; font-size: 17px; font-weight: 400; margin-bottom: 16px; } .card .card-subtitle { font-size: 12px; line-height: 16px; font-weight: 400; color: #767678; } div.title + .card, .card + .card { border-top: none; }</style>"
    }

    override fun setContent(data: DataPromoDetails) {
        binding.btnPresentaion.apply {
            // A blank promoMaterial, including an empty one, hides the button.
            visibility = if (data.promoMaterial.isNotBlank()) View.VISIBLE else View.GONE
            // Visibility is checked again at click time, so a button that has since been hidden
            // opens nothing.
            clickThrottle { if (visibility == View.VISIBLE) requireActivity().openDeepLink(data.promoMaterial) }
        }
        // The style block and the promotion HTML are joined into one string and loaded with no
        // base URL as UTF-8 text/html. The finished load then reaches onPageFinished.
        binding.wvContainer.loadDataWithBaseURL(null, MARKDOWN_STYLE + data.html, "text/html", UTF_8, null)
    }
}
