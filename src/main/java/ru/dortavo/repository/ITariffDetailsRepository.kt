/*
 * Declares tariff detail operations: reading the detail object, the agreement numbers and six
 * separately fetched payment lists. It also posts tariff changes, penalties, view logs and
 * parameters. Changes and penalties address a tariff by Int id, but the view log uses its name.
 */
package ru.dortavo.repository

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.configuration.proto.SendCookiesResponse
import ru.dortavo.data.model.DataTariffDetails
import ru.dortavo.data.model.DataTariffDetailsPayment

interface ITariffDetailsRepository {

    fun postChangeTariff(idTariff: Int): Single<PostResponse>

    fun getNumberAgreements(): Single<SynnapsJson>

    fun getTariffDetails(): Single<DataTariffDetails>

    fun getTariffDetailsIncludedPayments(): Single<List<DataTariffDetailsPayment>>

    fun getTariffDetailsRequiredPayments(): Single<List<DataTariffDetailsPayment>>

    fun getTariffDetailsMTSCalls(): Single<List<DataTariffDetailsPayment>>

    fun getTariffDetailsOtherCalls(): Single<List<DataTariffDetailsPayment>>

    fun getTariffDetailsSMS(): Single<List<DataTariffDetailsPayment>>

    fun getTariffDetailsInternet(): Single<List<DataTariffDetailsPayment>>

    /**
     * Map values here are non-null, unlike the map in IForYouDetailsReposiroty.saveQueryParams.
     */
    fun sendParams(params: Map<String, String>): Single<SendCookiesResponse>

    fun postShowTariffDetails(tariffName: String): Single<PostResponse>

    fun postPenalty(idTariff: Int): Observable<PostResponse>
}
