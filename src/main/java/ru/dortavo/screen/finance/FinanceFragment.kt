/*
 * Android fragment for the finance tab that serves as the passive view of IFinancePresenter. The
 * presenter pushes balance, promised-payment, credit-date, banner and payment-item data in through
 * the fill, set and show methods, and reads user actions back as throttled Observable streams.
 * Injection runs in init, when the fragment is constructed. The payment-type dialog is built once
 * and then reused.
 */
package ru.dortavo.screen.finance

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import by.mts.client.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.dpToPx
import ru.dortavo.components.utils.openUrl
import ru.dortavo.components.views.adapters.SpacesItemDecoration
import ru.dortavo.components.views.bottom_dialog.BottomDialogItem
import ru.dortavo.components.views.bottom_dialog.CustomBottomDialog
import ru.dortavo.core.utils.formatHtml
import ru.dortavo.core.utils.getDigitsWithDelimiter
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.data.model.FinanceBanner
import ru.dortavo.data.model.JsonInstallmentDetails
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentFinanceBinding
import ru.dortavo.mymts.databinding.ItemFinancePaymentBinding
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.utils.formatBalance

/**
 * Фрагмент Финансы
 */
class FinanceFragment : BaseBYFragmentBinding<FragmentFinanceBinding, FinanceView, IFinancePresenter>(), FinanceView {

  /**
   * Built on the first showPaymentDialog call and kept afterwards, so its rows reflect
   * getPaymentTypes() as it was on that first call.
   */
  private var replenishmentDialog: CustomBottomDialog? = null
  
  override var tabItem: Int? = R.id.menu_finance
  
  /**
   * A PublishSubject does not replay, so item taps made before the presenter subscribes to
   * onPagerSelected are lost.
   */
  private val pagerPublisher = PublishSubject.create<Int>()


  init {
    MtsApplication.getAppComponent().inject(this)
  }
  
  override val viewBindingFun: (LayoutInflater) -> FragmentFinanceBinding get() = { FragmentFinanceBinding.inflate(it) }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // ITEM_SPACES dp is converted to pixels for the current screen density before it is used as
    // the spacing between payment items.
    binding.rvPayments.addItemDecoration(
      SpacesItemDecoration(dpToPx(ITEM_SPACES, requireContext()))
    )
  }

  override fun showPaymentDialog() {
    if (replenishmentDialog == null) {
      // Each payment type becomes one dialog row whose action asks the presenter to open that
      // type's screen.
      val dialogItems = presenter.getPaymentTypes().map { type ->
        BottomDialogItem(
          name = resources.getString(type.titleRes),
          icon = type.iconRes,
          action = {
            presenter.openPaymentTypeScreen(type)
          }
        )
      }
      replenishmentDialog = CustomBottomDialog(
        title = resources.getString(R.string.payment_dialog_title),
        items = dialogItems
      )
    }

    replenishmentDialog?.show(fragmentManager = requireFragmentManager())
  }

  override fun fillPromisedInfoWithDate(sumText: String, expiryText: String) {
    fillPromisedPay(sumText, expiryText.formatHtml())
  }

  override fun fillPromisedPayInfoNoDate(sumText: String) {
    fillPromisedPay(sumText, null)
  }

  private fun fillPromisedPay(sumText: String, dateText: Spanned?) {
    with(binding.llBalance) {
      ccPromisedPay.visibility = View.VISIBLE
      // The non-breaking space keeps the amount and the unit added by addUnit together on one
      // line.
      tvPromisedValue.text = addUnit(sumText.getDigitsWithDelimiter() + "\u00A0")
      dateText?.let { tvPromisedDate.text = it.trim() }
      // A null date hides the date view. Otherwise the trimmed text replaces the old text and the
      // view is shown.
      tvPromisedDate.visibility = if (dateText == null) View.GONE else View.VISIBLE
    }
  }

  override fun fillPaymentMethod(isCredit: Boolean) {
    binding.llBalance.tvMethodValue.setText(if (isCredit) R.string.credit else R.string.prepaid)
  }

  override fun fillBalanceInfo(balance: Float) {
    binding.llBalance.tvBalance.text = balance.toString().formatBalance(requireContext())
  }

  override fun fillCreditPaymentDate(date: String, value: String) {
    with(binding.llBalance) {
      ccPayUntil.visibility = View.VISIBLE
      tvPayUntilTitle.text = date
      tvPayUntilValue.text = addUnit(value)
    }
  }

  private fun addUnit(string: String) = "$string${getString(R.string.bepaid_unit_amount)}"

  override fun fillBottomBanner(banner: FinanceBanner) {
    with(binding) {
      // A banner without data leaves the view untouched and attaches no click handler. A banner
      // with data but no link shows its image, but tapping it does nothing.
      if (banner.hasData()) {
        bottomBanner.setImageBitmap(banner.image)
        bottomBanner.clickThrottle {
          banner.link?.let { openWebUrl(it) }
        }
      }
    }
  }

  override fun setPaymentItems(items: Array<PaymentPagerItem>) {
    val adapter = BindingAdapter<ItemFinancePaymentBinding, PaymentPagerItem>({ inflater, container ->
        ItemFinancePaymentBinding.inflate(inflater, container, false)
      }, { itemBinding, item, _ ->
        with(itemBinding) {
          tvTitle.setText(item.titleRes)
          ivIcon.setImageResource(item.iconRes)
          root.setOnClickListener {
            // A tap publishes the item's screenId instead of calling the presenter directly, so it
            // passes through the throttle in onPagerSelected.
            pagerPublisher.onNext(item.screenId)
          }
        }
      }
    )
    adapter.setNewData(items)
    binding.rvPayments.setAdapter(adapter)
  }

  override fun setViewsVisibility(contentVisibility: Boolean, loader: Boolean, error: Boolean) {
    (binding.skeleton as? View)?.run {
      visibility = if (loader) View.VISIBLE else View.GONE
      if (loader) binding.skeleton.showSkeleton() else binding.skeleton.showOriginal()
    }
    binding.errorNetwork.root.visibility = if (error) View.VISIBLE else View.GONE
    binding.llContent.visibility = if (contentVisibility) View.VISIBLE else View.GONE
  }

  override fun showInstallmentOption(installments: Array<JsonInstallmentDetails>) {
    // Only whether the list is empty matters here; the installment details themselves are not
    // displayed.
    binding.ovInstallment.visibility = if (installments.isEmpty()) View.GONE else View.VISIBLE
  }
  
  override fun onOnInstallmentClick(): Observable<Unit> =
    binding.ovInstallment.clicksThrottle().doOnNext { }
  
  override fun onOnMtsPaymentClick(): Observable<Unit> =binding.ovMtsPayment.clicksThrottle()
  
  override fun onShareBalanceClick(): Observable<Unit> = binding.ovShareBalance.clicksThrottle()
  
  override fun onUnicefClick(): Observable<Unit> = binding.ovUnicef.clicksThrottle()
  
  override fun onAutopaymentClick(): Observable<Unit> = binding.ovAutopayment.clicksThrottle()
  
  override fun onRefreshClick(): Observable<Unit> = binding.errorNetwork.ivRefresh.clicksThrottle()
  
  override fun onWrongPaymentClick(): Observable<Unit> = binding.ovWrongPayment.clicksThrottle()
  
  override fun onBannerClick(): Observable<Unit> = binding.bottomBanner.clicksThrottle()
  
  /**
   * throttleFirst lets the first tap through and drops later taps within 500 ms. For example, taps
   * at 0, 300 and 600 ms deliver the ones at 0 and 600.
   */
  override fun onPagerSelected(): Observable<Int> = pagerPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)
  
  override fun openWebUrl(url: String) {
    openUrl(this, url)
  }
  
  override fun onAddBalanceClick(): Observable<Unit> = binding.llBalance.clAddBalance.clicksThrottle()

  override fun onPause() {
    // The cached dialog is hidden on pause only when the presenter reports that a PIN will be
    // required after the app is rolled up.
    if (presenter.isNeedPinAfterRollUp()) replenishmentDialog?.hide()
    super.onPause()
  }

  companion object {
    /**
     * Spacing between payment items, in dp.
     */
    private const val ITEM_SPACES = 6
  }
}
