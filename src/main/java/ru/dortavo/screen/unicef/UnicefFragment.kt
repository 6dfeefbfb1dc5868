/*
 * Renders the donation screen and turns user actions into Rx streams for the presenter. Toolbar
 * back taps, the success dialog's OK button and the confirm dialog's negative button all feed one
 * subject, and the confirm dialog's positive button feeds another; both are throttled before the
 * presenter subscribes. The presenter pushes loaded text back through the show methods and
 * brackets loading with showSkeleton and hideSkeleton, which switch the same placeholder and
 * content views in opposite directions.
 */
package ru.dortavo.screen.unicef

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import by.mts.client.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.openUrl
import ru.dortavo.core.utils.toPhoneFormat
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentUnicefBinding
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.utils.AwesomeLinkMovementMethod

class UnicefFragment : BaseBYFragmentBinding<FragmentUnicefBinding, UnicefView, IUnicefPresenter>(), UnicefView {

    companion object {}

    /**
     * Shared by three sources, so every way of leaving the screen reaches the presenter as one
     * back stream.
     */
    private val backPublisher = PublishSubject.create<Unit>()
    /**
     * Fed only by the confirm dialog's positive button, so a donation can start only after the
     * user confirms.
     */
    private val donatConfirmPublisher = PublishSubject.create<Unit>()

    init {
        // Runs in the constructor, so injected members are set before any lifecycle callback.
        MtsApplication.getAppComponent().inject(this)
    }

    /**
     * Returns the generated inflate function rather than a binding, so no view is created here.
     */
    override val viewBindingFun: (LayoutInflater) -> FragmentUnicefBinding get() {
        return FragmentUnicefBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tap is only published; the presenter decides how to leave the screen.
        setOnToolbarNavigationIconClick(binding.tbUnicef) { backPublisher.onNext(Unit) }
    }

    // region [[View]]
    override fun onBackClick(): Observable<Unit> = backPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)
    /**
     * Both subject streams keep the first event and drop others for 500 ms: taps at 0, 200 and 600
     * ms emit at 0 and 600.
     */
    override fun onDonateConfirmClick(): Observable<Unit> =
        donatConfirmPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)

    /**
     * These taps only open the confirm dialog; the donation request waits for
     * onDonateConfirmClick.
     */
    override fun onDonateClick(): Observable<Unit> = binding.btnUnicef.clicksThrottle()

    override fun showDesc(description: String?) {
        // A null description clears the text; non-null text is parsed as HTML, and links inside
        // are coloured and routed to openUrl.
        binding.tvUnicefDesc.text = description?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        binding.tvUnicefDesc.setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.red))
        binding.tvUnicefDesc.movementMethod = AwesomeLinkMovementMethod { url ->
            openUrl(url)
        }
    }

    override fun showAmount(amount: String?) {
        // Null clears the field.
        binding.tvAmount.text = amount
    }

    override fun successDonate() {
        // OK goes through the back stream, so closing after success exits the screen the same way
        // as the toolbar.
        showOneButtonDialog(
            titleRes = R.string.title_success,
            descriptionRes = R.string.unicef_success,
            function = { backPublisher.onNext(Unit) },
            buttonTextRes = R.string.ok_btn_text
        )
    }

    override fun showConfirmDialog() {
        // Answering no also emits back, so refusing leaves the screen instead of only closing the
        // dialog.
        showTwoButtonDialog(
            titleRes = R.string.title_unicef_dialog,
            descriptionRes = R.string.msg_unicef_dialog,
            positiveFunction = {
                donatConfirmPublisher.onNext(Unit)
            },
            negativeFunction = {
                backPublisher.onNext(Unit)
            },
            positiveButtonRes = R.string.yes,
            negativeButtonRes = R.string.no
        )
    }

    override fun enableButton(enable: Boolean) {
        with(binding) {
            // While a request runs, the skeleton covers the button, so it cannot be tapped again.
            if (enable) slBtnUnicef.showOriginal() else slBtnUnicef.showSkeleton()
        }
    }

    override fun showTitle(title: String?) {
        binding.tvTitle.text = title
    }

    override fun showPhone(phone: String) {
        // Formatted by the mask, where underscores are the digit slots.
        binding.tvPhone.text = phone.toPhoneFormat("+375 (__) ___-__-__")
    }

    override fun showDetails(details: String?) {
        // Parsed as HTML like the description, but without the link handling.
        binding.tvButtonDesc.text = details?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
    }

    /**
     * Each placeholder needs both calls: hideSkeleton sets it GONE, so showSkeleton alone would
     * leave it invisible on a second load.
     */
    override fun showSkeleton() {
        with(binding) {
            slTitle.run {
                showSkeleton()
                visibility = View.VISIBLE
            }
            slDesc1.run {
                showSkeleton()
                visibility = View.VISIBLE
            }
            slDesc2.run {
                showSkeleton()
                visibility = View.VISIBLE
            }
            slDesc3.run {
                showSkeleton()
                visibility = View.VISIBLE
            }
            slDesc4.run {
                showSkeleton()
                visibility = View.VISIBLE
            }
            slDesc5.run {
                showSkeleton()
                visibility = View.VISIBLE
            }
            slDesc6.run {
                showSkeleton()
                visibility = View.VISIBLE
            }
            slDesc7.run {
                showSkeleton()
                visibility = View.VISIBLE
            }
            slDesc8.run {
                showSkeleton()
                visibility = View.VISIBLE
            }
            slDesc9.run {
                showSkeleton()
                visibility = View.VISIBLE
            }
            slDesc10.run {
                showSkeleton()
                visibility = View.VISIBLE
            }
            slDesc11.run {
                showSkeleton()
                visibility = View.VISIBLE
            }
            // Real content stays hidden so half-filled fields are not shown while loading.
            tvPhone.visibility = View.GONE
            tvPhoneDesc.visibility = View.GONE
            btnUnicef.visibility = View.GONE
            tvButtonDesc.visibility = View.GONE
            tvAmountDesc.visibility = View.GONE
            tvAmount.visibility = View.GONE

        }

    }

    /**
     * Exact inverse of showSkeleton over the same views; called only after all loaded fields are
     * set.
     */
    override fun hideSkeleton() {
        with(binding) {
            slTitle.visibility = View.GONE
            slDesc1.visibility = View.GONE
            slDesc2.visibility = View.GONE
            slDesc3.visibility = View.GONE
            slDesc4.visibility = View.GONE
            slDesc5.visibility = View.GONE
            slDesc6.visibility = View.GONE
            slDesc7.visibility = View.GONE
            slDesc8.visibility = View.GONE
            slDesc9.visibility = View.GONE
            slDesc10.visibility = View.GONE
            slDesc11.visibility = View.GONE
            tvPhone.visibility = View.VISIBLE
            tvPhoneDesc.visibility = View.VISIBLE
            btnUnicef.visibility = View.VISIBLE
            tvButtonDesc.visibility = View.VISIBLE
            tvAmountDesc.visibility = View.VISIBLE
            tvAmount.visibility = View.VISIBLE
        }
    }
    // endregion
}
