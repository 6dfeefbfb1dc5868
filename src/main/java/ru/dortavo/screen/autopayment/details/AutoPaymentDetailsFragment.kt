/*
 * Shows the details of one auto payment and turns user clicks into streams for the presenter. The
 * payment type and id come from the fragment arguments and go to the presenter when the view is
 * created. The presenter then feeds data back through updateScreenData and switches between
 * loading, content and error states through showViews. Back, edit and refresh clicks are exposed
 * as throttled Observables.
 */
package ru.dortavo.screen.autopayment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible

import by.mts.client.R

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import ru.dortavo.components.utils.toDateFormatDMYDotsHMS
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.core.utils.toMilliFromSeconds
import ru.dortavo.core.utils.toPhoneFormat
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentAutoPaymentDetailsBinding
import ru.dortavo.screen.autopayment.details.model.AutoPaymentDetails
import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.ui.fragment.withThrottle
import ru.dortavo.utils.toPrintBySing

class AutoPaymentDetailsFragment :
    BaseBYFragmentBinding<FragmentAutoPaymentDetailsBinding, AutoPaymentDetailsView, IAutoPaymentDetailsPresenter>(), AutoPaymentDetailsView {
    private val backPublisher = PublishSubject.create<Unit>()

    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentAutoPaymentDetailsBinding
        get() = { FragmentAutoPaymentDetailsBinding.inflate(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setPayment runs only when a "type" argument is present, and a missing id becomes 0. It
        // runs before super.onViewCreated, so the presenter has both values before the base class
        // sets up the view.
        arguments?.getParcelable<EnumAutoPaymentType>("type")?.let { type ->
            presenter.setPayment(type, arguments?.getInt("id", 0) ?: 0)
        }

        super.onViewCreated(view, savedInstanceState)

        // The navigation icon feeds backPublisher, so back clicks reach the presenter through the
        // throttled onBack stream.
        binding.toolbar.setOnToolbarNavigationIconClick { backPublisher.onNext(Unit) }
    }

    override fun onBack(): Observable<Unit> = backPublisher.withThrottle()
    override fun onClickEdit(): Observable<Unit> = binding.ivEdit.clicksThrottle()

    fun showToolbarTitle(title: String) {
        binding.toolbar.title = title
    }

    /** Заполнение данных на экране */
    override fun updateScreenData(data: AutoPaymentDetails) {
        binding.tvPhone.text = data.phone.toPhoneFormat("+375 (__) ___-__-__")

        showToolbarTitle(data.title)

        // The sum block is hidden only for BY_INVOICE payments and shown for every other type.
        binding.sumGroup.isVisible = data.type != EnumAutoPaymentType.BY_INVOICE

        binding.tvDescription.text = data.message

        // dateTo is in seconds and is converted to milliseconds before formatting. The date row is
        // made visible only here, so when dateTo is null its visibility is left as it was.
        data.dateTo?.let {
            val dateTo = it.toMilliFromSeconds().toDateFormatDMYDotsHMS()
            binding.tvDate.isVisible = true
            binding.tvDate.text = getString(R.string.autopayment_details_date, dateTo)
        }

        data.amount?.let {
            binding.tvSum.text = getString(
                R.string.autopayment_card_summ,
                it.toFloat().toPrintBySing(2, 2).replace(".", ",")
            )
        }

        binding.tvCardNumber.text = getString(R.string.autopayment_card_number, data.cardBin)
    }

    override fun refresh(): Observable<Unit> = binding.errorLayout.ivRefresh.clicksThrottle()

    /** Отображение состояний экрана */
    override fun showViews(showSkeleton: Boolean, showContent: Boolean, showError: Boolean) {
        // The skeleton is both shown and started while loading, and is switched back to the
        // original views otherwise.
        binding.skeleton.isVisible = showSkeleton
        if (showSkeleton) binding.skeleton.showSkeleton() else binding.skeleton.showOriginal()

        binding.slToolbar.isVisible = showSkeleton
        if (showSkeleton) binding.slToolbar.showSkeleton() else binding.slToolbar.showOriginal()

        binding.clContent.isVisible = showContent
        binding.errorLayout.root.isVisible = showError
        // The edit icon follows the content state, so it cannot be clicked while loading or on
        // error.
        binding.ivEdit.isVisible = showContent
    }
}
