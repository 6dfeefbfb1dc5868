/*
 * Defines the raw data source. Presents arrive as untyped SynnapsJson and actions return the
 * server's PostResponse. showBonusDetails takes only the bonus id string, unlike the interactor
 * method, which receives the whole present.
 */
package ru.dortavo.screen.bonuses.bonusesOld

import io.reactivex.Single
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.BonusOldForecast
import ru.dortavo.data.model.BonusOldInfo

interface IBonusesOldRepository {

    fun getBonusesForecast(): Single<BonusOldForecast>
    fun getPresents(): Single<SynnapsJson>
    fun bonusesInfo(): Single<BonusOldInfo>
    fun setProgramMember(): Single<PostResponse>
    fun showHistory(): Single<PostResponse>
    fun showBonusDetails(id: String): Single<PostResponse>

}
