/*
 * Fragment that shows the details of one bonus as the view half of a presenter pair. It passes the
 * bonus id from its arguments to the presenter, exposes back, refresh, get-bonus and link taps as
 * throttled Rx observables, and draws whatever the presenter sends through renderData, showView,
 * openLink and showSuccess. Visibility of the loading skeletons, content, error view and action
 * button is driven entirely by the flags passed to showView.
 */
package ru.dortavo.screen.bonuses.details

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import by.mts.client.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.openUrl
import ru.dortavo.core.utils.formatHtml
import ru.dortavo.data.model.DataBonusInfo
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentBonusDetailsBinding
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

class BonusDetailsFragment :
    BaseBYFragmentBinding<FragmentBonusDetailsBinding, IBonusDetailsView, IBonusDetailsPresenter>(),
    IBonusDetailsView {

    /**
     * Injection runs in the constructor, so the presenter is in place before any lifecycle
     * callback uses it.
     */
    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentBonusDetailsBinding
        get() = FragmentBonusDetailsBinding::inflate

    /**
     * A PublishSubject delivers only to current subscribers, so a toolbar tap made before the
     * presenter subscribes is lost.
     */
    private val backPublisher: PublishSubject<Unit> = PublishSubject.create<Unit>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated, so the id is set before anything the base class does in
        // that call; a missing "id" argument passes null.
        presenter.setBonusId(arguments?.getString("id"))
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setOnToolbarNavigationIconClick(tbBonusDetails) { backPublisher.onNext(Unit) }
        }
    }

    /**
     * throttleFirst lets the first tap through and drops further taps within the next 500 ms.
     */
    override fun backClicks(): Observable<Unit> = backPublisher.throttleFirst(500L, TimeUnit.MILLISECONDS)

    override fun renderData(bonusInfo: DataBonusInfo) {
        with(binding) {
            tbBonusDetails.setTitle(bonusInfo.title)
            tvBonusIntroduction.text = bonusInfo.introductoryText.formatHtml()
            tvBonusPrice.text = getFormattedValue(bonusInfo.leftValueTitle, bonusInfo.leftValueUnit)
            tvBonusPriceDesc.text = bonusInfo.leftValueDescription

            val isAvailable = bonusInfo.isAvailable
            val hasRightValue = bonusInfo.rightValueTitle.isNotBlank()
            // The right-hand value is filled only when the bonus is available and has a non-blank
            // right title; otherwise its views keep their old text but are hidden below.
            if (isAvailable && hasRightValue) {
                tvBonusGroup.text = getFormattedValue(bonusInfo.rightValueTitle, bonusInfo.rightValueUnit)
                tvBonusGroupDesc.text = bonusInfo.rightValueDescription
            }

            tvBonusPrice.isVisible = isAvailable
            tvBonusPriceDesc.isVisible = isAvailable
            tvBonusGroup.isVisible = isAvailable && hasRightValue
            tvBonusGroupDesc.isVisible = isAvailable && hasRightValue

            tvOptionsDesc.text = bonusInfo.optionDescription.formatHtml()
            tvExpenseDesc.text = bonusInfo.howTo.formatHtml()

            // Availability sets the button state here, but a later showView call overrides it with
            // its own btnEnabled flag.
            btnGetBonus.isEnabled = isAvailable

            // isBlank treats whitespace-only links as missing, which hides the link button.
            val hasLink = !bonusInfo.detailsLink.isBlank()
            btnLink.clMain.isVisible = hasLink
        }
    }

    override fun showView(loading: Boolean, dataError: Boolean, btnLoading: Boolean, btnEnabled: Boolean, btnVisible: Boolean) {
        with(binding) {
            // While loading, the skeleton layouts are shown over the content; afterwards they are
            // hidden and restore the original views.
            slMain.isVisible = loading
            if (loading) slMain.showSkeleton() else slMain.showOriginal()

            slTbBonusDetails.isVisible = loading
            if (loading) slTbBonusDetails.showSkeleton() else slTbBonusDetails.showOriginal()

            // Content is shown only when neither loading nor in error; on error only the network
            // error view remains.
            llMain.isVisible = !loading && !dataError

            errorNetwork.clMain.isVisible = dataError
            btnGetBonus.setLoading(btnLoading)
            btnGetBonus.isEnabled = btnEnabled
            btnGetBonus.isVisible = btnVisible
        }
    }

    override fun openLink(link: String) {
        openUrl(link)
    }

    override fun refreshClicks(): Observable<Unit> = binding.errorNetwork.clMain.clicksThrottle()

    override fun btnGetBonusClicks(): Observable<Unit> = binding.btnGetBonus.clicksThrottle()

    override fun btnLinkClicks(): Observable<Unit> = binding.btnLink.clMain.clicksThrottle()

    override fun showSuccess() {
        // The ACTIVATED state is expected to carry a title resource; if it were null the non-null
        // assertion would throw.
        showSnackBar(BonusDetailsStates.ACTIVATED.titleRes!!)
    }

    /**
     * Appends the unit after a resource separator and colours only that tail, e.g. "120" and "Гб"
     * colour from index 3 to the end; with a blank unit the span range is empty, so nothing is
     * coloured.
     */
    private fun getFormattedValue(title: String, unit: String): CharSequence {
        val hasUnit = unit.isNotBlank()
        val value = title.plus(if (hasUnit) "${getString(R.string.white_space)}$unit" else "")
        return SpannableString(value).apply {
            setSpan(ForegroundColorSpan(getColor(R.color.uppercase)), title.length, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object
}
