/*
 * load() starts a fetch whose progress and result arrive through the state() and loadData()
 * streams.
 */
package ru.dortavo.screen.account.installment.domain

import io.reactivex.Observable
import ru.dortavo.data.DataInstallment

interface IInstallmentRepository {
    fun load()

    //Состояние загрузки
    fun state(): Observable<DataState>

    fun loadData(): Observable<DataInstallment>
}
