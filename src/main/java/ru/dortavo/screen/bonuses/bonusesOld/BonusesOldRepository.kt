/*
 * Passes repository calls straight to ApiClient and holds no state of its own. The three getters
 * return the client's Singles unchanged. The three actions post fixed numeric codes with request
 * bodies and turn the result into a Single with toSingle.
 */
package ru.dortavo.screen.bonuses.bonusesOld

import io.reactivex.Single
import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.components.utils.toSingle
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.BonusOldForecast
import ru.dortavo.data.model.BonusOldInfo
import ru.dortavo.data.model.PostHistoryReport
import ru.dortavo.data.model.PostTwoFieldsDefault
import ru.dortavo.network.ApiClient

class BonusesOldRepository(private val api: ApiClient) : IBonusesOldRepository {

    companion object {}

    override fun getBonusesForecast(): Single<BonusOldForecast> {
        return api.getBonusOldForeacast()
    }

    override fun getPresents(): Single<SynnapsJson> {
        return api.getBonusPresentsLegacy()
    }

    override fun bonusesInfo(): Single<BonusOldInfo> {
        return api.getBonusesOldInfo()
    }

    override fun setProgramMember(): Single<PostResponse> {
        return api.post(112, BaseModel()).toSingle()
    }

    override fun showBonusDetails(id: String): Single<PostResponse> {
        // The bonus id goes in the first field of the body, next to a constant second value.
        return api.post(113, PostTwoFieldsDefault(id, "5")).toSingle()
    }

    override fun showHistory(): Single<PostResponse> {
        // The history request body is built fresh on each call from constant values only.
        return api.post(110, PostHistoryReport(0, "0", "0", "0", 0)).toSingle()
    }
}
