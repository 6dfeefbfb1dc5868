/*
 * Shows the details of an installment and collects a payment sum and email, acting as the view
 * half of an MVP pair. Each user action is pushed into a PublishSubject and exposed to the
 * presenter as an Observable. The presenter answers through setContent, showViews and the two
 * validation callbacks. Screen arguments are turned into an info request when the view is created,
 * and the equipment strings go into a RecyclerView through a BindingAdapter.
 */
package ru.dortavo.screen.account.installment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import by.mts.client.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.dpToPx
import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.components.utils.refreshes
import ru.dortavo.components.views.lists.VerticalSpaceItemDecoration
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.data.model.JsonInstallmentDetails
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.AccountInstallmentPaymentFragmentBinding
import ru.dortavo.mymts.databinding.InstallmentDetailsInfoItemBinding
import ru.dortavo.screen.bepaid.data.BepaidSumValidationResult
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

/**
 * Экран оплаты рассрочки
 */
class InstallmentPaymentFragment : BaseBYFragmentBinding<AccountInstallmentPaymentFragmentBinding, InstallmentPaymentView, MvpPresenter<InstallmentPaymentView>>(), InstallmentPaymentView {

    companion object {}

    /**
     * A PublishSubject delivers only to observers already subscribed when onNext is called, and an
     * event emitted earlier is not replayed.
     */
    private val backPublisher = PublishSubject.create<Unit>()
    private val makePaymentPublisher = PublishSubject.create<Pair<String, String>>()
    private val installmentInfoPublisher = PublishSubject.create<Pair<String, String>>()

    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> AccountInstallmentPaymentFragmentBinding
        get() = AccountInstallmentPaymentFragmentBinding::inflate

    /**
     * throttleFirst passes the first click and drops the rest within 500 ms, so a double tap on
     * back yields one event.
     */
    override fun onBackClick(): Observable<Unit> {
        return backPublisher
            .throttleFirst(500, TimeUnit.MILLISECONDS)
    }

    override fun onMakePayment(): Observable<Pair<String, String>> {
        return makePaymentPublisher
            .throttleFirst(500, TimeUnit.MILLISECONDS)
    }

    /**
     * This stream has no throttling, because it emits once per onViewCreated rather than per tap.
     */
    override fun onSetInstallmentInfo(): Observable<Pair<String, String>> {
        return installmentInfoPublisher
    }

    /**
     * Each item is a plain string. The safe cast leaves the row empty if the inflated root is not
     * an AppCompatTextView.
     */
    private val adapterEquipment = BindingAdapter(
        { layoutInflater: LayoutInflater, parent: ViewGroup ->
            InstallmentDetailsInfoItemBinding.inflate(layoutInflater, parent, false)
        },
        { binding: InstallmentDetailsInfoItemBinding, data: String, _ ->
            (binding.root as? AppCompatTextView)?.text = data
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        super.onViewCreated(view, savedInstanceState)

        // A missing key becomes an empty string instead of null, so the pair always holds two
        // non-null values.
        arguments?.let {
            val infoLink = it.get("INSTALLMENT_INFO")?.toString().orEmpty()
            val id = it.get("id")?.toString().orEmpty()

            installmentInfoPublisher.onNext(
                Pair(infoLink, id)
            )
        }

        tbMain.setOnToolbarNavigationIconClick {
            backPublisher.onNext(Unit)
        }

        tilPaymentSum.setOnFirstButtonClickListener {
            tilPaymentSum.clear()
        }
        tilPaymentSum.helperText = getString(R.string.bepaid_amount_helper)
        tilEmail.setOnFirstButtonClickListener {
            tilEmail.clear()
            tilEmail.hint = getString(R.string.email_label)
        }

        // The button is disabled at once to block repeated submits. It becomes enabled again only
        // when showViews is called with enablePayment true.
        btnPaid.setOnClickListener {
            it.isEnabled = false
            makePaymentPublisher.onNext(
                Pair(
                    tilPaymentSum.text?.toString().orEmpty(),
                    tilEmail.text?.toString().orEmpty()
                )
            )
        }

        // This gives 8 dp of vertical space between equipment rows, converted to pixels for the
        // current display density.
        val spaceItemDecorationPx = 8.dpToPx(requireContext())
        val spaceDecoration = VerticalSpaceItemDecoration(spaceItemDecorationPx)
        rvGoodsList.addItemDecoration(spaceDecoration)

        rvGoodsList.adapter = adapterEquipment
        // binding.run returns its last expression, and the override must return Unit.
        Unit
    }

    /**
     * Visibility follows a fixed rule: the error layout follows showError, and the main container
     * shows only when neither the skeleton nor the error is shown. For example, showSkeleton true
     * with showError false shows the skeleton alone.
     */
    override fun showViews(showSkeleton: Boolean, showError: Boolean, enablePayment: Boolean) =
        binding.run {

            errorNetwork.clMain.isVisible = showError
            llMainContainer.isVisible = !showSkeleton && !showError
            slSkeletonMain.run {

                isVisible = showSkeleton

                if (showSkeleton) showSkeleton() else showOriginal()
            }
            btnPaid.isEnabled = enablePayment
        }

    /**
     * The swipe and error-screen refreshes merge into one stream. doOnNext hides the swipe spinner
     * right away, so the spinner does not wait for loading to finish.
     */
    override fun onRefresh(): Observable<Unit> {
        return Observable.merge(
            binding.srlContainer.refreshes().throttleFirst(500, TimeUnit.MILLISECONDS),
            binding.errorNetwork.ivRefresh.clicksThrottle()
        ).doOnNext {
            binding.srlContainer.isRefreshing = false
        }
    }

    override fun setContent(model: JsonInstallmentDetails) = binding.run {

        tbMain.title = model.title
        ovAccount.tvTitle.text = getText(R.string.installment_account_label)
        ovAccount.tvValue.text = model.accountNumber
        ovPayment.tvTitle.text = getString(
            R.string.installment_next_payment_label,
            model.nextPayment.date
        )
        // Amounts use French grouping with a non-breaking space before the unit, so 1234.5 shows
        // as "1 234,5" and never wraps apart from its unit.
        ovPayment.tvValue.text = "${model.nextPayment.value.toComaSeparated()}\u00A0${getText(R.string.bepaid_unit_amount)}"
        ovDebt.tvTitle.text = getText(R.string.installment_debt_title)
        ovDebt.tvValue.text = "${model.debt.toComaSeparated()}\u00A0${getText(R.string.bepaid_unit_amount)}"
        ovDateEnd.tvTitle.text = getText(R.string.installment_end_date_title)
        ovDateEnd.tvValue.text = model.endDate
        tilEmail.setText(model.email)
        // The sum field is prefilled in the same French format, so whatever parses it later gets
        // comma decimals.
        tilPaymentSum.setText(model.nextPayment.value.toComaSeparated())

        adapterEquipment.setNewData(model.equipment)

        // This relies on the default arguments of showViews to reveal the loaded content.
        showViews()
    }

    override fun validateSumResult(validationResult: BepaidSumValidationResult) {
        // A null titleId clears the error by setting an empty string.
        binding.tilPaymentSum.error = validationResult.titleId?.let { getText(it) } ?: ""
    }

    override fun validateEmailResult(isValid: Boolean) {
        binding.tilEmail.error = if (isValid) "" else getText(R.string.email_not_valid)
    }

    private fun Float.toComaSeparated(): String {
        // NumberFormat by default keeps at most three fraction digits, so 12.5f formats as "12,5".
        return NumberFormat.getInstance(Locale.FRANCE).format(this)
    }
}
