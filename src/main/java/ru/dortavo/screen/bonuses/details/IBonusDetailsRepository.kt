/*
 * Raw data calls for the details screen; post responses are passed on unconverted to the
 * interactor.
 */
package ru.dortavo.screen.bonuses.details

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.DataBonusInfo

interface IBonusDetailsRepository {
    fun getBonusDetails(): Single<DataBonusInfo>
    fun activateBonus(bonusCode: String): Observable<PostResponse>
    fun showBonusDetails(id: String): Single<PostResponse>
}
