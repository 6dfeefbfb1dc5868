// Stand-in for the card form of the card-payment SDK com.melvizo.mobilepayments, which no
// registry serves; the field watchers and payWithCard it uses are in src/main/java. Card number,
// expiry (MMYY), CVC and holder fields built in code; Pay is enabled once the shown fields are
// valid and hands the card to PaymentSdk, which charges nothing. Closing the form unpaid reports
// a cancelled payment.
package com.melvizo.mobilepayments.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melvizo.mobilepayments.models.network.response.MelviZoResponse
import com.melvizo.mobilepayments.models.network.response.ResponseStatus
import com.melvizo.mobilepayments.sdk.PaymentSdk
import com.melvizo.mobilepayments.ui.intefaces.OnProgressDialogListener
import com.melvizo.mobilepayments.utils.getBrowserInfo
import com.melvizo.mobilepayments.utils.hideSoftKeyboard
import com.melvizo.mobilepayments.utils.onExpiryTextChanged
import java.util.Calendar
import kotlinx.coroutines.runBlocking

internal class CardFormBottomDialog : BottomSheetDialogFragment() {

    internal class CardData(
        val cardNumber: String,
        val month: String,
        val year: String,
        val cvcCode: String,
        val cardHolderName: String
    )

    private lateinit var numberLayout: TextInputLayout
    private lateinit var expiryLayout: TextInputLayout
    private lateinit var cvcLayout: TextInputLayout
    private lateinit var holderLayout: TextInputLayout
    private lateinit var payButton: MaterialButton
    /** Set once a result has been reported, so closing the form does not report a cancel too. */
    private var finished = false

    var onProgressDialogListener: OnProgressDialogListener? = null

    val cvcError: String? get() = "Wrong CVC code"

    /** Told by PaymentSdk how the payment ended; closes the form. */
    val paymentLauncher: (MelviZoResponse) -> Unit = {
        finished = true
        dismissAllowingStateLoss()
    }

    val cardData: CardData
        get() {
            val expiry = expiryLayout.digits
            return CardData(
                cardNumber = numberLayout.digits,
                month = expiry.take(2),
                year = expiry.drop(2),
                cvcCode = cvcLayout.digits,
                cardHolderName = holderLayout.value.trim()
            )
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val sdk = PaymentSdk.getInstance()
        val number = InputType.TYPE_CLASS_NUMBER
        numberLayout = field(context, "Card number", number, CARD_NUMBER_MAX_LENGTH, sdk.isCardNumberFieldVisible)
        expiryLayout = field(context, "Expiry (MMYY)", number, EXPIRY_LENGTH, sdk.isCardDateFieldVisible)
        cvcLayout = field(
            context, "CVC", number or InputType.TYPE_NUMBER_VARIATION_PASSWORD, CVC_LENGTH,
            sdk.isCardCvcFieldVisible
        )
        holderLayout = field(
            context, "Cardholder name",
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
            CARD_HOLDER_MAX_LENGTH, sdk.isCardHolderFieldVisible
        )
        payButton = MaterialButton(context).apply {
            text = "Pay"
            isEnabled = false
            setOnClickListener { pay() }
        }
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            listOf(numberLayout, expiryLayout, cvcLayout, holderLayout, payButton).forEach(::addView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val changeFocus: (EditText) -> Boolean = { it.focusSearch(View.FOCUS_DOWN)?.requestFocus() ?: false }
        numberLayout.editText!!.apply {
            addTextChangedListener(CardNumberTextWatcher(numberLayout, changeFocus, this@CardFormBottomDialog, this@CardFormBottomDialog))
            onFocusChangeListener = CardNumberFocusListener(numberLayout, this@CardFormBottomDialog, this@CardFormBottomDialog)
        }
        expiryLayout.onExpiryTextChanged()
        expiryLayout.editText!!.apply {
            addTextChangedListener(ExpiryTextWatcher(expiryLayout, changeFocus, this@CardFormBottomDialog, this@CardFormBottomDialog))
            onFocusChangeListener = ExpiryFocusListener(expiryLayout, this@CardFormBottomDialog, this@CardFormBottomDialog)
        }
        cvcLayout.editText!!.apply {
            addTextChangedListener(CvcLengthWatcher(cvcLayout, changeFocus, this@CardFormBottomDialog, this@CardFormBottomDialog))
            onFocusChangeListener = CvcFocusListener(cvcLayout, this@CardFormBottomDialog, this@CardFormBottomDialog)
        }
        (holderLayout.editText as TextInputEditText).apply {
            addTextChangedListener(CardHolderFormatWatcher(this, this))
            addTextChangedListener(CardHolderLengthWatcher(holderLayout, changeFocus, CARD_HOLDER_MAX_LENGTH, this@CardFormBottomDialog))
            onFocusChangeListener = CardNameFocusListener(holderLayout, this@CardFormBottomDialog, this@CardFormBottomDialog)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity ?: return
        if (activity.isChangingConfigurations) return
        if (!finished) {
            finished = true
            PaymentSdk.getInstance().notifyResult(MelviZoResponse(ResponseStatus.CANCELED, "Payment cancelled"))
        }
        activity.finish()
    }

    /** Pay is enabled only while every shown field is valid; hidden fields are not checked. */
    fun updateCardState() {
        payButton.isEnabled = numberLayout.validOrHidden(isCardNumberCorrect()) &&
            expiryLayout.validOrHidden(isExpiryCorrect()) &&
            cvcLayout.validOrHidden(isCVCCorrect()) &&
            holderLayout.validOrHidden(isCardNameCorrect())
    }

    /** 13 to 19 digits passing the Luhn check. */
    fun isCardNumberCorrect(): Boolean {
        val digits = numberLayout.value
        if (digits.length !in 13..CARD_NUMBER_MAX_LENGTH || !digits.all(Char::isDigit)) return false
        val sum = digits.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }

    /** MMYY with a month from 01 to 12, not before the current month. */
    fun isExpiryCorrect(): Boolean {
        val text = expiryLayout.value
        if (text.length != EXPIRY_LENGTH || !text.all(Char::isDigit)) return false
        val month = text.take(2).toInt()
        val year = 2000 + text.drop(2).toInt()
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        return month in 1..12 &&
            (year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1))
    }

    fun isCVCCorrect(): Boolean = cvcLayout.value.let { it.length == CVC_LENGTH && it.all(Char::isDigit) }

    /** Latin letters, spaces, dots, hyphens and apostrophes, starting with a letter. */
    fun isCardNameCorrect(): Boolean =
        holderLayout.value.trim().let { it.length >= 2 && HOLDER_NAME.matches(it) }

    /** Card numbers mostly have 16 digits, so focus moves on from there. */
    fun isCardMaxLengthAccepted(length: Int): Boolean = length >= CARD_NUMBER_LENGTH

    fun isCardExpireLengthAccepted(length: Int): Boolean = length >= EXPIRY_LENGTH

    fun isCardCvcLengthAccepted(length: Int): Boolean = length >= CVC_LENGTH

    private fun pay() {
        view?.hideSoftKeyboard()
        payButton.isEnabled = false
        runBlocking { payWithCard(PaymentSdk.getInstance(), requireContext().getBrowserInfo()) }
    }

    private fun field(context: Context, hint: String, inputType: Int, maxLength: Int, visible: Boolean) =
        TextInputLayout(context).apply {
            this.hint = hint
            visibility = if (visible) View.VISIBLE else View.GONE
            addView(TextInputEditText(this.context).apply {
                this.inputType = inputType
                filters = arrayOf(InputFilter.LengthFilter(maxLength))
            })
        }

    private val TextInputLayout.value: String get() = editText?.text?.toString().orEmpty()

    private val TextInputLayout.digits: String get() = value.filter(Char::isDigit)

    private fun TextInputLayout.validOrHidden(valid: Boolean) = visibility != View.VISIBLE || valid

    companion object {
        const val TAG = "CardFormBottomDialog"
        private const val CARD_NUMBER_LENGTH = 16
        private const val CARD_NUMBER_MAX_LENGTH = 19
        private const val EXPIRY_LENGTH = 4
        private const val CVC_LENGTH = 3
        private const val CARD_HOLDER_MAX_LENGTH = 26
        private val HOLDER_NAME = Regex("[A-Z][A-Z .'-]*")
    }
}
