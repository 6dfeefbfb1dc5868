/*
 * Drives the screen that creates, edits and deletes an autopayment. The host calls
 * setAutopaymentType, setFormData and setActiveCardId before the view attaches, and attachView
 * then connects each view event to a handler. The chosen card, scheduler type and autopayment id
 * live in fields and are copied into the submitted form before validation. Saving and deleting go
 * through the interactor under dataDisposables, which is cleared before each request. On success,
 * a bundle flag is pushed to the shared observer so an autopayments list can refresh.
 */
package ru.dortavo.screen.autopayment.modify

import android.os.Bundle

import io.reactivex.Observer
import io.reactivex.rxkotlin.plusAssign

import kotlin.collections.firstOrNull
import kotlin.collections.first

import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.screen.routing.ScreenHistoryHolder
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.autopayment.IAutoPaymentsSettingsCache
import ru.dortavo.screen.autopayment.cards.IAutopaymentCardsInteractor
import ru.dortavo.screen.autopayment.main.model.AutoPaymentFormValidationSettings
import ru.dortavo.screen.autopayment.main.model.DataSavedCards
import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType
import ru.dortavo.screen.autopayment.modify.domain.AutopaymentsFormValidator
import ru.dortavo.screen.autopayment.modify.models.AutopaymentForm
import ru.dortavo.screen.autopayment.modify.models.AutopaymentSchedulerTypes
import ru.dortavo.screen.autopayment.modify.models.SuccessResultTypes
import timber.log.Timber

/**
 * [IAutopaymentModifyPresenter] implementation
 * @see IAutopaymentModifyPresenter
 */
class AutopaymentModifyPresenter(
    private val interactor: IAutopaymentModifyInteractor,
    private val router: MTSRouter,
    private val validator: AutopaymentsFormValidator,
    private val settingsCache: IAutoPaymentsSettingsCache,
    private val cardsInteractor: IAutopaymentCardsInteractor,
    private val screenHistoryHolder: ScreenHistoryHolder,
    private val observerShareData: Observer<Bundle>,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<IAutopaymentModifyView>(), IAutopaymentModifyPresenter {

    private var autopaymentId: Int? = null
    private var type: EnumAutoPaymentType? = null
    /**
     * -1 means no card is chosen. When no cached card has this id, updateCardsList replaces it
     * with the id of the first cached card.
     */
    private var activeCardId = -1
    private var schedulerType: AutopaymentSchedulerTypes? = null
    private val phone = interactor.phone
    private val email = interactor.email
    /**
     * This starts as a copy of the card cache taken at construction. Each updateCardsList call
     * replaces it, and card clicks change its isActive flags in place.
     */
    private var cards: List<DataSavedCards> = cardsInteractor.getCachedCards().toList()
    /**
     * This is the form being edited. Besides prefilling the view, it is passed to the validator
     * along with the new params.
     */
    private var cachedEditData: AutopaymentForm? = null

    override fun setActiveCardId(cardId: Int?) {
        // A null id is stored as -1, so activeCardId never becomes null.
        activeCardId = cardId ?: -1
    }

    override fun setAutopaymentType(type: EnumAutoPaymentType) {
        this.type = type
    }

    override fun setFormData(editData: AutopaymentForm) {
        // A non-null id puts the screen in edit mode. Saving then reports SAVED instead of
        // CREATED, and deletion is allowed.
        this.autopaymentId = editData.id
        cachedEditData = editData
    }

    override fun attachView(view: IAutopaymentModifyView) {
        super.attachView(view)

        authUserStateUseCase.checkUserHaveAccessToData()

        view.initPhone(phone)

        viewDisposables += view.onCardClicked().subscribe {
            // Cards are compared by id, so only the clicked card stays active and every other card
            // is cleared.
            cards.forEach { card -> card.isActive = card.id == it.id }
            activeCardId = it.id
            view.showSavedCards(true, cards)
        }
        viewDisposables += view.back().subscribe { exit(router) }
        /**
         * обновить список карт
         */
        viewDisposables += view.onRefreshCards().subscribe { updateCardsList(view) }

        viewDisposables += subscribeView(view.onSchedulerTypeChange()) {
            // The emitted int is used as an index into the enum constants, so a value outside
            // their range throws.
            schedulerType = AutopaymentSchedulerTypes.values()[it]
            changeFormBySchedulerType(it)
        }

        viewDisposables += subscribeView(view.onTimeChange()) {
            changeInputTime(it)
        }

        /**
         * переход на экран со всеми картами
         */
        viewDisposables += view.onAllCardsClicked().subscribe {
            router.navigateById(15010)
        }

        viewDisposables += subscribeView(view.onDateChange()) {
            changeInputDate(it)
        }

        // If the submit stream fails, the error is logged, shown in a dialog, and the button's
        // loading state is turned off.
        viewDisposables += subscribeView(view.onBtnClick(), {
            applyAutopaymentParams(this, it)
        }, { err ->
            Timber.e(err)
            showErrorDialog(err)
            setButtonLoading(false)
        })

        viewDisposables += subscribeView(view.onBtnDeleteClicks()) {
            showDeleteDialog()
        }

        viewDisposables += subscribeView(view.onConfirmDeletePaymentBtnClicks()) {
            deleteAutoPayment()
        }

        // Without a type the form cannot be rendered, so the view shows its error state. Helper
        // texts and cards still load below.
        type?.also {
            view.renderAutopaymentForm(it, cachedEditData, settings)
        } ?: view.showViews(isError = true)
        view.initHelpersText(settings)
        updateCardsList(view)

        view.showPaymentSystems(cardsInteractor.getCachedPaymentSystems())
    }

    /**
     * Удаление платежа
     */
    private fun deleteAutoPayment() {
        // This guard is what makes the non-null assertions in the call below safe.
        if (autopaymentId == null || type == null) return

        // Clearing first drops any save or delete subscription that is still running before the
        // new request starts.
        dataDisposables.clear()
        dataDisposables += subscribeView(
            interactor.deletePayment(autopaymentId!!, type!!.type)
                .doOnSubscribeView { setDeleteButtonLoading(true) }
                .doAfterTerminateView {
                    setDeleteButtonLoading(false)
                },
            {
                showSuccess(SuccessResultTypes.DELETED)
                observerShareData.onNext(Bundle().apply { putBoolean("UPDATE_AUTOPAYMENTS_LIST", true) })
                // return to the first screen in history, or the default one when the history is empty
                val previousId =
                    screenHistoryHolder.screenStack.firstOrNull()?.screenId
                        ?: 1973
                // The new chain starts at the first screen in history, or 1973 if the history is
                // empty, and puts 15008 on top of it.
                router.newRootChain(
                    intArrayOf(previousId,
                    15008)
                )
            },
            { er -> showErrorDialog(er) }
        )
    }

    private fun applyAutopaymentParams(v: IAutopaymentModifyView, params: AutopaymentForm) {
        params.schedulerType = schedulerType
        params.cardId = activeCardId
        params.id = autopaymentId

        // For a scheduled payment on a chosen date, the picked date and time become the start
        // values before validation sees them.
        if (type == EnumAutoPaymentType.SCHEDULED &&
            schedulerType == AutopaymentSchedulerTypes.CHOSEN_DATE
        ) {
            params.dateStart = params.chosenPaymentDate
            params.timeStart = params.chosenPaymentTime
        }

        // This needs setAutopaymentType to have been called; a null type throws here.
        val validation = validator.validate(type!!, schedulerType, params, cachedEditData)
        // Errors are sent to the view before the validity check, so it gets the result on every
        // submit, valid or not.
        v.showErrors(validation, settings)

        if (!validation.isValid()) return

        v.setButtonLoading(true)
        dataDisposables.clear()
        dataDisposables += subscribeView(
            interactor.saveAutopayment(type!!, params, activeCardId).doAfterTerminateView {
                setButtonLoading(false)
            },
            {
                observerShareData.onNext(Bundle().apply { putBoolean("UPDATE_AUTOPAYMENTS_LIST", true) })
                // The mode is decided by the id given through setFormData, not by the response.
                val resultType = if (autopaymentId != null) {
                    SuccessResultTypes.SAVED
                } else {
                    SuccessResultTypes.CREATED
                }
                showSuccess(resultType)
                exit(router)
            },
            { er ->
                Timber.e(er)
                showErrorDialog(er)
            }
        )
    }

    /**
     * Получить список карт
     * Проверить, остались ли карты, которые имеют признак активной
     * Если нет, сделать активной карту, находящуюся первой в списке
     *
     * @param view
     */
    private fun updateCardsList(view: IAutopaymentModifyView) {
        // Card objects are re-read from the cache and marked by activeCardId. For example, with
        // cached ids [7, 9] and activeCardId -1, no card matches. Card 7 is then made active and
        // activeCardId becomes 7. With activeCardId 9, card 9 keeps the active mark.
        val cardsActual = cardsInteractor.getCachedCards().toList()
        cardsActual.forEach { card -> card.isActive = card.id == activeCardId }
        if (cardsActual.isNotEmpty()) {
            if (cardsActual.firstOrNull { card -> card.isActive } == null) {
                cardsActual.first().apply {
                    isActive = true
                    activeCardId = id
                }
            }
        }
        view.showSavedCards(false, cardsActual)
        // The later click handler works on this list, so clicks change flags on the same objects
        // that were just sent to the view.
        cards = cardsActual
    }

    /**
     * The getter reads the cache on every access, so rendering, helper texts and error display
     * always use the current settings.
     */
    private val settings: AutoPaymentFormValidationSettings
        get() = settingsCache.formsSettings

    companion object
}
