/*
 * Turns the repository's raw JSON response into an array of installment details. The Single fails
 * with JsonException when the body is null or cannot be parsed.
 */
package ru.dortavo.screen.account.installment.main

import io.reactivex.Single
import ru.dortavo.components.model.JsonException
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.data.model.JsonInstallmentDetails
import ru.dortavo.repository.IInstallmentMainRepository

class InstallmentMainInteractor(
    private val repository: IInstallmentMainRepository
) : IInstallmentMainInteractor {

    override fun getInstallments(): Single<Array<JsonInstallmentDetails>> {
        return repository
            .getInstallments()
            .map { jsonModel ->
                if(jsonModel.json == null){
                    throw JsonException(jsonModel)
                }

                // Any parse exception is rethrown as JsonException carrying the whole response. If
                // Gson returns null, a plain Exception is thrown instead.
                val details: Array<JsonInstallmentDetails> = try {
                    SynnapsJson.gson.fromJson(jsonModel.json, Array<JsonInstallmentDetails>::class.java)
                } catch (e: Exception) {
                    throw JsonException(jsonModel)
                }
                    ?: throw Exception("failed to parse json: $jsonModel")
                details
            }
    }
}
