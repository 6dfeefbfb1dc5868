/*
 * Presenter contract for the video screen, holding playback state across player rebuilds and
 * handling its button actions.
 */
package ru.dortavo.screen.videoplayer

import okhttp3.OkHttpClient
import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.data.model.DataPromoVideo

interface IVideoPlayerPresenter : MvpPresenter<VideoPlayerView> {
    /**
     * The fragment writes these three when it releases the player and reads them back when it
     * builds a new one.
     */
    var playWhenReady: Boolean
    var currentWindow: Int
    var playbackPosition: Long
    val okHttpClient: OkHttpClient
    fun repeatCurrentVideo()
    fun redirectByUrl()
    fun closeClicks()
    fun setVideoId(videoId: String?)
    fun refresh()
    fun getVideoInfo(): DataPromoVideo?
}
