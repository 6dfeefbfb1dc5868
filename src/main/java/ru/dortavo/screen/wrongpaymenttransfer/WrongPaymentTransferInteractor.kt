/*
 * Turns repository responses into screen data. Settings arrive as raw JSON text and are parsed
 * into a settings object with the shared Gson instance. A request is built from the user's input
 * and posted. Both results are Rx types for the presenter to subscribe to.
 */
package ru.dortavo.screen.wrongpaymenttransfer

import io.reactivex.Completable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import ru.dortavo.components.model.JsonException
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.data.model.PostWrongPayment
import ru.dortavo.repository.IWrongPaymentTransferRepository
import ru.dortavo.screen.wrongpaymenttransfer.data.InputFieldsData
import ru.dortavo.screen.wrongpaymenttransfer.data.JsonWrongPaymentSettings
import ru.dortavo.utils.Helper.toCompletableByResult

class WrongPaymentTransferInteractor(private val repo: IWrongPaymentTransferRepository) : IWrongPaymentTransferInteractor {

    override fun loadSettings(): Single<JsonWrongPaymentSettings> {
        return repo.loadSettings().map { json ->
            val jsonString = json.json ?: throw JsonException(json)
            try {
                SynnapsJson.gson.fromJson(jsonString, JsonWrongPaymentSettings::class.java)
            } catch (e: Exception) {
                throw JsonException(json)
            }
        }
    }

    override fun sendRequest(data: InputFieldsData, timeMillis: Long): Completable {
        val request = PostWrongPayment(
                data.phoneWrong,
                data.phoneRight,
                data.amount.toString(),
                data.document,
                TimeUnit.MILLISECONDS.toSeconds(timeMillis).toString()
        )

        // The helper turns the repository's response into a Completable for the presenter.
        return repo.postData(request).toCompletableByResult()
    }
}
