/*
 * Shows one saved card and lets the user rename or delete it in a passive-view setup. Clicks are
 * turned into throttled Observable streams exposed to the presenter, and the presenter drives the
 * screen through showCard, showViews, the loading setters and result snackbars. The card id is
 * read from the fragment arguments and handed to the presenter. Deletion is split into two
 * streams: the delete button click and a later confirm from the dialog, which alone emits on
 * onDeleteAccept. Toolbar back navigation is routed through a subject instead of being handled
 * here.
 */
package ru.dortavo.screen.autopayment.cadrdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import by.mts.client.R

import com.bumptech.glide.Glide

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentAutopaymentCardDetailBinding
import ru.dortavo.screen.autopayment.main.model.DataSavedCards
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.ui.fragment.withThrottle

class AutopaymentCardDetailFragment :
    BaseBYFragmentBinding<FragmentAutopaymentCardDetailBinding, AutopaymentCardDetailView, IAutopaymentCardDetailPresenter>(),
    AutopaymentCardDetailView {

    /**
     * PublishSubject delivers only to current subscribers, so a click sent before anyone
     * subscribes is lost.
     */
    private val backPublisher: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Emits only when the confirm action of the delete dialog runs.
     */
    private val deleteCardPublisher: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Dependencies are injected at construction, before any lifecycle callback runs.
     */
    init {
        (MtsApplication.getAppComponent()).inject(this)
    }

    override val viewBindingFun: (inflater: LayoutInflater) -> FragmentAutopaymentCardDetailBinding get() {
        return FragmentAutopaymentCardDetailBinding::inflate
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // With no arguments bundle this passes null, and with a bundle lacking the key getInt
        // gives 0.
        presenter.setCard(arguments?.getInt("auto_payment_card_id"))
        super.onViewCreated(view, bundle)

        binding.toolbar.setOnToolbarNavigationIconClick { backPublisher.onNext(Unit) }
        // The field's first trailing button clears the typed name.
        binding.tilName.setOnFirstButtonClickListener { binding.tilName.clear() }
    }

    override fun showViews(showContent: Boolean, showError: Boolean) {
        // The two flags are independent, so both panels can be shown or hidden at once.
        binding.nsvContenet.visibility = if (showContent) View.VISIBLE else View.GONE
        binding.errorLayout.root.visibility = if (showError) View.VISIBLE else View.GONE
    }

    override fun showCard(data: DataSavedCards) {
        binding.cardLayout.let {
            it.cardView.setCardBackgroundColor(data.parsedColor)
            Glide.with(it.root.context).load(data.logo).into(it.ivTypeIcon)
            it.tvCardDate.text = data.expiry
            // A null title shows as an empty name, both here and in the edit field below.
            it.tvCardName.text = data.title ?: ""
            it.tvCardNumber.text = getString(R.string.autopayment_card_number, data.bin)
        }
        binding.tilName.setText(data.title ?: "")
    }

    /**
     * The text is read at each click, not at subscription, so the latest edit is what gets
     * emitted.
     */
    override fun onSaveButtonClick(): Observable<String> = binding.btnSaveCard.clicksThrottle()
        .map { binding.tilName.text.toString() }

    override fun onDeleteButtonClick(): Observable<Unit> = binding.btnDeleteCard.clicksThrottle()

    override fun onDeleteAccept(): Observable<Unit> = deleteCardPublisher.withThrottle()

    override fun onBack(): Observable<Unit> = backPublisher.withThrottle()

    /**
     * Confirm pushes onto deleteCardPublisher, while the cancel action is null and emits nothing.
     */
    override fun showDeleteDialog() {
        showTwoButtonDialog(
            R.string.autopayment_card_delete_message_title,
            R.string.autopayment_card_delete_message_text,
            emptyArray(),
            emptyArray(),
            { deleteCardPublisher.onNext(Unit) },
            null,
            R.string.autopayment_card_delete_confirm,
            R.string.autopayment_card_delete_cancel
        )
    }

    /**
     * The message and icon resources come from the result enum value.
     */
    override fun showOperationResult(result: EnumOperationsResult) {
        showIconSnackBar(
            messageRes = result.massage,
            iconRes = result.icon
        )
    }

    override fun setButtonDeleteLoading(loading: Boolean) {
        binding.btnDeleteCard.setLoading(loading)
    }

    override fun setButtonSaveLoading(loading: Boolean) {
        binding.btnSaveCard.setLoading(loading)
    }
}
