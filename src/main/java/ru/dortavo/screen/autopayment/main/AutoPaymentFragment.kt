/*
 * Renders the autopayment screen: a list of saved payments, skeleton, content and error states, a
 * save/edit button and an add-card prompt. User actions come from views, adapter callbacks,
 * confirmation dialogs and a bottom menu, are pushed into PublishSubjects and are exposed as
 * Observables that the presenter subscribes to. Each subject-backed stream keeps only the first
 * event in a 500 ms window, so a double tap emits once. The presenter updates the screen through
 * updateScreenState, showViews, showEditMode and the dialog methods, all of which read binding, so
 * they are valid only while the view exists.
 */
package ru.dortavo.screen.autopayment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import by.mts.client.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.refreshes
import ru.dortavo.components.views.bottom_dialog.BottomDialog
import ru.dortavo.data.model.json.JsonAutopayments
import ru.dortavo.data.model.json.Payment
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentAutopaymentBinding
import ru.dortavo.screen.autopayment.main.adapter.AutoPaymentAdapter
import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

/**
 * Фрагмент автоплатежа
 */

class AutoPaymentFragment :
    BaseBYFragmentBinding<FragmentAutopaymentBinding, AutoPaymentView, IAutoPaymentPresenter>(), AutoPaymentView {

    /**
     * Built on the first showBottomDialog call and cleared in onPause, so one instance is reused
     * until the fragment pauses.
     */
    private var bottomDialog: BottomDialog? = null

    /**
     * Subjects are hot: an event emitted before the presenter subscribes is lost, not replayed.
     */
    internal val backPublisher: PublishSubject<Unit> = PublishSubject.create()
    private val addCardPublisher: PublishSubject<Unit> = PublishSubject.create()
    private val clickItemPublisher: PublishSubject<Payment> = PublishSubject.create()
    internal val deleteItemPublisher: PublishSubject<Payment> = PublishSubject.create()
    internal val selectMenuPublisher: PublishSubject<EnumAutoPaymentType> = PublishSubject.create()

    override val viewBindingFun: (layoutInflater: LayoutInflater) -> FragmentAutopaymentBinding get() {
        return FragmentAutopaymentBinding::inflate
    }

    /**
     * Injection runs at construction, so dependencies are set before any lifecycle callback.
     */
    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Default navigation handler; showEditMode replaces it each time it runs.
        binding.toolbar.setOnToolbarNavigationIconClick { backPublisher.onNext(Unit) }
    }

    override fun onRefresh(): Observable<Unit> {
        // Merges the swipe gesture and the error layout's retry button into one stream. The swipe
        // spinner is stopped on every emission, so it never stays spinning; the loading state is
        // shown through the skeletons in showViews instead.
        return Observable.merge(binding.srlContent.refreshes(), binding.errorLayout.ivRefresh.clicksThrottle())
            .doOnNext { binding.srlContent.isRefreshing = false }
    }

    override fun updateScreenState(data: JsonAutopayments) {
        with(binding) {
            tvDescription.setText(data.description)
            // The list is hidden when payments is null or empty. When payments is null the let
            // block is skipped and the previous adapter stays attached.
            rvPaymentsList.visibility =
                if (data.payments?.isNotEmpty() == true) View.VISIBLE
                else View.GONE

            // A new adapter is created on every call, so an isEditable value that showEditMode set
            // on the previous adapter is not carried over to it.
            data.payments?.let { payments ->
                rvPaymentsList.adapter = AutoPaymentAdapter(
                    { clickItemPublisher.onNext(it) },
                    {
                        // A delete request reaches the presenter only through this dialog's
                        // positive button, never straight from the item callback.
                        showTwoButtonDialog(
                            titleRes = R.string.autopayment_deleted_dialog_title,
                            descriptionRes = R.string.autopayment_deleted_dialog_desc,
                            positiveFunction = { deleteItemPublisher.onNext(it) },
                            positiveButtonRes = R.string.autopayment_deleted_dialog_btn,
                            negativeButtonRes = R.string.autopayment_add_card_cancel
                        )
                    }
                ).apply { setNewData(payments) }
            }
        }
    }

    override fun showViews(isLoading: Boolean, isContentVisible: Boolean, isErrorVisible: Boolean, isSaveVisible: Boolean) {
        with(binding) {
            skeleton.isVisible = isLoading
            // The skeleton view's visibility and its skeleton or original rendering are switched
            // together, so it is never visible while showing the original content.
            if (isLoading) skeleton.showSkeleton()
            else skeleton.showOriginal()

            skeletonTb.isVisible = isLoading
            if (isLoading) skeletonTb.showSkeleton()
            else skeletonTb.showOriginal()

            srlContent.visibility =
                if (isContentVisible) View.VISIBLE
                else View.GONE

            errorLayout.clMain.visibility =
                if (isErrorVisible) View.VISIBLE
                else View.GONE

            btnSaveEdit.visibility =
                if (isSaveVisible) View.VISIBLE
                else View.GONE
        }
    }

    override fun onPlugButtonClick(): Observable<Unit> {
        return binding.btnPlug.clicksThrottle()
    }

    override fun onAddCardClick(): Observable<Unit> {
        return addCardPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)
    }

    override fun onClickPayment(): Observable<Payment> {
        return clickItemPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)
    }

    override fun onDeletePayment(): Observable<Payment> {
        return deleteItemPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)
    }

    override fun onMenuSelect(): Observable<EnumAutoPaymentType> {
        return selectMenuPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)
    }

    override fun onBack(): Observable<Unit> {
        return backPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)
    }

    override fun stateChange(): Observable<Unit> {
        return binding.btnSaveEdit.clicksThrottle()
    }

    override fun showBottomDialog(isPrepaid: Boolean) {
        // Options are fixed when the dialog is built: if the first call passes isPrepaid = false,
        // a later call with true before onPause reuses the dialog, which still lacks the balance
        // option.
        if (bottomDialog == null) {
            bottomDialog = createBottomDialog {
                setTitle(getString(R.string.autopayment_bottom_dialog_title))
                addOption(R.string.autopayment_bottom_dialog_time) {
                    selectMenuPublisher.onNext(EnumAutoPaymentType.SCHEDULED)
                }
                if (isPrepaid) {
                    addOption(R.string.autopayment_bottom_dialog_balance) {
                        selectMenuPublisher.onNext(EnumAutoPaymentType.BY_BALANCE)
                    }
                }
            }
        }
        // Uses parentFragmentManager, so the fragment must be attached when this runs.
        bottomDialog?.show(parentFragmentManager)
    }

    override fun showAddCardDialog() {
        showTwoButtonDialog(
            titleRes = R.string.autopayment_add_card_title,
            descriptionRes = R.string.autopayment_add_card_desc,
            positiveFunction = { addCardPublisher.onNext(Unit) },
            positiveButtonRes = R.string.autopayment_add_card_yes,
            negativeButtonRes = R.string.autopayment_add_card_cancel
        )
    }

    override fun showSuccessDeletion() {
        showIconSnackBar(R.string.autopayment_deleted, R.drawable.ic_icon_success)
    }

    override fun showFailDeletion() {
        showIconSnackBar(R.string.autopayment_not_deleted, R.drawable.ic_icon_warning)
    }

    override fun showEditMode(isEdit: Boolean) {
        with(binding) {
            // In edit mode the close icon calls performClick on the save button, so leaving edit
            // mode goes through the stateChange stream instead of onBack.
            btnSaveEdit.text = getString(if (isEdit) R.string.accounts_btn_save else R.string.accounts_btn_edit)
            toolbar.navigationIcon = AppCompatResources.getDrawable(requireContext(), if (isEdit) R.drawable.ic_close_black_24dp else R.drawable.ic_back_arrow)
            toolbar.setOnToolbarNavigationIconClick {
                if (isEdit) btnSaveEdit.performClick()
                else backPublisher.onNext(Unit)
            }
            (rvPaymentsList.adapter as? AutoPaymentAdapter)?.isEditable = isEdit
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter before the view is destroyed lets the RecyclerView drop the
        // adapter and its callbacks, which capture this fragment.
        binding.rvPaymentsList.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Hiding and dropping the dialog here means the next showBottomDialog rebuilds it with a
        // fresh isPrepaid value.
        bottomDialog?.hide()
        bottomDialog = null
        super.onPause()
    }
}
