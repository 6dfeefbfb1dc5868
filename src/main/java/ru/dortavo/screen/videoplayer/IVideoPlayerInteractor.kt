/*
 * Contract for loading a promo video by id and keeping its last loaded details.
 */
package ru.dortavo.screen.videoplayer

import io.reactivex.Single
import ru.dortavo.data.model.DataPromoVideo

interface IVideoPlayerInteractor {
    val videoInfo: DataPromoVideo?
    fun setVideoId(videoId: String?)
    fun getPromoVideo(): Single<DataPromoVideo>
    fun clearBeforeClose()
}
