/*
 * Reports viewed tutorials and promo videos by posting their ids to datasets 199 and 201. It
 * fetches the tutorial list and the promo video from BelApi, and clearBeforeClose sets the stored
 * local screen URI to an empty string.
 */
package ru.dortavo.repository

import io.reactivex.Single
import ru.dortavo.components.utils.toSingle
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.DataPromoVideo
import ru.dortavo.data.model.DataTutorial
import ru.dortavo.data.model.PostSingleFieldDefault
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.network.BelApi

class PromoRepository(private val api: BelApi, private val storage: IStorageProvider) : IPromoRepository {

    /**
     * The post returns an Observable, and toSingle from components.utils adapts it to the Single
     * these interface methods declare.
     */
    override fun sendTutorial(tutorialId: String) : Single<PostResponse> = api.post(TUTORIAL_DATASET_ID,
            PostSingleFieldDefault(tutorialId)).toSingle()

    override fun sendPromoVideo(promoVideoId: String): Single<PostResponse> = api.post(PROMO_VIDEO_DATASET_ID,
            PostSingleFieldDefault(promoVideoId)).toSingle()


    override fun getTutorial(): Single<List<DataTutorial>> = api.getPromoTutorial()

    override fun getPromoVideo(): Single<DataPromoVideo> = api.getPromoVideo()

    override fun clearBeforeClose() = storage.setLocalUriScreen("")

    companion object {
        private const val TUTORIAL_DATASET_ID = 199
        private const val PROMO_VIDEO_DATASET_ID = 201
    }
}
