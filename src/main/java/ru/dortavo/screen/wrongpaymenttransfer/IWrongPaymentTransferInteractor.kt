/*
 * Declares the screen's two data operations: load the wrong-payment settings once, and send a
 * filled-in request that completes without a value.
 */
package ru.dortavo.screen.wrongpaymenttransfer

import io.reactivex.Completable
import io.reactivex.Single

import ru.dortavo.screen.wrongpaymenttransfer.data.InputFieldsData
import ru.dortavo.screen.wrongpaymenttransfer.data.JsonWrongPaymentSettings

interface IWrongPaymentTransferInteractor {
    fun loadSettings(): Single<JsonWrongPaymentSettings>
    fun sendRequest(data: InputFieldsData, timeMillis: Long): Completable
}
