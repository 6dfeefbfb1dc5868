/*
 * Hosts a payment form with phone, email and amount fields. It sends user actions to the presenter
 * as RxJava streams and shows the validation results and payment outcomes the presenter calls back
 * with. Each pay-button click emits a PaymentRequest built from the field text at that moment.
 * Toolbar back taps go through a subject that onBack throttles. The phone field can be filled from
 * a picked contact: a READ_CONTACTS permission request runs first, then the contact picker, and
 * both are activity result launchers held as properties.
 */
package ru.dortavo.screen.bepaid

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts

import by.mts.client.R

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.openPhonesContactList
import ru.dortavo.core.utils.getDigits
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.BepaidFragmentBinding
import ru.dortavo.screen.bepaid.data.BepaidPhoneValidateResult
import ru.dortavo.screen.bepaid.data.BepaidSumValidationResult
import ru.dortavo.screen.bepaid.data.PaymentRequest
import ru.dortavo.synnaps.utils.UtilDisplay
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.utils.PickPhoneContact
import ru.dortavo.utils.getPhone
import ru.dortavo.utils.bepaidHandler.BepaidResult
import ru.dortavo.utils.bepaidHandler.BepaidResultBottomDialog

class BepaidFragment : BaseBYFragmentBinding<BepaidFragmentBinding, BepaidView, IBepaidPresenter>(), BepaidView {

    init {
        // Injection runs at construction, so presenter is ready before onCreate uses it.
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> BepaidFragmentBinding
        get() = { BepaidFragmentBinding.inflate(it) }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or missing key gives false, since null == true is false.
        presenter.setAutopaymentSource(arguments?.getBoolean(ARG_AUTOPAYMENT_CARD_ADD) == true)
    }
    /**
     * Launchers are property initializers so they are registered during construction, before the
     * fragment is created, as the Activity Result API requires; a denied permission does nothing.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            when {
                // openPhoneBook is declared below but is only read when this callback fires, after
                // construction has finished.
                isGranted -> openPhoneBook.launch(CONTACT_KEY)
            }
        }

    /**
     * A null uri from a cancelled pick, or a contact with no resolvable phone, leaves the field
     * unchanged.
     */
    private val openPhoneBook = registerForActivityResult(PickPhoneContact()) { uri ->
        uri?.let {
            val number = it.getPhone(requireContext())
            number?.let { phone -> setPhone(phone) }
        }
    }

    /**
     * A subject is needed because the toolbar only offers a click callback, not an Observable.
     */
    private val backPublisher: PublishSubject<Unit> = PublishSubject.create()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The mask shape is a +375 prefix, a two-digit code in parentheses, then three, two and
        // two digits.
        binding.tilPhone.setTextMask("+375 ([00]) [000]-[00]-[00]")
        super.onViewCreated(view, savedInstanceState)

        binding.tbMain.setOnToolbarNavigationIconClick { backPublisher.onNext(Unit) }

        binding.tilPhone.setOnFirstButtonClickListener {
            binding.tilPhone.text = "+"
            binding.tilPhone.error = null
        }
        binding.tilAmount.onActionButtonClick { UtilDisplay.hideKeyboard(requireActivity()) }
        binding.tilAmount.helperText = getString(R.string.bepaid_amount_helper)
        // The second button starts the contact flow through checkPermission, which may ask for
        // READ_CONTACTS first.
        binding.tilPhone.setOnSecondButtonClickListener {
            checkPermission()
        }
        binding.tilEmail.setOnFirstButtonClickListener {
            binding.tilEmail.clear()
            binding.tilEmail.error = null
        }
        binding.tilAmount.setOnFirstButtonClickListener {
            binding.tilAmount.clear()
            binding.tilAmount.error = null
        }
    }

    override fun showPaymentResultDialog(result: BepaidResult) {
        BepaidResultBottomDialog.createAndShow(parentFragmentManager, result)
    }

    override fun showBepaidPaymentConfirmationDialog(onConfirm: () -> Unit) {
        showOneButtonDialog(
            titleRes = R.string.bepaid_checkbox_warning_title,
            descriptionRes = R.string.bepaid_checkbox_warning,
            function = onConfirm
        )
    }

    /**
     * This is the path below API M; it uses a helper with CONTACT_KEY instead of the openPhoneBook
     * launcher.
     */
    fun openPhoneBook() {
        openPhonesContactList(CONTACT_KEY)
    }

    override fun setPhone(phone: String) {
        binding.tilPhone.text = phone
    }

    override fun setAmountValidationResult(validateResult: BepaidSumValidationResult?) {
        // A null result or a null titleId clears the error with an empty string instead of null.
        binding.tilAmount.error = validateResult?.titleId?.let { getText(it) } ?: ""
    }

    override fun setPhoneValidationResult(validateResult: BepaidPhoneValidateResult?) {
        binding.tilPhone.error = validateResult?.titleId?.let { getText(it) } ?: ""
    }

    override fun setEmailValid(isValidate: Boolean) {
        // An empty string clears the error when the email is valid.
        binding.tilEmail.error = if (isValidate) "" else getText(R.string.email_not_valid)
    }

    /**
     * Null field text becomes "" so a request never holds nulls; only the phone is reduced to
     * digits, while email and amount are passed as typed.
     */
    override fun onNewPaymentRequest(): Observable<PaymentRequest> = with(binding) {
        btnPaid.clicksThrottle()
            .map {
                PaymentRequest(
                    tilPhone.text?.toString()?.getDigits() ?: "",
                    tilEmail.text?.toString() ?: "",
                    tilAmount.text?.toString() ?: ""
                )
            }
    }

    /**
     * Back taps within 500 ms after an emitted tap are dropped.
     */
    override fun onBack(): Observable<Unit> = backPublisher.throttleFirst(500L, TimeUnit.MILLISECONDS)

    override fun onOpenPromisePaymentClicked(): Observable<Unit> = binding.btnPromise.clicksThrottle()

    override fun showButtonLoading(isLoading: Boolean) {
        binding.btnPaid.setLoading(isLoading)
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun checkPermission() {
        // Below M, permissions are granted at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission.launch(Manifest.permission.READ_CONTACTS)
        } else {
            openPhoneBook()
        }
    }

    companion object {
        const val ARG_AUTOPAYMENT_CARD_ADD = "auto_payment_card_add"
        /**
         * This request code is passed both to the launcher and to the legacy picker helper.
         */
        const val CONTACT_KEY = 23
    }
}
