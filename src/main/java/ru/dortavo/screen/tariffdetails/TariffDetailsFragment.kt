/*
 * Displays one tariff's details (prices, change fee, included payments, grouped expanders,
 * footnote and links) on a screen driven by the presenter. On view creation it passes the tariff
 * id and title from the arguments to the presenter. The presenter then pushes state back through
 * setViewsVisibility, setTariffDetails, setButtonLoading and the dialog and link methods. User
 * actions return to the presenter in two ways: the change, refresh, back and number-agreement
 * events are exposed as throttled Observables, while other buttons call presenter methods
 * directly. The two PublishSubjects bridge callback-style events, the toolbar navigation and a
 * dialog button, into those Observables.
 */
package ru.dortavo.screen.tariffdetails

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import by.mts.client.R
import com.github.florent37.viewtooltip.ViewTooltip
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.dpToPx
import ru.dortavo.components.utils.openDeepLink
import ru.dortavo.components.utils.openUrl
import ru.dortavo.components.utils.setMargins
import ru.dortavo.core.utils.ifNotNullOrEmpty
import ru.dortavo.data.model.DataTariffDetails
import ru.dortavo.data.model.DataTariffDetailsPayment
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentTariffdetailsBinding
import ru.dortavo.screen.tariffdetails.expanders.TariffDetailExpanderContent
import ru.dortavo.screen.tariffdetails.expanders.TariffDetailsExpandableAdapter
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.viewslibrary.views.expandable.ExpandableTitle

class TariffDetailsFragment : BaseBYFragmentBinding<FragmentTariffdetailsBinding, TariffDetailsView,
    ITariffDetailsPresenter>(),
    TariffDetailsView {

    /**
     * Receives the tariff when the penalty dialog's details button is pressed; the presenter sees
     * it through onNumberAgreementsClick.
     */
    private val numberAgreementsPublisher = PublishSubject.create<DataTariffDetails>()
    /**
     * Fed by the toolbar navigation icon, since that callback is not itself an Observable.
     */
    private val backPublisher = PublishSubject.create<Unit>()

    private var tooltip: ViewTooltip? = null

    override val viewBindingFun: (LayoutInflater) -> FragmentTariffdetailsBinding get() = { layoutInflater ->
        FragmentTariffdetailsBinding.inflate(layoutInflater)
    }


    init {
        // Injection runs at construction, so the injected members are set before onViewCreated
        // calls the presenter.
        MtsApplication.getAppComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The id reaches the presenter before super.onViewCreated and before initialize below;
        // without an "id" argument setTariffId is skipped.
        arguments?.getString("id")?.let { presenter.setTariffId(it) }
        super.onViewCreated(view, savedInstanceState)
        setOnToolbarNavigationIconClick(binding.toolbarTariff) {
            backPublisher.onNext(Unit)
        }
        binding.appBar.setExpanded(true)
        presenter.initialize(arguments?.getString("title"))
        // The whole arguments Bundle, possibly null, is forwarded unchanged.
        presenter.sendCookies(arguments)
    }

    override fun onChangeButtonClick(): Observable<Unit> = binding.btnChange.clicksThrottle()

    override fun onRefreshButtonClick(): Observable<Unit> = binding.errorLayout.ivRefresh.clicksThrottle()

    /**
     * throttleFirst passes only the first back event in each 500 ms window, so a double tap yields
     * one emission.
     */
    override fun onBackClick(): Observable<Unit> = backPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)

    override fun onNumberAgreementsClick(): Observable<DataTariffDetails> =
        numberAgreementsPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)

    /**
     * Three choices: details emits the tariff to numberAgreementsPublisher, the negative button
     * changes the tariff at once through the presenter, and the neutral one only dismisses.
     */
    override fun showPenaltyDialog(tariff: DataTariffDetails) {
        val context = requireContext()
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(context.getString(R.string.agreements_msg_title))
        builder.setMessage(context.getString(R.string.agreements_msg_text))
        builder.setPositiveButton(context.getString(R.string.agreements_btn_details)) { dialog, _ ->
            numberAgreementsPublisher.onNext(tariff)
            dialog.dismiss()
        }
        builder.setNeutralButton(context.getString(R.string.agreements_btn_cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        builder.setNegativeButton(context.getString(R.string.agreements_btn_ok)) { dialog, _ ->
            presenter.changeTariffImmediately(tariff)
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Each flag drives its own views independently; for example isLoading true with hasAppBarData
     * true shows the body skeleton but hides the app bar skeleton, so the loaded header stays
     * visible.
     */
    override fun setViewsVisibility(isContent: Boolean, isLoading: Boolean, isError: Boolean, hasAppBarData: Boolean)
    = with(binding) {
        skeleton.visibility = if (isLoading) View.VISIBLE else View.GONE
        // The skeleton is switched back to its original views whenever loading is false, not just
        // hidden.
        if (isLoading) skeleton.showSkeleton() else skeleton.showOriginal()

        // The app bar skeleton is shown only while loading and before any app bar data exists.
        val appBarSkeletonIsLoading = isLoading && !hasAppBarData
        sktAppBar.visibility = if (appBarSkeletonIsLoading) View.VISIBLE else View.GONE
        if (appBarSkeletonIsLoading) sktAppBar.showSkeleton() else sktAppBar.showOriginal()

        llContent.visibility = if (isContent) View.VISIBLE else View.GONE
        errorNetwork.visibility = if (isError) View.VISIBLE else View.GONE
    }

    override fun setTariffDetails(tariff: DataTariffDetails) = with(binding){
        ccFirst.isVisible = tariff.firstPrice.isNotBlank()
        tvPriceNew.text = tariff.lFirstValueText
        // With a footnote the unit and footnote text are combined through the
        // tariff_footnote_marker format; otherwise the bare unit is shown.
        tvUnitNew.text = if (tariff.leftFootnoteText.isNotEmpty()) {
            getString(R.string.tariff_footnote_marker, tariff.lFirstValueUnit, tariff.leftFootnoteText)
        } else {
            tariff.lFirstValueUnit

        }
        tvPriceNewDescription.text = tariff.lFirstValueDescription

        ccSecond.isVisible = tariff.isRightVisible
        // The extra 20 dp top margin on the fee text applies only when the right price block is
        // hidden.
        if (!tariff.isRightVisible) {
            tvChangeTariffDescription.setMargins(top = dpToPx(20, requireContext()))
        }
        tariff.rIcon?.let { ivPrice.setImageBitmap(it) }
        tvPriceCommon.text = tariff.rFirstValueText
        tvUnit.text = if (tariff.rightFootnoteText.isNotEmpty()) {
            getString(R.string.tariff_footnote_marker, tariff.rFirstValueUnit, tariff.rightFootnoteText)
        } else {
            tariff.rFirstValueUnit
        }

        tvPriceDescription.text = tariff.rFirstValueDescription
        // Whenever ifNotNullOrEmpty yields null, the fee text is formatted with "0".
        val changeCost = tariff.changeCost.ifNotNullOrEmpty { it } ?: "0" // Changing fee cost
        tvChangeTariffDescription.isVisible = tariff.isTariffCostVisible
        tvChangeTariffDescription.text = getString(R.string.change_cost, changeCost)
        tariff.lIcon?.let { ivPriceNew.setImageBitmap(it) }
        toolbarTariff.title = tariff.title
        tvDescription.text = tariff.description

        // The label follows the enabled flag: enabled reads as an offer to switch, disabled as the
        // current tariff. Visibility is set separately.
        val btnTextResId = if (tariff.isChangeButtonEnabled) {
            R.string.change_tariff_to_this
        } else {
            R.string.its_my_tariff
        }
        btnChange.isEnabled = tariff.isChangeButtonEnabled
        btnChange.isVisible = tariff.isChangeButtonVisible
        btnChange.text = getString(btnTextResId)
        // Each call replaces the click handler, so it acts on the tariff from the latest
        // setTariffDetails call.
        btnChange.clickThrottle { presenter.changeTariff(tariff) }
        // The presentation button appears and gets a handler only when promoMaterial is non-null.
        btnPresentation.isVisible = tariff.promoMaterial != null
        tariff.promoMaterial?.let { promo ->
            btnPresentation.clickThrottle { presenter.openPresentation(promo) }
        }
        ccTariffIncluded.isVisible = tariff.hasIncludedInFee
        showIncludedPayment(tariff.hasIncludedInFee, tariff.includedPayments)
        showExpanders(
            isAvailable = tariff.isExpandersAvailable,
            expanders = tariff.expanders
        )
        tvInfo.isVisible = tariff.footnoteText.isNotBlank()
        // The footnote is parsed as HTML in legacy mode, so its markup renders as styled text.
        tvInfo.text = HtmlCompat.fromHtml(tariff.footnoteText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val availableLink = tariff.detailsLink.isNotBlank()
        btnLink.clMain.isVisible = availableLink
        btnLink.title.text = getString(R.string.service_full_details)
        if (availableLink) {
            // No handler is attached for a blank details link, matching the hidden button.
            btnLink.clMain.clickThrottle { presenter.openDetailsLink(tariff.detailsLink) }
        }
    }

    override fun initTitle(title: String?) {
        binding.toolbarTariff.title = title ?: ""
    }

    override fun onPause() {
        super.onPause()
        tooltip?.close()
    }

    override fun setButtonLoading(isLoading: Boolean) {
        binding.btnChange.setLoading(isLoading)
    }

    override fun openPromoDeeplink(deelink: String) {
        val context = requireActivity()
        context.openDeepLink(deelink)
    }

    override fun openLink(detailsLink: String) {
        this.openUrl(detailsLink)
    }

    /**
     * A new adapter is built on every call and every row gets the same internet icon.
     */
    private fun showIncludedPayment(hasIncluded: Boolean, payments: List<DataTariffDetailsPayment>) {
        binding.ccTariffIncluded.isVisible = hasIncluded
        if (!hasIncluded) return
        val adapter = TariffPaymentsAdapter(R.drawable.ic_internet)
        adapter.setNewData(payments)
        binding.rvIncluded.adapter = adapter
    }

    private fun showExpanders(isAvailable: Boolean, expanders: List<List<DataTariffDetailsPayment>>) {
        // Expanders show only when their count equals the number of titles; for example four lists
        // against five titles hide the whole block.
        binding.ccExpanders.isVisible = isAvailable && expanders.size == titles.size
        // Each expander needs a matching title
        if (!isAvailable || expanders.size != titles.size) return
        val adapter = TariffDetailsExpandableAdapter()
        // Titles are matched by position: the list at index 0 gets the required-payments title,
        // index 4 the SMS title.
        adapter.setNewData(expanders.mapIndexed { index, payments ->
                TariffDetailExpanderContent(
                    title = ExpandableTitle.Res(titles[index]),
                    payments = payments
                )
            }
            )

        binding.rxExpanders.adapter = adapter
    }

    companion object {
        /**
         * The order here is the order the expander lists are expected to arrive in; changing it
         * relabels the groups.
         */
        private val titles = arrayOf(
            R.string.tariff_expander_required_payments,
            R.string.tariff_expander_mts_calls,
            R.string.tariff_expander_other_calls,
            R.string.tariff_expander_internet,
            R.string.tariff_expander_sms
        )
    }

}
