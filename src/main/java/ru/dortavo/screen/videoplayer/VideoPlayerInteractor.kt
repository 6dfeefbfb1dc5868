/*
 * Loads promo video details. It first sends the stored id through the repository, then fetches the
 * video and caches it in videoInfo for the presenter to read.
 */
package ru.dortavo.screen.videoplayer

import io.reactivex.Single
import ru.dortavo.data.model.DataPromoVideo
import ru.dortavo.repository.IPromoRepository

class VideoPlayerInteractor(
    private val repo: IPromoRepository
) : IVideoPlayerInteractor {

    companion object {
        private const val NO_ID_EXCEPTION = "Empty video_id in params"
    }

    private var videoId: String? = null
    override var videoInfo: DataPromoVideo? = null
        private set

    override fun setVideoId(id: String?) {
        videoId = id
    }

    override fun getPromoVideo(): Single<DataPromoVideo> {
        // With no id set, returns an error Single without calling the repository; videoInfo is set
        // only after both calls succeed.
        return videoId?.let { videoId ->
            repo.sendPromoVideo(videoId)
                .flatMap {
                    repo.getPromoVideo()
                }
                .doOnSuccess {
                    videoInfo = it
                }
        } ?: Single.error(Exception(NO_ID_EXCEPTION))
    }

    override fun clearBeforeClose() {
        repo.clearBeforeClose()
    }
}
