/*
 * Wraps ApiClient calls for one bonus: a show request and an activation request, each posted with
 * a numeric code and two string fields, plus a details fetch.
 */
package ru.dortavo.screen.bonuses.details

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.components.utils.toSingle
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.DataBonusInfo
import ru.dortavo.data.model.PostTwoFieldsDefault
import ru.dortavo.network.ApiClient

/**
 * Only activateBonus stays an Observable; the show call is converted to a Single for the
 * interactor's chain.
 */
class BonusDetailsRepository(
        private val api: ApiClient
) : IBonusDetailsRepository {

    /**
     * Takes no id; the interactor calls it only after the show request succeeds.
     */
    override fun getBonusDetails(): Single<DataBonusInfo> = api.getBonusInfo()

    // 124 is the bonus activation request code
    override fun activateBonus(bonusCode: String): Observable<PostResponse> = api
            .post(124, PostTwoFieldsDefault(value_1 = bonusCode, value_2 = "1"))

    // 113 is the show bonus request code
    override fun showBonusDetails(id: String): Single<PostResponse> = api.post(
            113,
            PostTwoFieldsDefault(
                    value_1 = id,
                    value_2 = "5"
            )
    ).toSingle()

    companion object
}
