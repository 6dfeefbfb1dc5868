package ru.dortavo.screen.autopayment.main

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.json.JsonAutopayments
import ru.dortavo.data.model.json.Payment

/**
 * Read isPrepaid only after getAutopayments has emitted, because that call is what determines it.
 */
interface IAutoPaymentInteractor {

    /**
     * Признак предоплатного счёта (счёт не кредитный).
     * Становится известен после получения автоплатежей.
     */
    val isPrepaid: Boolean

    /**
     * Получить список автоплатежей
     */
    fun getAutopayments(): Single<JsonAutopayments>

    /**
     * Удалить автоплатеж
     */
    fun deletePayment(payment: Payment): Completable
}
