package ru.dortavo.screen.autopayment.main

import io.reactivex.Observable
import kotlin.Unit
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.json.JsonAutopayments
import ru.dortavo.data.model.json.Payment
import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType

/**
 * The Observable methods emit user events and the show methods render state. Every showViews flag
 * defaults to false, so a view not passed explicitly is hidden.
 */
interface AutoPaymentView : MvpView {
    /**
     * Emits once for each back navigation request from the screen.
     */
    fun onBack(): Observable<Unit>

    /**
     * Выбор пункта меню
     */
    fun onMenuSelect(): Observable<EnumAutoPaymentType>

    /**
     * Клик на кнопку [автоплатеж]
     */
    fun onPlugButtonClick(): Observable<Unit>

    /**
     * Клик на элеменет списка автоплатежей
     */
    fun onClickPayment(): Observable<Payment>

    /**
     * Смена состояния экрана
     */
    fun stateChange(): Observable<Unit>

    /**
     * Подтверждение на удаление
     */
    fun onDeletePayment(): Observable<Payment>

    /**
     * Включает или выключает режим редактирования
     */
    fun showEditMode(isEditMode: Boolean)

    /**
     * Указывает в какое состояние устанавливать вью.
     */
    fun showViews(
        isLoading: Boolean = false,
        isContentVisible: Boolean = false,
        isErrorVisible: Boolean = false,
        isSaveVisible: Boolean = false
    )

    /**
     * Проинформировать об удачном удалении выбранного платежа
     */
    fun showSuccessDeletion()

    /**
     * Проинформировать о неудачном удалении выбранного платежа
     */
    fun showFailDeletion()

    fun showBottomDialog(outData: Boolean)

    /**
     * Показать диалог добавления карты
     */
    fun showAddCardDialog()

    /**
     * Кнопка добавить карту
     */
    fun onAddCardClick(): Observable<Unit>

    /**
     * Обновить список
     */
    fun onRefresh(): Observable<Unit>

    /**
     * Обновить данные на списке
     */
    fun updateScreenState(autopayments: JsonAutopayments)
}
