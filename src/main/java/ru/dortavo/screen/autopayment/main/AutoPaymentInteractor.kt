/*
 * Loads the autopayment list by zipping the autopayment request with the account-info request, and
 * parses the raw JSON body with gson. A successful parse also stores form validation settings in
 * the shared settings cache. The account type sets isPrepaid, so that value is meaningful only
 * after getAutopayments has emitted. Deletion goes to the repository, and its result is turned
 * into a Completable.
 */
package ru.dortavo.screen.autopayment.main

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import ru.dortavo.components.model.JsonException
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.data.model.FinanceBalance
import ru.dortavo.data.model.json.JsonAutopayments
import ru.dortavo.data.model.json.Payment
import ru.dortavo.repository.IFinanceRepository
import ru.dortavo.screen.autopayment.IAutoPaymentRepository
import ru.dortavo.screen.autopayment.IAutoPaymentsSettingsCache
import ru.dortavo.screen.autopayment.main.model.AutoPaymentFormValidationSettings
import ru.dortavo.utils.Helper

class AutoPaymentInteractor(
    private val repo: IAutoPaymentRepository,
    private val financesRepo: IFinanceRepository,
    private val settingsCache: IAutoPaymentsSettingsCache
) : IAutoPaymentInteractor {

    /**
     * Признак предоплатного счёта (счёт не кредитный).
     * Становится известен после получения автоплатежей.
     */
    override var isPrepaid: Boolean = false
        private set

    override fun getAutopayments(): Single<JsonAutopayments> {
        // The combiner runs only after both sources succeed; if either fails, the Single fails and
        // neither isPrepaid nor the cache changes.
        return Singles.zip(
            repo.getAutopayments(),
            financesRepo.getAccountInfo()
        ) { resultAutopayment, resultFinance: FinanceBalance ->
            isPrepaid = !resultFinance.isCredit
            if (resultAutopayment.json != null) {
                val autopayments = try {
                    SynnapsJson.gson.fromJson(
                        resultAutopayment.json,
                        JsonAutopayments::class.java
                    )
                } catch (e: Exception) {
                    // A malformed body yields the same JsonException, carrying the raw result, as
                    // a missing body.
                    throw JsonException(resultAutopayment)
                }
                // The cache is written only on a successful parse, so failures keep the previous
                // settings.
                settingsCache.formsSettings = AutoPaymentFormValidationSettings.fromDataAutoPayment(autopayments)
                autopayments
            } else {
                throw JsonException(resultAutopayment)
            }
        }
    }

    override fun deletePayment(payment: Payment): Completable {
        // with(Helper) brings the toCompletableByResult extension into scope.
        return with(Helper) { repo.deletePayment(payment.id, payment.type).toCompletableByResult() }
    }
}
