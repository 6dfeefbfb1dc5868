/*
 * Drives the video screen. While a view is attached it hides the menu, and it reports an open
 * event on attach. refresh loads the promo through the interactor and then tells the view to build
 * its player; on failure it shows the error and leaves the screen. It also keeps playback state
 * that outlives each player instance.
 */
package ru.dortavo.screen.videoplayer

import android.util.Log
import io.reactivex.rxkotlin.plusAssign
import okhttp3.OkHttpClient
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.data.model.DataPromoVideo
import ru.dortavo.ui.navigation.menu.Menu
import ru.dortavo.utils.metrica.events.VideoPlayerOpenEvent

class VideoPlayerPresenter(
    private val router: MTSRouter,
    private val reporter: CompositeReporter,
    private val interactor: IVideoPlayerInteractor,
    private val menu: Menu,
    private val okhttpClieint: OkHttpClient
) : BasePresenter<VideoPlayerView>(), IVideoPlayerPresenter {

    companion object {
        private const val D_TAG = "VideoPlayerPresenter"
    }

    override val okHttpClient: OkHttpClient
        get() = okhttpClieint

    /**
     * Hides the menu for as long as the screen is attached; detachView shows it again.
     */
    override fun attachView(view: VideoPlayerView) {
        super.attachView(view)

        Log.d(D_TAG, "attachView: ")
        reporter.reportEvent(VideoPlayerOpenEvent)
        menu.visible = false
    }

    override fun detachView() {
        super.detachView()
        menu.visible = true
    }

    /**
     * These defaults start the first player at window 0, position 0, playing; the fragment
     * overwrites them on each release.
     */
    override var playWhenReady = true

    override var currentWindow = 0

    override var playbackPosition = 0L

    override fun repeatCurrentVideo() {
        ifViewAttached { view ->
            view.repeatVideo()
        }
    }

    /**
     * Does nothing until promo data has loaded into the interactor.
     */
    override fun redirectByUrl() {
        ifViewAttached { view ->
            interactor.videoInfo?.let { promo ->
                view.redirectByUrl(promo.content_url)
            }
        }
    }

    override fun setVideoId(videoId: String?) {
        interactor.setVideoId(videoId)
    }

    override fun refresh() {
        dataDisposables += subscribeView(
            interactor.getPromoVideo(),
            { view, _ ->
                view.initializePlayer()
            },
            { view, t ->
                view.showErrorDialog(t)
                // This path leaves without clearing repository state, unlike closeClicks.
                exit(router)
            }
        )
    }

    override fun getVideoInfo(): DataPromoVideo? {
        return interactor.videoInfo
    }

    /**
     * Repository state is cleared before leaving the screen.
     */
    override fun closeClicks() {
        interactor.clearBeforeClose()
        exit(router)
    }
}
