/*
 * Android screen for sending part of the balance to another phone number, acting as a passive view
 * for its presenter. User actions leave as throttled Observables, and the presenter calls back to
 * switch loading and error panels, show the price, field errors, the confirmation dialog and the
 * success message. The phone field can be filled from contacts: on newer devices a permission
 * request runs first and then the picker. Confirmation comes back through IDialogListener, and the
 * fragment forwards it to the presenter.
 */
package ru.dortavo.screen.shareBalance

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import by.mts.client.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.fragment.dialogs.data.IDialogMsg
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.openPhonesContactList
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.core.utils.getDigits
import ru.dortavo.data.model.DataSharedBalance
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentShareBalanceBinding
import ru.dortavo.screen.shareBalance.domain.SharedBalanceInputs
import ru.dortavo.screen.shareBalance.domain.ValidationResult
import ru.dortavo.screen.shareBalance.model.ConfirmParam
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.utils.PickPhoneContact
import ru.dortavo.utils.getPhone

class ShareBalanceFragment :
    BaseBYFragmentBinding<FragmentShareBalanceBinding, IShareBalanceView, IShareBalancePresenter>(
        false,
        true
    ), IShareBalanceView, IDialogListener {
    /**
     * Kept after hiding, so a later showConfirmationDialog reuses the same dialog; it is cleared
     * only in onDestroyView.
     */
    private var confirmDialog: SharedBalanceConfirmDialog? = null

    companion object {}

    init {
        // Injection runs in the constructor, so injected members are set before any lifecycle
        // callback reads them.
        MtsApplication.getAppComponent().inject(this)
    }

    /**
     * Toolbar navigation clicks are pushed here so that backClicks can expose them as a stream.
     */
    private val backPublisher = PublishSubject.create<Unit>()

    override val viewBindingFun: (LayoutInflater) -> FragmentShareBalanceBinding
        get() = FragmentShareBalanceBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOnToolbarNavigationIconClick(binding.tbSharedBalance) { backPublisher.onNext(Unit) }
        binding.tilPhone.setTextMask("+375 ([00]) [000]-[00]-[00]")
        binding.tilPhone.setText("+")
        binding.tilPhone.setOnSecondButtonClickListener {
            checkPermission()
        }

        // The clear button resets the field to the same "+" start set in onViewCreated, not to
        // empty, and drops any shown error.
        binding.tilPhone.setOnFirstButtonClickListener {
            binding.tilPhone.setText("+")
            binding.tilPhone.error = null
        }

        binding.tilSum.helperText = getString(R.string.share_balance_helper_sum)
    }

    /**
     * Dropping the reference stops setConfirmLoading and closeConfirmationDialog from reaching a
     * dialog left over from a destroyed view. When the activity goes, its fragment manager may have
     * removed the dialog already, and a dialog that is not added can't be dismissed.
     */
    override fun onDestroyView() {
        confirmDialog?.takeIf { it.isAdded }?.hide()
        confirmDialog = null
        super.onDestroyView()
    }

    /**
     * throttleFirst passes the first click and drops any others within the next 500 ms, so a
     * double tap emits once.
     */
    override fun backClicks(): Observable<Unit> =
        backPublisher.throttleFirst(500L, TimeUnit.MILLISECONDS)

    /**
     * isInvisible keeps the price text's layout space while the skeleton covers it, and the error
     * panel and the main content are always set to opposite visibility. Example: showViews(loading
     * = true) shows the skeleton, hides the price and keeps the content visible.
     */
    override fun showViews(loading: Boolean, showError: Boolean) {
        binding.slPrice.isVisible = loading
        if (loading) {
            binding.slPrice.showSkeleton()
        } else {
            binding.slPrice.showOriginal()
        }
        binding.tvServicePrice.isInvisible = loading
        binding.errorNetwork.clMain.isVisible = showError
        binding.nsvMain.isVisible = !showError
    }

    override fun renderData(data: DataSharedBalance) {
        binding.tvServicePrice.text = getString(R.string.share_balance_price, data.amount)
    }

    /**
     * Each throttled tap reads the fields as they are at that moment. The phone is reduced with
     * getDigits, missing text becomes an empty string, and the sum is passed unparsed.
     */
    override fun btnClicks(): Observable<SharedBalanceInputs> =
        binding.btnForward.clicksThrottle().map {
            val phone = binding.tilPhone.text?.toString()?.getDigits() ?: ""
            val sum = binding.tilSum.text?.toString() ?: ""
            SharedBalanceInputs(phone, sum)
        }

    fun openPhoneBook() {
        openPhonesContactList(this, 24)
    }

    /**
     * Launchers are registered as field initializers because an activity result contract must be
     * registered before the fragment is created. A denied permission does nothing. A granted one
     * launches the openPhoneBook property's picker contract, not the function of the same name.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            if (result) {
                // 24 is the phone book request code
                openPhoneBook.launch(24)
            }
        }

    fun checkPermission() {
        // Runtime permissions exist only from API 23, so older devices go straight to the contact
        // list through openPhoneBook().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission.launch(Manifest.permission.READ_CONTACTS)
        } else {
            openPhoneBook()
        }
    }

    private val openPhoneBook = registerForActivityResult(PickPhoneContact()) {
        // A cancelled pick gives null, and getPhone can also return null for the chosen contact;
        // either case leaves the field unchanged.
        if (it != null) {
            val result = getPhone(it, requireContext())
            if (result != null) {
                setPhone(result)
            }
        }
    }

    private fun setPhone(s: String) {
        binding.tilPhone.setText(s)
    }

    /**
     * Arguments are replaced on each call, so a reused dialog gets the latest parameters before it
     * is shown in the parent fragment manager.
     */
    override fun showConfirmationDialog(data: ArrayList<ConfirmParam>) {
        confirmDialog = getConfirmDialog().apply {
            val args = bundleOf("confirm_data" to data)
            arguments = args
            show(this@ShareBalanceFragment.parentFragmentManager)
        }
    }

    override fun showErrors(validateResult: ValidationResult) {
        with(binding) {
            setErrorAndResetHint(tilPhone, validateResult.phone.phone, R.string.phone_number)
            setErrorAndResetHint(tilSum, validateResult.sum.sum, R.string.share_balance_sum_hint)
        }
    }

    override fun showSuccess() {
        showSnackBar(R.string.share_balance_result_success)
    }

    /**
     * Hides the dialog without clearing the reference, so the next confirmation reuses it.
     */
    override fun closeConfirmationDialog() {
        confirmDialog?.hide()
    }

    override fun refreshClicks(): Observable<Unit> =
        binding.errorNetwork.ivRefresh.clicksThrottle()

    /**
     * Reports each field one way. If a message has both a title and a description, it goes to a
     * one-button dialog and the field error is left as it was. If it has only one of them, that
     * text becomes the field error. If it has neither, the error is cleared and the hint restored.
     * Example: a sum message with only descriptionRes shows that text under tilSum.
     */
    private fun setErrorAndResetHint(view: InputTextTwoButtons, msg: IDialogMsg?, hint: Int) {
        val title = msg?.titleRes
        val text = msg?.descriptionRes
        when {
            title != null && text != null -> showOneButtonDialog(msg)
            text != null -> view.setError(getString(text))
            title != null -> view.setError(getString(title))
            else -> {
                view.setError(null)
                view.hint = getString(hint)
            }
        }
    }

    /**
     * A kept dialog is reused and gets this fragment set as its listener again. Otherwise a new
     * one is built, made non-cancelable so that a back press or an outside tap does not dismiss
     * it.
     */
    private fun getConfirmDialog(): SharedBalanceConfirmDialog {
        val cDialog = confirmDialog?.apply { setListener(this@ShareBalanceFragment) }
        return cDialog ?: SharedBalanceConfirmDialog(this).apply { isCancelable = false }
    }

    override fun setConfirmLoading(loading: Boolean) {
        confirmDialog?.setLoading(loading)
    }

    override fun confirmOperation() {
        // Loading is switched on before the presenter call, so the dialog shows progress at once.
        setConfirmLoading(true)
        presenter.confirmOperation()
    }
}
