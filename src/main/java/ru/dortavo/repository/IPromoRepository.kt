/*
 * Declares loading the promo video and tutorial pages, reporting each by string id with a
 * PostResponse, and a synchronous clearBeforeClose with no result.
 */
package ru.dortavo.repository

import io.reactivex.Single
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.DataPromoVideo
import ru.dortavo.data.model.DataTutorial

interface IPromoRepository {

    fun getPromoVideo(): Single<DataPromoVideo>

    fun getTutorial(): Single<List<DataTutorial>>

    fun clearBeforeClose()

    fun sendPromoVideo(idPromo: String): Single<PostResponse>

    fun sendTutorial(idPage: String): Single<PostResponse>
}
