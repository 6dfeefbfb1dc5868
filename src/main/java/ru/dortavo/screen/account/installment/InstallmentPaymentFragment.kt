/*
 * Shows one installment account's figures and collects a payment amount and an e-mail before
 * handing off to the payment screen. The presenter fills the data through show, switches loading
 * placeholders through showSkeleton and reports failures through error. Each edit of the amount or
 * e-mail field is passed to the presenter, and the answers arrive in showAmountError and
 * showEmailError. Those two callbacks set the shared sumValid and emailValid flags, and each of
 * them enables the pay button only when both flags are true. The click handler is attached in show
 * and passes the parsed sum, the account, the e-mail and a description to PaymentFragment.
 */
package ru.dortavo.screen.account.installment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.appcompat.widget.AppCompatImageButton
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import by.mts.client.R

import com.faltenreich.skeletonlayout.SkeletonLayout

import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeoutException

import ru.dortavo.data.DataInstallment
import ru.dortavo.fragment.BaseFragment
import ru.dortavo.managers.EnumScreen
import ru.dortavo.managers.ScreenManager
import ru.dortavo.screen.bepaid.BepaidValidateResult
import ru.dortavo.screen.payment.PaymentFragment

/**
 * Registered as the error dialog's button listener in createView, so onClick receives that
 * dialog's presses.
 */
class InstallmentPaymentFragment: BaseFragment<InstallmentPaymentView, InstallmentPaymentPresenter>(), InstallmentPaymentView, DialogInterface.OnClickListener {
    /**
     * Only the positive button of dialogError is handled; the dialog is built non-cancelable and
     * ignores outside touches, so this press is the only way it closes.
     */
    override fun onClick(di: DialogInterface?, i: Int) {
        if (di == dialogError) {
            if (i == DialogInterface.BUTTON_POSITIVE) {
                dialogError.dismiss()
            }
        }
    }

    companion object{
        /**
         * Log tag used when parsing the entered amount fails.
         */
        private val TAG = InstallmentPaymentFragment::class.java.simpleName
    }

    /**
     * Built once in createView and reused by every call to error, so error must not run before
     * createView.
     */
    private lateinit var dialogError: AlertDialog
    /**
     * Set by showAmountError and read together with emailValid to decide whether the pay button is
     * enabled; both flags start false.
     */
    private var sumValid = false
    private var emailValid = false
    /**
     * Amount parsed from the amount field while it is valid, otherwise 0; the pay button sends it
     * as the amount argument, e.g. 12.5f becomes "12.5".
     */
    private var sum = 0.0f

    /**
     * Throws NullPointerException when the arguments lack a phone string, so callers must pass
     * one; the layout is inflated without a parent, hence the lint suppression.
     */
    @SuppressLint("InflateParams")
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // the screen requires a phone argument
        val phone = arguments?.getString("phone", null)?:throw NullPointerException()

        // The dialog takes alertTitleView and alertMessageView as its title and body; error
        // rewrites their texts before showing it.
        dialogError = AlertDialog.Builder(activity)
                .setCustomTitle(alertTitleView)
                .setView(alertMessageView)
                .setPositiveButton(R.string.ok_btn_text, this)
                .setCancelable(false)
                .create()

        dialogError.setCanceledOnTouchOutside(false)

        val view = inflater.inflate(R.layout.account_installment_payment_fragment, null, false)
        return view
    }

    /**
     * Binds fonts, static labels and listeners; the data fields stay empty until show is called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // find
        val tvTitleToolbar = view!!.findViewById<TextView>(R.id.tvTitleToolbar)
        val tvAccNumberLabel = view!!.findViewById<TextView>(R.id.tvAccNumberLabel)
        val tvAccountNum = view!!.findViewById<TextView>(R.id.tvAccountNum)
        val tvPayDateTitle = view!!.findViewById<TextView>(R.id.tvPayDateTitle)
        val tvPayDate = view!!.findViewById<TextView>(R.id.tvPayDate)
        val tvPayTitle = view!!.findViewById<TextView>(R.id.tvPayTitle)
        val tvPay = view!!.findViewById<TextView>(R.id.tvPay)
        val tvDebtTitle = view!!.findViewById<TextView>(R.id.tvDebtTitle)
        val tvDebt = view!!.findViewById<TextView>(R.id.tvDebt)
        val tvEndDateTitle = view!!.findViewById<TextView>(R.id.tvEndDateTitle)
        val tvPaymentTitle = view!!.findViewById<TextView>(R.id.tvPaymentTitle)
        val tvAmountTitle = view!!.findViewById<TextView>(R.id.tvAmountTitle)
        val btnPaid = view!!.findViewById<Button>(R.id.btnPaid)
        val etEmail = view!!.findViewById<EditText>(R.id.etEmail)
        val tvEndDate = view!!.findViewById<TextView>(R.id.tvEndDate)
        val tvErrorEmail = view!!.findViewById<TextView>(R.id.tvErrorEmail)
        val tvError = view!!.findViewById<TextView>(R.id.tvError)
        val etAmount = view!!.findViewById<EditText>(R.id.etAmount)
        val btnBack = view!!.findViewById<AppCompatImageButton>(R.id.btnBack)

        // change fonts
        tvTitleToolbar.typeface = ResourcesCompat.getFont(context!!, R.font.lato_light)
        tvAccNumberLabel.typeface = ResourcesCompat.getFont(context!!, R.font.lato_light)
        tvAccountNum.typeface = ResourcesCompat.getFont(context!!, R.font.lato_light)
        tvPayDateTitle.typeface = ResourcesCompat.getFont(context!!, R.font.lato_regular)
        tvPayDate.typeface = ResourcesCompat.getFont(context!!, R.font.lato_regular)
        tvPayTitle.typeface = ResourcesCompat.getFont(context!!, R.font.lato_regular)
        tvPay.typeface = ResourcesCompat.getFont(context!!, R.font.lato_regular)
        tvDebtTitle.typeface = ResourcesCompat.getFont(context!!, R.font.lato_regular)
        tvDebt.typeface = ResourcesCompat.getFont(context!!, R.font.lato_regular)
        tvEndDateTitle.typeface = ResourcesCompat.getFont(context!!, R.font.lato_regular)
        tvPaymentTitle.typeface = ResourcesCompat.getFont(context!!, R.font.lato_light)
        tvAmountTitle.typeface = ResourcesCompat.getFont(context!!, R.font.lato_light)
        btnPaid.typeface = ResourcesCompat.getFont(context!!, R.font.lato_light)
        etEmail.typeface = ResourcesCompat.getFont(context!!, R.font.lato_light)
        tvEndDate.typeface = ResourcesCompat.getFont(context!!, R.font.lato_regular)
        tvErrorEmail.typeface = ResourcesCompat.getFont(context!!, R.font.lato_regular)
        tvError.typeface = ResourcesCompat.getFont(context!!, R.font.lato_regular)


        // Static labels are set from string resources each time the view is created.
        tvTitleToolbar.text = getText(R.string.installment_screen_title)
        tvAccNumberLabel.text = getText(R.string.installment_account_label)
        tvPayDateTitle.text = getText(R.string.installment_payment_date_title)
        tvPayTitle.text = getText(R.string.installment_pay_title)
        tvDebtTitle.text = getText(R.string.installment_debt_title)
        tvEndDateTitle.text = getText(R.string.installment_end_date_title)
        tvPaymentTitle.text = getText(R.string.installment_payment_title)
        tvAmountTitle.text = getText(R.string.installment_payment_sum_title)
        btnPaid.text = getText(R.string.installment_payment_btn_title)
        tvErrorEmail.text = getText(R.string.email_not_valid)
        etEmail.hint = getText(R.string.bepaid_email_hint)

        // On a fresh fragment both flags are false, so the button starts disabled until the
        // presenter reports a valid amount and e-mail.
        btnPaid.isEnabled = sumValid

        etAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // allow only one decimal point
                etAmount.keyListener = if(s.toString().contains("."))
                    // Once the text has a point, only digits are accepted, e.g. "12." can become
                    // "12.5" but not "12.5."; deleting the point brings back the set that allows
                    // one.
                    DigitsKeyListener.getInstance("0123456789")
                else
                    DigitsKeyListener.getInstance("${"0123456789"}${"."}")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit, including the one made by setText in show, is passed to the
                // presenter.
                presenter.changePaidSum(s)
            }
        })

        etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change, including the clearing done in show, is passed to the presenter.
                presenter.changeEmail(s)
            }
        })

        btnBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                presenter.back()
            }
        })
    }

    override fun createPresenter(): InstallmentPaymentPresenter {
        return InstallmentPaymentPresenter()
    }

    /**
     * Fills the five read-only fields from the model and resets both input fields, then attaches
     * the pay click handler; each call replaces the previous handler.
     */
    override fun show(model: DataInstallment?){
        val account = model?.account
        val pay_date = model?.pay_date
        var pay_val = model?.pay
        // A non-breaking space joins amount and unit so the line cannot wrap between them.
        val toReplace = "$pay_val\u00A0${getText(R.string.bepaid_unit_amount)}"
        pay_val = toReplace
        val end_date = model?.end_date
        var debt = model?.debt
        val toReplace2 = "$debt\u00A0${getText(R.string.bepaid_unit_amount)}"
        debt = toReplace2

        // pay is read as a French-format number, where a comma is the decimal separator, and
        // rewritten with a dot: "12,5" parses to 12.5f and becomes "12.5", the form the amount
        // field's key listener accepts and showAmountError parses with Locale.US.
        val payment = NumberFormat.getInstance(Locale.FRANCE).parse(model?.pay).toFloat().toString()

        // show account number
        val mTvAccountNum = view!!.findViewById<TextView>(R.id.tvAccountNum)
        mTvAccountNum.text = account
        // show pay date
        val mTvPayDate = view!!.findViewById<TextView>(R.id.tvPayDate)
        mTvPayDate.text = pay_date
        // show pay value
        val mTvPay = view!!.findViewById<TextView>(R.id.tvPay)
        mTvPay.text = pay_val
        // show debt value
        val mTvDebt = view!!.findViewById<TextView>(R.id.tvDebt)
        mTvDebt.text = debt
        // show end date
        val mTvEndDate = view!!.findViewById<TextView>(R.id.tvEndDate)
        mTvEndDate.text = end_date
        // show payment amount
        val mEtAmountPayment = view!!.findViewById<EditText>(R.id.etAmount)
        // Pre-fills the amount with the scheduled payment; this also fires the amount watcher.
        mEtAmountPayment.setText(payment)
        // clear email
        val mEtEmail = view!!.findViewById<EditText>(R.id.etEmail)
        // Empties the e-mail field, which fires the e-mail watcher with empty text.
        mEtEmail.setText(null)

        // action pay button
        view!!.findViewById<Button>(R.id.btnPaid).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // When the fragment has no activity, no transaction is created and no screen is
                // opened.
                val fManager = activity?.supportFragmentManager
                val fTrans = fManager?.beginTransaction()
                if(fTrans != null){
                    val fragment = PaymentFragment()

                    val bundle = Bundle()
                    bundle.putString("account", model?.account)
                    // sum is the last value stored by showAmountError, not re-read from the field.
                    bundle.putString("amount", sum.toString())
                    val v = view
                    // The e-mail, unlike the amount, is read from the field at click time.
                    bundle.putString("email", v!!.findViewById<EditText>(R.id.etEmail).text.toString())
                    bundle.putString("description", "Рассрочка") // TODO в константы

                    fragment.arguments = bundle

                    // PaymentFragment is added over this fragment in main_fragment instead of
                    // replacing it, and the back-stack entry lets back navigation remove it and
                    // return here.
                    fTrans.add(R.id.main_fragment, fragment, "WebBepaidFragment")
                    fTrans.addToBackStack("WebBepaidFragment")
                    fTrans.commit()
                }

                presenter.addToHistory(EnumScreen.SCREEN_PAYMENT.id, ScreenManager.FLAG_ADD_TO_TASK)
            }
        })
    }

    /**
     * Timeouts get their own title and message; any other throwable, including null, gets the
     * generic ones.
     */
    override fun error(e: Throwable?) {
        if(e is TimeoutException) {
            alertTitleView.text = getText(R.string.alert_dialog_title_timeout)
            alertMessageView.text = getText(R.string.alert_dialog_description_timeout)
        }
        else{
            alertTitleView.text = getText(R.string.alert_dialog_title)
            alertMessageView.text = getText(R.string.alert_dialog_description)
        }

        // Title and body views are set on the dialog again before it is shown.
        dialogError.setCustomTitle(alertTitleView)
        dialogError.setView(alertMessageView)
        dialogError.show()
    }

    /**
     * error is compared with BepaidValidateResult ordinals; an ordinal outside the three handled
     * leaves the previous error text in place, still counts as invalid and keeps the text visible.
     */
    override fun showAmountError(error: Int) {
        if(error == BepaidValidateResult.EMPTY.ordinal) {
            view!!.findViewById<TextView>(R.id.tvError).text = getText(R.string.bepaid_amount_error_empty)
        }
        else if(error == BepaidValidateResult.SUM_NOT_VALID.ordinal) {
            view!!.findViewById<TextView>(R.id.tvError).text = getText(R.string.bepaid_amount_error)
        }
        else if(error == BepaidValidateResult.VALID.ordinal) {
            view!!.findViewById<TextView>(R.id.tvError).text = ""
        }

        sumValid = error == BepaidValidateResult.VALID.ordinal
        // The button needs both flags, so a valid amount alone does not enable it.
        view!!.findViewById<Button>(R.id.btnPaid).setEnabled(sumValid && emailValid)
        view!!.findViewById<TextView>(R.id.tvError).visibility = if(error == BepaidValidateResult.VALID.ordinal) View.INVISIBLE else View.VISIBLE

        // NumberFormat with Locale.US reads a dot as the decimal separator, so "12.5" gives 12.5f;
        // an invalid amount or a parse failure leaves sum at 0.0f, and the failure is logged under
        // TAG.
        sum = try{
            if(sumValid) NumberFormat.getInstance(Locale.US).parse(view!!.findViewById<EditText>(R.id.etAmount).text.toString()).toFloat() else 0.0f
        } catch (e: Exception){
            Log.e(TAG, e.message)
            0.0f
        }
    }

    /**
     * true covers the five data fields with skeleton placeholders; false shows the real fields
     * again.
     */
    override fun showSkeleton(native: Boolean) {
        if(native){
            view!!.findViewById<SkeletonLayout>(R.id.slAccountNum).showSkeleton()
            view!!.findViewById<SkeletonLayout>(R.id.slPayDate).showSkeleton()
            view!!.findViewById<SkeletonLayout>(R.id.slPay).showSkeleton()
            view!!.findViewById<SkeletonLayout>(R.id.slDebt).showSkeleton()
            view!!.findViewById<SkeletonLayout>(R.id.slEndDate).showSkeleton()
        }
        else{
            view!!.findViewById<SkeletonLayout>(R.id.slAccountNum).showOriginal()
            view!!.findViewById<SkeletonLayout>(R.id.slPayDate).showOriginal()
            view!!.findViewById<SkeletonLayout>(R.id.slPay).showOriginal()
            view!!.findViewById<SkeletonLayout>(R.id.slDebt).showOriginal()
            view!!.findViewById<SkeletonLayout>(R.id.slEndDate).showOriginal()
        }
    }

    /**
     * Stores the e-mail verdict, shows the e-mail error text only when it fails, and re-evaluates
     * the pay button the same way showAmountError does.
     */
    override fun showEmailError(success: Boolean) {
        emailValid = success

        if(success){
            view!!.findViewById<TextView>(R.id.tvErrorEmail).visibility = View.INVISIBLE
        }
        else{
            view!!.findViewById<TextView>(R.id.tvErrorEmail).visibility = View.VISIBLE
        }
        view!!.findViewById<Button>(R.id.btnPaid).setEnabled(sumValid && emailValid)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
