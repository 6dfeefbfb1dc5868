/*
 * Shows one special offer as styled HTML in a WebView with a single action button. onViewCreated
 * wires the toolbar, WebView and retry button, then passes the fragment arguments to
 * presenter.sendCookies. The presenter calls back into setContent, setViewsVisibility,
 * showConfirmation and success. setContent derives a ButtonOfferState from the details to
 * configure the button, then loads the HTML behind an inline stylesheet. The WebView client
 * switches the screen to the page or the network-error view, and a confirmed dialog calls
 * presenter.plugService.
 */
package ru.dortavo.screen.foryouDetails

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

import by.mts.client.R

import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.openDeepLink
import ru.dortavo.data.model.DataSpecialOfferDetails
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentForYouDetailsBinding
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

class ForYouDetailsFragment :
    BaseBYFragmentBinding<FragmentForYouDetailsBinding, ForYouDetailsView, IForYouDetailsPresenter>(),
    ForYouDetailsView {

    /**
     * Injection runs in the constructor, so injected members are set before any lifecycle callback
     * uses them.
     */
    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentForYouDetailsBinding
        get() = FragmentForYouDetailsBinding::inflate

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.tbMain.setOnToolbarNavigationIconClick { presenter.goBack() }
        // The WebView settings and clients are installed before the presenter is started below, so
        // the first page it loads already reports finish and error events.
        initWebviewSettings()

        binding.errorNetwork.ivRefresh.clickThrottle { presenter.refresh() }
        // arguments may be null; the presenter receives them as they are.
        presenter.sendCookies(arguments)
    }

    override fun setContent(data: DataSpecialOfferDetails) {
        // A blank page shows only the empty-content view, with the other flags taken from the
        // interface defaults. The button is then neither configured nor wired, and nothing is
        // loaded.
        if (data.html.isBlank()) {
            setViewsVisibility(
                showEmptyContent = true
            )
            return
        }

        val buttonState = data.getButtonState()

        // The button is visible for every state but NONE and enabled only for the two applicable
        // states. For example, an active "S" offer gives PLUGGED, which shows a disabled button
        // titled for_you_details_btn_applied.
        binding.btnApply.isVisible = buttonState != ButtonOfferState.NONE
        binding.btnApply.isEnabled = (buttonState in arrayOf(
            ButtonOfferState.CHANGE_TARIFF_AVAILABLE,
            ButtonOfferState.PLUG_AVAILABLE
        ))

        // The title is only set when visible, since NONE's title is R.string.empty.
        if (binding.btnApply.isVisible) binding.btnApply.text =
            getText(buttonState.btnTitleId)
        // The listener is replaced on every setContent call, so repeated loads leave only one
        // handler.
        binding.btnApply.clickThrottle {
            presenter.buttonClick()
        }

        // With a null base URL the page uses about:blank as its origin. The web view only becomes
        // visible later, when onPageFinished runs.
        binding.wvMain.loadDataWithBaseURL(
            /* baseUrl = */ null,
            /* data = */ "<style type=\"text/css\">@import url('https://fonts.googleapis.com/css2?family=Roboto:ital,wght@0,100;0,300;0,400;0,500;0,700;0,900;1,100;1,300;1,400;1,500;1,700;1,900&display=swap'); *, html, body { font-family: 'Roboto', sans-serif; color: #000000; margin: 0; padding: 0; font-size: 14px; line-height: 17px; font-weight: 400; background: none; } a { color: #007CFF; text-decoration: none; } hr { border: none; display: block; width: 100%; height: 1px; background-color: #B3BDC3; } img { max-width: 100%; height: auto; border-radius: 8px; } body { background-color: #FFFFFF; } header { text-align: left; } footer { text-align: left; } h1 { line-height: 28px; font-size: 22px; font-weight: 600; } h2 { line-height: 24px; font-size: 17px; font-weight: 600; } h3 { line-height: 20px; font-size: 15px; font-weight: 500; } p, ul, ol { font-size: 15px; line-height: 20px; font-weight: 400; } h1, h2, h3, p, ul, ol { margin-left: 20px; margin-right: 20px; } h1, h2, h3, p, ul, ol, table { margin-bottom: 24px; } p + h2, p + h3, ul + h2, ul + h3, ol + h2, ol + h3, table + h2, table + h3 { margin-top: 24px; } ul > li, ol > li { margin-left: 20px; margin-bottom: 8px; } table { border-collapse: collapse; width: calc(100% - 40px); margin: background-color: #FFFFFF; margin-left: 20px; margin-right: 20px; margin-bottom: 24px; } table th, table td { border: 1px solid #B3BDC3; min-height: 56px; } table th { font-size: 15px; line-height: 20px; font-weight: 400; padding: 16px 4px; vertical-align: middle; } table td { padding: 24px 4px; text-align: center; vertical-align: middle; font-size: 15px; line-height: 20px; font-weight: 400; } .content { padding: 20px 0 4px; } table + .content { padding-top: 4px; } div.title { padding: 8px 20px; background-color: #FFFFFF; font-size: 12px; line-height: 18px; font-weight: 400; color: #8E8E93; text-transform: uppercase; } table td.title { padding: 16px 24px; text-align: left; vertical-align: middle; font-size: 17px; line-height: 24px; font-weight: 600; min-height: 0; } a.button { display: block; background-color: #F7F7F9; text-align: center; border-radius: 8px; padding: 8px 12px; margin-bottom: 16px; margin-left: 20px; margin-right: 20px; } p a.button { margin-left: 0; margin-right: 0; } footer .content p a, a.button { display: block; background-color: #F7F7F9; text-align: center; border-radius: 8px; padding: 8px 12px; margin-bottom: 16px; } .card-group { margin: 0 0 25px; } .card { margin: 0 20px 16px; padding: 16px 25px 20px; background-color: #F7F7F9; border-radius: 12px; } .card h1, .card h2, .card h3, .card p, .card ul, .card ol { margin-left: 0; margin-right: 0; margin-bottom: 5px; } .card .card-row { margin-bottom: 16px; } .card .card-title { line-height: 24px; font-size: 17px; font-weight: 400; margin-bottom: 16px; } .card .card-subtitle { font-size: 12px; line-height: 16px; font-weight: 400; color: #767678; } div.title + .card, .card + .card { border-top: none; }</style>".plus(data.html),
            /* mimeType = */ "text/html",
            /* encoding = */ "utf-8",
            /* historyUrl = */ null
        )
    }

    /**
     * Every call sets all four views, so showing one view hides any other whose flag is not passed
     * as true.
     */
    override fun setViewsVisibility(showWebView: Boolean, showProgress: Boolean, showNetworkError: Boolean, showEmptyContent: Boolean) {
        binding.wvMain.isVisible = showWebView
        binding.pbMain.isVisible = showProgress
        binding.tvEmptyContent.isVisible = showEmptyContent
        binding.errorNetwork.clMain.isVisible = showNetworkError
    }

    override fun showConfirmation(
        isLocked: Boolean,
        buttonState: ButtonOfferState
    ) {
        // A locked account always gets a single-button error dialog and never the confirmation,
        // whatever the button state.
        if (isLocked) {
            showOneButtonDialog(
                titleRes = R.string.title_error_lock,
                descriptionRes = R.string.msg_error_lock,
                buttonTextRes = R.string.cancel_btn_text
            )
            return
        }

        // Only PLUG_AVAILABLE and CHANGE_TARIFF_AVAILABLE have a confirmation text, so only these
        // two can reach presenter.plugService. PLUGGED, YOUR_TARIFF and NONE make the click do
        // nothing here.
        if (buttonState.confirmationTitleId != R.string.empty) {
            showTwoButtonDialog(
                titleRes = R.string.dialog_title_accept_action,
                descriptionRes = buttonState.confirmationTitleId,
                positiveFunction = { presenter.plugService() }
            )
        }
    }

    override fun success() = showSnackBar(R.string.success_msg_subscribe, 1)

    /**
     * The JavaScript lint warning is suppressed because the settings below turn JavaScript on.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebviewSettings() {
        with(binding) {
            with(wvMain) {
                with(settings) {
                    // The text encoding matches the "utf-8" passed to loadDataWithBaseURL in
                    // setContent.
                    domStorageEnabled = true
                    javaScriptEnabled = true
                    loadsImagesAutomatically = true
                    defaultTextEncodingName = "utf-8"
                }
                webChromeClient = WebChromeClient()
                webViewClient = object : WebViewClient() {
                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        e: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, e)
                        // This overload is called for subresources too, such as the imported font;
                        // only a failed page switches to the network-error view.
                        if (request?.isForMainFrame == false) return
                        // A main-frame failure, or a request that reports no frame, replaces every
                        // other view with the network-error view.
                        setViewsVisibility(showNetworkError = true)
                    }

                    override fun onPageFinished(webView: WebView?, url: String?) {
                        super.onPageFinished(webView, url)
                        // Each finished load shows the web view and hides the progress, empty and
                        // error views.
                        setViewsVisibility(showWebView = true)
                    }

                    // Links with the app scheme are handled as in-app deep links
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        // The scheme string may appear anywhere in the URL, not only as its
                        // prefix.
                        val needToOpenInNativeBrowser = "mts-by://"
                        // Returning true stops the WebView from navigating itself. Returning false
                        // lets it load every other URL in place.
                        return if (needToOpenInNativeBrowser.isNotBlank() == true && url.contains(
                                needToOpenInNativeBrowser
                            )
                        ) {
                            requireActivity().openDeepLink(url)
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        }
    }

    companion object
}
