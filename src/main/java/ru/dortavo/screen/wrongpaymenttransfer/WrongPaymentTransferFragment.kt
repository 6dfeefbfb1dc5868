/*
 * Collects two phone numbers, a document value, an amount and a date, and reports user actions to
 * the presenter as Observables: send, back, refresh, date-row and link clicks, plus picked dates.
 * The presenter drives the screen back through calls such as setViewsVisibility, setErrorFields,
 * updateScreenState and setNewDate. Back taps and calendar picks go through PublishSubjects, so
 * only events emitted after the presenter subscribes reach it. On Android 6 and above, contact
 * picking for the second phone field first asks for the contacts permission; on older versions it
 * opens the picker directly.
 */
package ru.dortavo.screen.wrongpaymenttransfer

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import by.mts.client.R

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.text.Regex

import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.openUrl
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.core.utils.formatHtml
import ru.dortavo.core.utils.getDigits
import ru.dortavo.core.utils.ifNullOrEmpty
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentWrongpaymenttransferBinding
import ru.dortavo.screen.wrongpaymenttransfer.data.CompleteNotification
import ru.dortavo.screen.wrongpaymenttransfer.data.InputFieldsData
import ru.dortavo.screen.wrongpaymenttransfer.data.ValidationItemResult
import ru.dortavo.screen.wrongpaymenttransfer.data.ValidationResult
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.utils.AwesomeLinkMovementMethod
import ru.dortavo.utils.BYCalendarSettings
import ru.dortavo.utils.PickPhoneContact
import ru.dortavo.utils.calendar.MaterialSingleCalendarDialog
import ru.dortavo.utils.getPhone

class WrongPaymentTransferFragment :
    BaseBYFragmentBinding<FragmentWrongpaymenttransferBinding, WrongPaymentTransferView, IWrongPaymentTransferPresenter>(),
    WrongPaymentTransferView {

    companion object {
        /**
         * Matches a whole string of three digit runs separated by dots; setErrorFields uses it to
         * tell whether tvDate already holds a picked date rather than its placeholder.
         */
        private val dateRegex = Regex("\\d+\\.\\d+\\.\\d+")
    }

    /**
     * Turns the toolbar navigation callback into the stream that onBackClick throttles.
     */
    private val backPublisher = PublishSubject.create<Unit>()
    /**
     * Receives dates from the calendar dialog callback and is exposed unchanged by onDateChanged.
     */
    private val datePublisher = PublishSubject.create<Date>()

    /**
     * Kept so that a repeated openCalendar call and onDestroyView can hide the dialog that is
     * already shown.
     */
    private var calendar: MaterialSingleCalendarDialog? = null

    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentWrongpaymenttransferBinding
        get() = FragmentWrongpaymenttransferBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOnToolbarNavigationIconClick(binding.toolbar) {
            backPublisher.onNext(Unit)
        }
        // Both phone fields share the mask, the "+" prefill and the reset-on-first-button
        // behaviour from setupTextInput.
        binding.tilPhoneWrong.setupTextInput()
        binding.tilPhoneRight.setupTextInput()
        binding.tilDocument.apply {
            // Forwards to the date row's click, so this action button emits on the same
            // onDateClick stream as tapping the row.
            onActionButtonClick { binding.llDate.performClick() }
        }
        binding.tilDocument.setOnFirstButtonClickListener {
            binding.tilDocument.clear()
            binding.tilDocument.error = null
        }
        binding.tilAmount.setOnFirstButtonClickListener {
            binding.tilAmount.clear()
            binding.tilAmount.error = null
        }
        binding.tilPhoneRight.setOnSecondButtonClickListener {
            // From Android 6 the permission must be granted at runtime, and requestPermission
            // opens the picker only after it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermission.launch(Manifest.permission.READ_CONTACTS)
            } else {
                openPhoneBook.launch(24)
            }
        }
    }

    override fun setViewsVisibility(
        isSkeletonVisible: Boolean,
        isContentVisible: Boolean,
        isErrorVisible: Boolean
    ) {
        binding.skeleton.let { skeleton ->
            skeleton.isVisible = isSkeletonVisible
            if (isSkeletonVisible) {
                skeleton.showSkeleton()
            } else {
                skeleton.showOriginal()
            }
        }

        binding.ccContent.isVisible = isContentVisible
        binding.errorNetwork.root.isVisible = isErrorVisible
    }

    override fun onButtonClick(): Observable<InputFieldsData> =
        binding.btnSend.clicksThrottle()
            .map {
                // Text that is empty or not a number becomes amount -1f, so the presenter receives
                // a value instead of null.
                InputFieldsData(
                    phoneWrong = binding.tilPhoneWrong.text?.toString()?.getDigits().orEmpty(),
                    phoneRight = binding.tilPhoneRight.text?.toString()?.getDigits().orEmpty(),
                    document = binding.tilDocument.text?.toString().orEmpty(),
                    amount = binding.tilAmount.text?.toString()?.toFloatOrNull() ?: -1f
                )
            }

    override fun setErrorFields(
        validationResult: ValidationResult,
        minAmount: Float,
        maxAmount: Float
    ) {
        binding.apply {
            tilDocument.setErrorAndResetHint(
                validationResult.documentResult.documentRes?.let(::getString),
                R.string.wrong_payment_document_hint
            )
            tilPhoneRight.setErrorAndResetHint(
                validationResult.phoneRightResult.phoneRes?.let(::getString),
                R.string.wrong_payment_phone_new_hint
            )
            tilPhoneWrong.setErrorAndResetHint(
                validationResult.phoneWrongResult.phoneRes?.let(::getString),
                R.string.wrong_payment_phone_old_hint
            )

            tilDocument.error = validationResult.documentResult.documentRes?.let(::getString)
            // The when covers all three ValidationItemResult values; only NOT_VALID formats its
            // message with the min and max amounts.
            tilAmount.error = when (validationResult.amountResult) {
                ValidationItemResult.VALID -> null
                ValidationItemResult.NOT_VALID -> validationResult.amountResult.amountRes?.let {
                    getString(it, minAmount, maxAmount)
                }
                ValidationItemResult.EMPTY -> validationResult.amountResult.amountRes?.let(::getString)
            }


            // The hint is hidden only when the date is invalid and tvDate does not look like a
            // date, so a picked but invalid date keeps its hint visible.
            val isValid = validationResult.dateResult == ValidationItemResult.VALID
            tvDateHint.isInvisible = !tvDate.text.matches(dateRegex) && !isValid
            tvDateError.isInvisible = isValid
            dateDivider.setBackgroundResource(if (isValid) R.color.icons_unactive else R.color.negative)
            tvDateError.text = validationResult.dateResult.dateRes?.let(::getString)
        }
    }


    override fun setButtonLoading(loading: Boolean) {
        binding.btnSend.setLoading(loading)
    }

    /**
     * After one back tap passes, further taps in the next 500 ms are dropped.
     */
    override fun onBackClick(): Observable<Unit> = backPublisher.throttleFirst(500L, TimeUnit.MILLISECONDS)

    override fun onRefreshClick(): Observable<Unit> = binding.errorNetwork.ivRefresh.clicksThrottle()

    override fun updateScreenState(title: String, note: String, minAmount: Float, maxAmount: Float) {
        binding.apply {
            // An empty note hides both the note label and its description.
            val hasNote = note.isNotEmpty()
            tvNote.isVisible = hasNote
            tvNoteDescription.isVisible = hasNote

            tilAmount.helperText = getString(R.string.wrong_payment_amount_helper, minAmount, maxAmount)

            tvNoteDescription.text = note.formatHtml()
            // Links in the HTML note open through openUrl instead of the default link handling.
            tvNoteDescription.movementMethod = AwesomeLinkMovementMethod { openUrl(it) }

            tvTitle.text = title.formatHtml()
            tvTitle.movementMethod = AwesomeLinkMovementMethod { openUrl(it) }
        }
    }

    override fun onDateClick(): Observable<Unit> {
        return binding.llDate.clicksThrottle()
    }

    override fun openCalendar(minimumDaysTs: Long?) {
        // Hides any previous dialog before a new one replaces the reference. A null minimumDaysTs
        // leaves the dialog's own minimum in place.
        calendar?.hide()
        calendar = MaterialSingleCalendarDialog(requireContext(), BYCalendarSettings).apply {
            minimumDaysTs?.let {
                setMinimumDaysTs(minimumDaysTs)
            }
            show(parentFragmentManager) {
                // The chosen date reaches the presenter through onDateChanged, which may then call
                // setNewDate.
                datePublisher.onNext(it)
            }
        }
    }

    override fun onLinkButtonClicked(): Observable<Unit> {
        return binding.btnLink.root.clicksThrottle()
    }

    override fun onDateChanged(): Observable<Date> {
        return datePublisher
    }

    /**
     * Sets the date row back to its normal look: hint shown, error hidden and text in black.
     */
    override fun setNewDate(newDate: String) {
        binding.apply {
            tvDateHint.isVisible = true
            tvDateError.isInvisible = true
            tvDate.setTextColor(getColor(R.color.common_black))
            tvDate.text = newDate
        }
    }

    override fun notifyRequestComplete(notification: CompleteNotification) {
        showIconSnackBar(
            notification.text,
            notification.icon
        )
    }

    override fun openWebLink(url: String) {
        openUrl(url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the dialog and drops the reference so it does not outlive the fragment's view.
        calendar?.hide()
        calendar = null
    }

    private fun InputTextTwoButtons.setupTextInput() {
        // Prefills "+" so the field starts with the mask's fixed prefix; the first button restores
        // this state and clears the error.
        setTextMask("+375 ([00]) [000]-[00]-[00]")
        text = "+"

        setOnFirstButtonClickListener {
            text = "+"
            error = null
        }
    }

    private fun InputTextTwoButtons.setErrorAndResetHint(error: String?, @StringRes hintRes: Int) {
        // With text in the field the hint shows the error, or hintRes when the error is null or
        // empty; an empty field always shows hintRes. For example, error "X" with text typed gives
        // hint "X".
        val defaultMessage = error.ifNullOrEmpty { getString(hintRes) }
        this.error = error
        hint = if (!this.text.isNullOrEmpty()) {
            defaultMessage
        } else {
            getString(hintRes)
        }
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is created,
     * as the Activity Result API requires. A null uri, such as on cancel, leaves the field
     * unchanged.
     */
    private val openPhoneBook = registerForActivityResult(PickPhoneContact()) { uri ->
        uri?.getPhone(requireContext())?.let { binding.tilPhoneRight.text = it }
    }

    /**
     * If the permission is denied, nothing happens and the picker is not opened.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openPhoneBook.launch(24)
            }
        }
}
