/*
 * Shows a form for creating or editing an autopayment and acts as the view half of a presenter
 * pair. User actions such as back, apply, delete, card taps, scheduler changes, date and time
 * picks and back stack changes are published as RxJava streams; the presenter answers through
 * render methods such as renderAutopaymentForm, showErrors, showSavedCards and
 * changeInputDate/changeInputTime. Pickers never write a field themselves: each pick is emitted
 * with the target field's view id, and the presenter routes it back through the change methods,
 * which pick the field by that id. Screen arguments reach the presenter before super.onViewCreated
 * runs. maxAvailableTime is shared by form rendering and the time picker as the earliest default
 * start.
 */
package ru.dortavo.screen.autopayment.modify

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.dpToPx
import ru.dortavo.components.utils.toDateFormatDMYDots
import ru.dortavo.components.utils.toDateFormatHM
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.core.utils.getDigits
import ru.dortavo.core.utils.toPhoneFormat
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentAutopaymentSchedulerBinding
import ru.dortavo.screen.autopayment.main.model.AutoPaymentFormValidationSettings
import ru.dortavo.screen.autopayment.main.model.DataSavedCards
import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType
import ru.dortavo.screen.autopayment.modify.adapters.PaymentCardAdapter
import ru.dortavo.screen.autopayment.modify.adapters.SimpleAutopayAdapter
import ru.dortavo.screen.autopayment.modify.domain.AutopaymentValidationResult
import ru.dortavo.screen.autopayment.modify.models.AutopaymentForm
import ru.dortavo.screen.autopayment.modify.models.AutopaymentSchedulerTypes
import ru.dortavo.screen.autopayment.modify.models.SuccessResultTypes
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.ui.fragment.withThrottle
import ru.dortavo.utils.BYCalendarSettings
import ru.dortavo.utils.PickPhoneContact
import ru.dortavo.utils.getPhone
import ru.dortavo.utils.smoothScrollTo
import ru.dortavo.utils.toPrintBySing
import ru.dortavo.utils.calendar.MaterialSingleCalendarDialog

class AutopaymentModifyFragment :
    BaseBYFragmentBinding<FragmentAutopaymentSchedulerBinding, IAutopaymentModifyView, IAutopaymentModifyPresenter>(),
    IAutopaymentModifyView, FragmentManager.OnBackStackChangedListener {

    /**
     * Emits on the toolbar navigation tap; back() exposes it through withThrottle.
     */
    private val backPublisher: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Emits only from the positive button of the delete dialog and is read through
     * onConfirmDeletePaymentBtnClicks.
     */
    private val deleteItemPublisher: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Emits from onBackStackChanged, and only while the fragment is resumed.
     */
    private val refreshCardsPublisher: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Carries the id of the field that opened the calendar, paired with the picked date.
     */
    private val onDateSelected: PublishSubject<Pair<Int, Date>> = PublishSubject.create()
    /**
     * Carries the id of the field that opened the picker, paired with the time already formatted
     * as two-digit hours and minutes joined by a colon.
     */
    private val onTimeSelected: PublishSubject<Pair<Int, String>> = PublishSubject.create()
    /**
     * Fed with spinner positions by AutopaymentOnSelectListener; changeFormBySchedulerType treats
     * such a position as an index into AutopaymentSchedulerTypes.values().
     */
    private val onSchedulerTypeChange: PublishSubject<Int> = PublishSubject.create()
    private val onCardClicked: PublishSubject<DataSavedCards> = PublishSubject.create()
    /**
     * Created lazily by getSpinnerAdapter and dropped in onDestroyView, so a recreated view builds
     * a fresh adapter.
     */
    private var adapterSchedulerType: SimpleAutopayAdapter? = null
    /**
     * At most one calendar is tracked: opening another hides the previous one, and onDestroyView
     * clears it.
     */
    private var datePicker: MaterialSingleCalendarDialog? = null
    private var timePicker: MaterialTimePicker? = null
    /**
     * Starts as the fragment's creation time and is moved forward by settings.delayTime minutes in
     * renderAutopaymentForm. It is the default start date and time of a new form and the time
     * picker's initial time while it is still in the future.
     */
    private val maxAvailableTime = Calendar.getInstance()
    /**
     * A null result is ignored, and a lookup that finds no phone leaves the SMS field unchanged.
     */
    private val openPhoneBook =
        registerForActivityResult(PickPhoneContact()) { contactUri ->
            contactUri ?: return@registerForActivityResult
            val contactPhone: String? = getPhone(contactUri, requireContext())

            if (contactPhone != null) {
                binding.tilSmsNotify.setText(contactPhone)
            }
        }

    /**
     * The contact picker opens only when the permission is granted; a denial does nothing further.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openPhoneBook.launch(24)
            }
        }

    /**
     * Runtime permissions exist only from API 23 (M), so older devices open the contact picker
     * straight away.
     */
    private val onPhoneBookClickListener: () -> Unit = {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission.launch(Manifest.permission.READ_CONTACTS)
        } else {
            openPhoneBook.launch(24)
        }
    }

    /**
     * Injection runs in the constructor, so injected members are set before any lifecycle
     * callback.
     */
    init {
        MtsApplication.getAppComponent().inject(this)
    }

    /**
     * Error wins over loading: isError shows only the error layout, loading without error shows
     * the skeleton, and neither shows the scroll content. For example, isLoading=true with
     * isError=true shows the error layout, hides the skeleton and hides nsvMain.
     */
    override fun showViews(isLoading: Boolean, isError: Boolean) {
        binding.errorLayout.clMain.isVisible = isError
        binding.slMain.run {
            isVisible = isLoading && isError.not()
            if (isLoading && isError.not()) {
                showSkeleton()
            } else showOriginal()
        }
        binding.nsvMain.isGone = isLoading || isError
    }
    override val viewBindingFun: (LayoutInflater) -> FragmentAutopaymentSchedulerBinding get() =
        FragmentAutopaymentSchedulerBinding::inflate

    /**
     * The listener is added on attach and removed on detach, so the parent manager reports back
     * stack changes only while the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onDetach() {
        parentFragmentManager.removeOnBackStackChangedListener(this)
        super.onDetach()
    }

    /**
     * BY_BALANCE is the default type, replaced only if the arguments hold one. Bundle.getInt gives
     * 0 for a missing card id key. All of this reaches the presenter before super.onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.setAutopaymentType(EnumAutoPaymentType.BY_BALANCE)
        arguments?.run {
            getParcelable<EnumAutoPaymentType>(KEY_TYPE)?.let { type ->
                presenter.setAutopaymentType(type)
            }
            getParcelable<AutopaymentForm>(KEY_DETAILS)?.let { formData ->
                presenter.setFormData(formData)
            }
            presenter.setActiveCardId(getInt(KEY_CARDS_ID))
        }
        super.onViewCreated(view, savedInstanceState)
        setOnToolbarNavigationIconClick(binding.tbAutopayScheduler) {
            backPublisher.onNext(Unit)
        }
        // Safe to repeat, because it only fills a missing adapter or listener;
        // renderAutopaymentForm calls it again before setting a selection.
        initSpinnerParams()
        // All three date fields get a date mask, a clear button and a calendar button;
        // initDatePickerListeners decides which of them also open the calendar on a plain tap.
        initDatePickerListeners(
            binding.tilPaymentStartDate,
            binding.tilPaymentChosenStartDate,
            binding.tilPaymentEndDate
        )
        initTimePickerListeners(
            binding.tilPaymentStartTime,
            binding.tilPaymentEndTime,
            binding.tilPaymentChosenStartTime
        )
        // The first button of these plain inputs clears the text.
        binding.tilPaymentTitle.setOnFirstButtonClickListener { binding.tilPaymentTitle.clear() }
        binding.tilSum.setOnFirstButtonClickListener { binding.tilSum.clear() }
        binding.tilEmailNotify.setOnFirstButtonClickListener {
            binding.tilEmailNotify.clear()
        }
        binding.tilBalanceLimitSum.setOnFirstButtonClickListener {
            binding.tilBalanceLimitSum.clear()
        }
        // The SMS field's second button starts the contact flow: a permission request on API 23+,
        // otherwise the picker directly.
        binding.tilSmsNotify.setOnSecondButtonClickListener {
            onPhoneBookClickListener.invoke()
        }
    }

    override fun onAllCardsClicked(): Observable<Unit> = binding.tvAllCardsTitle.clicksThrottle()

    /**
     * Adapters are detached from the views and open pickers are dismissed, so none of them
     * outlives the view hierarchy.
     */
    override fun onDestroyView() {
        adapterSchedulerType = null
        binding.rvCards.adapter = null
        binding.spinnerSchedulersTypes.adapter = null
        clearDatePicker()
        clearTimePicker()
        super.onDestroyView()
    }

    /**
     * An empty array keeps whatever icons are already shown; otherwise the row is rebuilt with one
     * 50x28 dp icon per URL, in array order. A single LayoutParams instance is shared by all
     * icons, and the 12 dp spacing is applied as right padding inside each icon.
     */
    override fun showPaymentSystems(paymentSystems: Array<String>) {
        if (paymentSystems.isNotEmpty()) {
            val llPayments = binding.llPaymentsSystems
            llPayments.removeAllViews()
            val ctx = requireContext()
            val iconLayoutParams = LinearLayout.LayoutParams(dpToPx(50, ctx), dpToPx(28, ctx))
            val startMargin = dpToPx(12, ctx)
            paymentSystems.forEach { url ->
                val imageView = AppCompatImageView(ctx)
                imageView.layoutParams = iconLayoutParams
                imageView.setPadding(0, 0, startMargin, 0)
                Glide.with(ctx).load(url).into(imageView)
                llPayments.addView(imageView)
            }
        }
    }

    override fun showSuccess(state: SuccessResultTypes) {
        showSnackBar(state.titleId)
    }

    /**
     * Card taps come from the PaymentCardAdapter callback set up in showSavedCards.
     */
    override fun onCardClicked(): Observable<DataSavedCards> =
        onCardClicked.withThrottle(100)

    override fun back(): Observable<Unit> = backPublisher.withThrottle()

    override fun onSchedulerTypeChange(): Observable<Int> = onSchedulerTypeChange

    override fun onDateChange(): Observable<Pair<Int, Date>> = onDateSelected

    override fun onTimeChange(): Observable<Pair<Int, String>> = onTimeSelected

    /**
     * position must be a valid index into AutopaymentSchedulerTypes.values(), or the array access
     * throws. The sum field is always shown; the chosen-date block appears only for CHOSEN_DATE,
     * the interval field only for ONE_TIME, and the "every" block for every type except
     * CHOSEN_DATE.
     */
    override fun changeFormBySchedulerType(position: Int) {
        val type = AutopaymentSchedulerTypes.values()[position]
        this.adapterSchedulerType?.setSelectedPosition(position)
        binding.tilSum.visibility = View.VISIBLE
        binding.llChosenDate.isVisible = type == AutopaymentSchedulerTypes.CHOSEN_DATE
        binding.tilOnceDayPaymentInterval.isVisible = type == AutopaymentSchedulerTypes.ONE_TIME
        binding.llEveryType.isVisible = type != AutopaymentSchedulerTypes.CHOSEN_DATE
    }

    /**
     * A new dialog is built on each call. minimumTs is applied only when non-null, and the picked
     * date goes back through onDateSelected tagged with viewId.
     */
    override fun openCalendar(viewId: Int, minimumTs: Long?) {
        datePicker?.hide()
        datePicker =
            MaterialSingleCalendarDialog(
                ctx = requireContext(),
                settings = BYCalendarSettings
            ).apply {
                minimumTs?.let { setMinimumDaysTs(it) }
                setIsEndsToday(false)
                setDaysLimit(0)
            }
        datePicker?.show(
            parentFragmentManager,
            onSelect = {
                onDateSelected.onNext(viewId to it)
            }
        )
    }

    /**
     * The picker starts at the later of now and maxAvailableTime. For example, if maxAvailableTime
     * is 14:30, it opens at 14:30 at 14:10 but at 15:00 at 15:00.
     */
    override fun openTimePicker(viewId: Int, time: String?) {
        val calendar = if (Calendar.getInstance().time > maxAvailableTime.time) {
            Calendar.getInstance()
        } else {
            maxAvailableTime
        }
        timePicker?.dismiss()
        MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(calendar.get(Calendar.HOUR_OF_DAY))
            .setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD)
            .setMinute(calendar.get(Calendar.MINUTE))
            .build()
            .apply {
                // Both parts are zero-padded, so hour 7 and minute 5 are sent as "07:05".
                addOnPositiveButtonClickListener {
                    val hour = this@apply.hour.formatTimePickerValue()
                    val minute = this@apply.minute.formatTimePickerValue()
                    onTimeSelected.onNext(viewId to "$hour:$minute")
                }
                addOnNegativeButtonClickListener {
                    dismiss()
                }
                show(parentFragmentManager, "AutopaymentSchedulerFragment")
                // Kept so that the next openTimePicker or onDestroyView can dismiss it.
                timePicker = this
            }
    }

    /**
     * View ids are runtime values, so the when compares against each field's id; an id matching
     * none of the three fields is ignored.
     */
    override fun changeInputTime(time: Pair<Int, String>) {
        val viewId = time.first
        val value = time.second
        when (viewId) {
            binding.tilPaymentStartTime.id -> binding.tilPaymentStartTime.setText(value)
            binding.tilPaymentEndTime.id -> binding.tilPaymentEndTime.setText(value)
            binding.tilPaymentChosenStartTime.id -> binding.tilPaymentChosenStartTime.setText(value)
        }
    }

    /**
     * The Date is formatted from its epoch millis with toDateFormatDMYDots, the same helper used
     * for the default start date, and then routed by field id as in changeInputTime.
     */
    override fun changeInputDate(date: Pair<Int, Date>) {
        val id = date.first
        val text = date.second.time.toDateFormatDMYDots()
        when (id) {
            binding.tilPaymentStartDate.id -> binding.tilPaymentStartDate.setText(text)
            binding.tilPaymentEndDate.id -> binding.tilPaymentEndDate.setText(text)
            binding.tilPaymentChosenStartDate.id -> binding.tilPaymentChosenStartDate.setText(text)
        }
    }

    /**
     * Each throttled tap takes a snapshot of every field without validating it. Empty texts stay
     * as empty strings, and an interval that is not a whole number becomes null.
     */
    override fun onBtnClick(): Observable<AutopaymentForm> {
        return binding.btnApplyAutopay.clicksThrottle().map {
            AutopaymentForm(
                // The sums show the locale's decimal comma (renderAutopaymentForm); the checks and
                // the request read a dot.
                sum = binding.tilSum.text?.toString()?.replace(',', '.'),
                title = binding.tilPaymentTitle.text?.toString(),
                dateStart = binding.tilPaymentStartDate.text?.toString(),
                timeStart = binding.tilPaymentStartTime.text?.toString(),
                dateEnd = binding.tilPaymentEndDate.text?.toString(),
                timeEnd = binding.tilPaymentEndTime.text?.toString(),
                chosenPaymentDate = binding.tilPaymentChosenStartDate.text?.toString(),
                chosenPaymentTime = binding.tilPaymentChosenStartTime.text?.toString(),
                balanceLimit = binding.tilBalanceLimitSum.text?.toString()?.replace(',', '.'),
                email = binding.tilEmailNotify.text?.toString()?.trim(),
                // A masked field holding only the country prefix counts as no phone
                phone = binding.tilSmsNotify.text?.toString()?.getDigits()
                    ?.takeIf { it.length > MIN_PHONE_LENGTH },
                daysBeforeNextPayment = binding.tilOnceDayPaymentInterval.text?.toString()?.toIntOrNull()
            )
        }
    }

    /**
     * A null form means creation: create title, no delete button, and a start date and time
     * defaulting to maxAvailableTime. A non-null form means editing: every field is filled from it
     * and the button reads as save.
     */
    override fun renderAutopaymentForm(
        type: EnumAutoPaymentType,
        form: AutopaymentForm?,
        settings: AutoPaymentFormValidationSettings
    ) {
        binding.tbAutopayScheduler.setTitle(
            form?.let {
                getString(by.mts.client.R.string.autopay_scheduler_screen_title_edit)
            } ?: getString(by.mts.client.R.string.autopay_scheduler_screen_title)
        )
        binding.btnDeleteAutoPayment.isVisible = form != null
        binding.tvTitle.text = getString(type.titleId)
        // SCHEDULED shows the scheduler group, BY_BALANCE shows the balance limit, and llEveryType
        // starts visible only for BY_INVOICE; a later changeFormBySchedulerType call can change
        // it.
        binding.groupSchedulers.isVisible = type == EnumAutoPaymentType.SCHEDULED
        binding.groupBalanceLimit.isVisible = type == EnumAutoPaymentType.BY_BALANCE
        binding.llEveryType.isVisible = type == EnumAutoPaymentType.BY_INVOICE
        binding.tilOnceDayPaymentInterval.isVisible =
            form?.schedulerType == AutopaymentSchedulerTypes.ONE_TIME
        // The delay must be added before the null branch below, which reads maxAvailableTime for
        // the defaults.
        maxAvailableTime.add(Calendar.MINUTE, settings.delayTime)
        when (form) {
            null -> {
                binding.tilPaymentStartDate.setText(
                    maxAvailableTime.timeInMillis.toDateFormatDMYDots()
                )
                binding.tilPaymentStartTime.setText(
                    maxAvailableTime.timeInMillis.toDateFormatHM()
                )
            }

            else -> {
                binding.tilPaymentTitle.setText(form.title.orEmpty())
                // A sum that does not parse as a float is shown as an empty field; otherwise it is
                // reprinted with at most two decimals.
                binding.tilSum.setText(form.sum?.toFloatOrNull()?.toPrintBySing(max = 2).orEmpty())
                // indexOfFirst gives -1 when schedulerType matches no entry, for example when it
                // is null, and the spinner is then left as it is. initSpinnerParams makes sure an
                // adapter exists before setSelection.
                val position = AutopaymentSchedulerTypes.values()
                    .indexOfFirst { it == form.schedulerType }
                if (position > -1) {
                    initSpinnerParams()
                    binding.spinnerSchedulersTypes.setSelection(position)
                }
                binding.tilBalanceLimitSum.setText(
                    form.balanceLimit?.toFloatOrNull()?.toPrintBySing(max = 2).orEmpty()
                )
                binding.tilOnceDayPaymentInterval.setText(form.daysBeforeNextPayment?.toString().orEmpty())
                binding.tilPaymentStartDate.setText(form.dateStart.orEmpty())
                binding.tilPaymentStartTime.setText(form.timeStart.orEmpty())
                binding.tilPaymentEndDate.setText(form.dateEnd.orEmpty())
                binding.tilPaymentEndTime.setText(form.timeEnd.orEmpty())
                binding.tilPaymentChosenStartDate.setText(form.chosenPaymentDate.orEmpty())
                binding.tilPaymentChosenStartTime.setText(form.chosenPaymentTime.orEmpty())
                binding.tilEmailNotify.setText(form.email.orEmpty())
                binding.tilSmsNotify.setText(form.phone.orEmpty())
                binding.btnApplyAutopay.text = (
                    getString(by.mts.client.R.string.autopay_scheduler_save_autopayment)
                )
            }
        }
    }

    /**
     * Exactly one card uses the standalone card view; zero or several use the list. In both
     * branches the card view and the apply button become visible only after
     * CARDS_DELAY_ANIMATION_MS (200 ms) through a main-looper Handler post, and the post is never
     * cancelled.
     */
    override fun showSavedCards(smooth: Boolean, cards: List<DataSavedCards>) {
        val needShowSingleCardPayer: Boolean = cards.size == 1
        if (needShowSingleCardPayer) {
            val card = cards.first()
            binding.rvCards.visibility = View.GONE
            // Hidden while it is filled, then revealed by the delayed post below.
            binding.cvSingleBankCard.root.visibility = View.GONE
            binding.cvSingleBankCard.cardView.setCardBackgroundColor(card.parsedColor)
            binding.cvSingleBankCard.tvCardDate.text = card.expiry
            binding.cvSingleBankCard.tvCardName.text = card.title.orEmpty()
            binding.cvSingleBankCard.tvCardNumber.text =
                binding.cvSingleBankCard.root.context.getString(
                    by.mts.client.R.string.autopayment_card_number,
                    card.bin
                )
            Glide.with(binding.cvSingleBankCard.root.context)
                .load(card.logo)
                .into(binding.cvSingleBankCard.ivTypeIcon)
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    binding.cvSingleBankCard.root.visibility = View.VISIBLE
                    binding.btnApplyAutopay.visibility = View.VISIBLE
                },
                CARDS_DELAY_ANIMATION_MS
            )
        } else {
            binding.cvSingleBankCard.root.visibility = View.GONE
            binding.rvCards.apply {
                // Decided before the adapter is created below, so the list can start hidden; the
                // delayed post shows it in any case.
                isVisible = binding.rvCards.adapter != null && cards.size > 1
                // The adapter is created once per view and reused, and later calls only swap its
                // data.
                if (adapter == null) {
                    adapter = PaymentCardAdapter { card ->
                        onCardClicked.onNext(card)
                    }
                }
                (adapter as PaymentCardAdapter).setNewData(cards)
            }
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    binding.rvCards.visibility = View.VISIBLE
                    binding.btnApplyAutopay.visibility = View.VISIBLE
                },
                CARDS_DELAY_ANIMATION_MS
            )
            // Scrolls to the first active card; when no card is active there is no scroll.
            val position = cards.indexOfFirst { it.isActive }
            if (position < 0) return
            if (smooth) {
                binding.rvCards.smoothScrollToPosition(position)
            } else {
                binding.rvCards.scrollToPosition(position)
            }
        }
    }

    override fun setButtonLoading(active: Boolean) {
        binding.btnApplyAutopay.setLoading(active)
    }

    /**
     * Formats the user's own phone for display and puts the phone mask and a clear button on the
     * SMS field.
     */
    override fun initPhone(phone: String) {
        binding.tvUserPhone.text = phone.toPhoneFormat("+375 (__) ___-__-__")
        binding.tilSmsNotify.setupTextInput()
    }

    /**
     * Each field's error is set to its message or cleared with null. isFirstError makes only the
     * first invalid field, in this method's order from sum down to chosen start time, receive a
     * scroll. Sum, balance limit and interval messages whose ids call for it are formatted with
     * limits from settings.
     */
    override fun showErrors(
        validateResult: AutopaymentValidationResult,
        settings: AutoPaymentFormValidationSettings
    ) {
        var isFirstError = false
        binding.tilSum.error = validateResult.sum.sum?.let { resId ->
            isFirstError = scrollToView(isFirstError, binding.tilSum)
            when (resId) {
                by.mts.client.R.string.autopay_scheduler_sum_empty -> getString(
                    resId,
                    settings.minAmount,
                    settings.maxAmount
                )
                else -> getString(resId)
            }
        }
        binding.tilPaymentStartDate.error =
            validateResult.dateStart.dateStart?.let { resId ->
                isFirstError = scrollToView(isFirstError, binding.tilPaymentStartDate)
                getString(resId)
            }
        binding.tilPaymentStartTime.error =
            validateResult.timeStart.timeStart?.let { resId ->
                isFirstError = scrollToView(isFirstError, binding.tilPaymentStartTime)
                getString(resId)
            }
        binding.tilPaymentEndDate.error =
            validateResult.dateTo.dateEnd?.let { resId ->
                isFirstError = scrollToView(isFirstError, binding.tilPaymentEndDate)
                getString(resId)
            }
        binding.tilPaymentEndTime.error =
            validateResult.timeTo.timeEnd?.let { resId ->
                isFirstError = scrollToView(isFirstError, binding.tilPaymentEndTime)
                getString(resId)
            }
        binding.tilBalanceLimitSum.error =
            validateResult.balanceLimit.balanceLimit?.let { resId ->
                isFirstError = scrollToView(isFirstError, binding.tilBalanceLimitSum)
                when (resId) {
                    by.mts.client.R.string.autopay_scheduler_balance_limit_sum_empty -> getString(
                        resId,
                        settings.minAmount
                    )
                    else -> getString(resId)
                }
            }
        binding.tilSmsNotify.error =
            validateResult.phone.phone?.let { resId ->
                isFirstError = scrollToView(isFirstError, binding.tilSmsNotify)
                getString(resId)
            }
        binding.tilEmailNotify.error =
            validateResult.email.email?.let { resId ->
                isFirstError = scrollToView(isFirstError, binding.tilEmailNotify)
                getString(resId)
            }
        binding.tilOnceDayPaymentInterval.error =
            validateResult.daysBeforeNextPayment.daysBeforeNextPayment?.let { resId ->
                isFirstError = scrollToView(isFirstError, binding.tilOnceDayPaymentInterval)
                when (resId) {
                    by.mts.client.R.string.autopay_scheduler_once_in_fiew_days_empty -> getString(
                        resId,
                        settings.minDays,
                        settings.maxDays
                    )
                    else -> getString(resId)
                }
            }
        binding.tilPaymentChosenStartDate.error =
            validateResult.chosenDateStart.chosenDateStart?.let { resId ->
                isFirstError = scrollToView(isFirstError, binding.tilPaymentChosenStartDate)
                getString(resId)
            }
        binding.tilPaymentChosenStartTime.error =
            validateResult.chosenTimeStart.chosenTimeStart?.let { resId ->
                isFirstError = scrollToView(isFirstError, binding.tilPaymentChosenStartTime)
                getString(resId)
            }
    }

    override fun onRefreshCards() = refreshCardsPublisher

    override fun onBtnDeleteClicks() = binding.btnDeleteAutoPayment.clicksThrottle()

    /**
     * Only the first confirmation in each 500 ms window passes.
     */
    override fun onConfirmDeletePaymentBtnClicks() =
        deleteItemPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)

    override fun setDeleteButtonLoading(active: Boolean) {
        binding.btnDeleteAutoPayment.setLoading(active)
    }

    /**
     * Confirming emits on deleteItemPublisher; cancelling clears the delete button's loading
     * state.
     */
    override fun showDeleteDialog() {
        showTwoButtonDialog(
            titleRes = by.mts.client.R.string.autopayment_deleted_dialog_title,
            descriptionRes = by.mts.client.R.string.autopayment_deleted_dialog_desc,
            positiveFunction = { deleteItemPublisher.onNext(Unit) },
            negativeFunction = { setDeleteButtonLoading(false) },
            positiveButtonRes = by.mts.client.R.string.autopayment_deleted_dialog_btn,
            negativeButtonRes = by.mts.client.R.string.autopayment_add_card_cancel
        )
    }

    /**
     * Back stack changes while the fragment is not resumed are ignored, so cards are requested
     * again only while this screen is in the resumed state.
     */
    override fun onBackStackChanged() {
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            refreshCardsPublisher.onNext(Unit)
        }
    }

    /**
     * The balance limit helper takes DEFAULT_AMOUNT rather than a value from settings, while the
     * sum and interval helpers show the limits from settings.
     */
    override fun initHelpersText(settings: AutoPaymentFormValidationSettings) {
        binding.tilSum.helperText = (
            getString(
                by.mts.client.R.string.autopay_scheduler_sum_helper,
                settings.minAmount,
                settings.maxAmount
            )
        )
        binding.tilBalanceLimitSum.helperText = (
            getString(
                by.mts.client.R.string.autopay_scheduler_balance_limit_sum_helper,
                DEFAULT_AMOUNT
            )
        )
        binding.tilOnceDayPaymentInterval.helperText = (
            getString(
                by.mts.client.R.string.autopay_scheduler_once_in_fiew_days_helper,
                settings.minDays,
                settings.maxDays
            )
        )
        binding.tilSmsNotify.helperText = (
            getString(by.mts.client.R.string.autopay_scheduler_not_require)
        )
        binding.tilEmailNotify.helperText = (
            getString(by.mts.client.R.string.autopay_scheduler_not_require)
        )
        binding.tilPaymentEndDate.helperText = (
            getString(by.mts.client.R.string.autopay_scheduler_not_require)
        )
        binding.tilPaymentEndTime.helperText = (
            getString(by.mts.client.R.string.autopay_scheduler_not_require)
        )
        binding.tilPaymentTitle.helperText = (
            getString(by.mts.client.R.string.autopay_scheduler_not_require)
        )
    }

    private fun clearDatePicker() {
        datePicker?.hide()
        datePicker = null
    }

    private fun clearTimePicker() {
        timePicker?.dismiss()
        timePicker = null
    }

    /**
     * Used for the SMS field: adds the phone mask and makes the first button clear the text.
     */
    private fun InputTextTwoButtons.setupTextInput() {
        setTextMask(BY_PHONE_MASK)
        setOnFirstButtonClickListener {
            clear()
        }
    }

    /**
     * Values 0 to 9 get a leading zero, so 9 becomes "09" while 10 stays "10".
     */
    private fun Int.formatTimePickerValue(): String =
        if (this <= TIME_PICKER_SINGLE_DIGIT_THRESHOLD) {
            "${TIME_PICKER_LEADING_ZERO}$this"
        } else {
            toString()
        }

    /**
     * Items are built in AutopaymentSchedulerTypes.values() order, so a spinner position is the
     * same index that changeFormBySchedulerType and renderAutopaymentForm use.
     */
    private fun getSpinnerAdapter(): SimpleAutopayAdapter = adapterSchedulerType ?: run {
        val adapter = SimpleAutopayAdapter()
        val items = AutopaymentSchedulerTypes.values().map { typeItem ->
            getString(typeItem.titleResId)
        }
        adapter.setNewData(items)
        adapterSchedulerType = adapter
        adapter
    }

    /**
     * Both steps check for null first, so repeated calls keep the existing adapter and listener.
     */
    private fun initSpinnerParams() = with(binding.spinnerSchedulersTypes) {
        if (adapter == null) {
            adapter = getSpinnerAdapter()
        }

        if (onItemSelectedListener == null) {
            onItemSelectedListener = AutopaymentOnSelectListener(onSchedulerTypeChange)
        }
    }

    /**
     * The clear button empties the text and the error. The calendar button works on every date
     * field, but a tap on the whole field opens the calendar only for the start and chosen start
     * dates, so the end date opens it only from its button.
     */
    private fun initDatePickerListeners(vararg items: InputTextTwoButtons) {
        items.forEach { inputButton ->
            with(inputButton) {
                setTextMask(BY_DATE_MASK)
                setOnFirstButtonClickListener {
                    setText("")
                    error = null
                }
                if (arrayOf(
                        binding.tilPaymentStartDate.id, binding.tilPaymentChosenStartDate.id
                    ).contains(inputButton.id)) {
                    setOnClickListener { openCalendar(viewId = inputButton.id) }
                }
                setOnSecondButtonClickListener {
                    openCalendar(viewId = inputButton.id)
                }
            }
        }
    }

    /**
     * Same pattern for the time fields: a whole-field tap opens the picker only for the start and
     * chosen start times, and the end time opens it only from its button.
     */
    private fun initTimePickerListeners(vararg items: InputTextTwoButtons) {
        items.forEach { inputButton ->
            with(inputButton) {
                setTextMask(BY_TIME_MASK)
                setOnFirstButtonClickListener {
                    error = null
                    setText("")
                }
                if (arrayOf(
                        binding.tilPaymentStartTime.id,
                        binding.tilPaymentChosenStartTime.id
                    ).contains(inputButton.id)) {
                    setOnClickListener { openTimePicker(viewId = inputButton.id, time = null) }
                }
                setOnSecondButtonClickListener {
                    openTimePicker(viewId = inputButton.id, time = null)
                }
            }
        }
    }

    // Scrolls only to the first invalid field; afterwards the flag stays true
    private fun scrollToView(
        isFirstScroll: Boolean,
        view: View
    ) = if (isFirstScroll.not()) {
        binding.nsvMain.smoothScrollTo(view)
        true
    } else {
        true
    }

    /**
     * The KEY_ constants are the argument keys read in onViewCreated; the masks are applied with
     * setTextMask to the date, time and phone inputs.
     */
    companion object {
        private const val KEY_TYPE = "auto_payment_type"
        private const val KEY_DETAILS = "auto_payment_details"
        private const val KEY_CARDS_ID = "auto_payment_card_id"
        /**
         * Shown only in the balance limit helper text.
         */
        private const val DEFAULT_AMOUNT = 0f
        private const val CARDS_DELAY_ANIMATION_MS = 200L
        private const val BY_PHONE_MASK = "+375 ([00]) [000]-[00]-[00]"
        private const val BY_DATE_MASK = "[00]{.}[00]{.}[0000]"
        private const val BY_TIME_MASK = "[00]{:}[00]"
        private const val MIN_PHONE_LENGTH = 3
        /**
         * Values at or below this threshold get TIME_PICKER_LEADING_ZERO prepended in
         * formatTimePickerValue.
         */
        private const val TIME_PICKER_SINGLE_DIGIT_THRESHOLD = 9
        private const val TIME_PICKER_LEADING_ZERO = "0"
    }
}
