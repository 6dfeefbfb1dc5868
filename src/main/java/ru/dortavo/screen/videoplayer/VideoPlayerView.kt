/*
 * Commands the presenter sends to the video screen.
 */
package ru.dortavo.screen.videoplayer

import ru.dortavo.components.mosby3.mvp.MvpView

interface VideoPlayerView : MvpView {
    fun initializePlayer()
    fun repeatVideo()
    fun redirectByUrl(url: String)
}
