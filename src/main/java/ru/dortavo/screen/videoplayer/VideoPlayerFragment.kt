/*
 * Plays a promo video with ExoPlayer and shows repeat and detail buttons when playback ends. On
 * view creation it passes the video_id argument to the presenter and asks it to refresh. Once the
 * promo data loads, the presenter calls initializePlayer, which builds a player that fetches media
 * over the presenter's OkHttp client. On SDK 24 and up the player is created in onStart and
 * released in onStop; below that, in onResume and onPause. Each release saves window, position and
 * play flag into the presenter so the next player resumes there, and the fragment listens to its
 * own player to toggle the end block.
 */
package ru.dortavo.screen.videoplayer

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import by.mts.client.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Util
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.openUrl
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.VideoPlayerFragmentBinding
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

class VideoPlayerFragment :
    BaseBYFragmentBinding<VideoPlayerFragmentBinding, VideoPlayerView, IVideoPlayerPresenter>(),
    VideoPlayerView,
    Player.Listener {
    companion object {}

    /**
     * Dependencies are injected at construction, before any lifecycle callback runs.
     */
    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> VideoPlayerFragmentBinding
        get() = { VideoPlayerFragmentBinding.inflate(it) }

    private var player: ExoPlayer? = null
    /**
     * Click handlers are throttled. The id must be set before refresh, because getPromoVideo fails
     * with no id; with null arguments refresh ends in the error dialog and exit.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        super.onViewCreated(view, savedInstanceState)
        btnVideoRepeat.clickThrottle { presenter.repeatCurrentVideo() }
        btnDetail.clickThrottle { presenter.redirectByUrl() }
        closeButton.clickThrottle { presenter.closeClicks() }
        arguments?.let {
            presenter.setVideoId(it.getString("video_id"))
        }
        presenter.refresh()
    }

    /**
     * Does nothing when there is no player. Nulling the field is what lets onResume see that a new
     * player is needed.
     */
    private fun releasePlayer() {
        player?.run {
            presenter.playWhenReady = this.playWhenReady
            presenter.playbackPosition = this.currentPosition
            presenter.currentWindow = this.currentWindowIndex
            this.release()
            player = null
        }
    }

    override fun onStart() {
        super.onStart()
        // On first start this returns early, since the promo data is not loaded yet.
        if (Util.SDK_INT >= 24) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // The null check also covers SDK 24 and up when onStart found no video info, or after an
        // earlier release.
        if (Util.SDK_INT < 24 || player == null) {
            initializePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT < 24) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= 24) {
            releasePlayer()
        }
    }

    /**
     * Once player is null, further calls to releasePlayer do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    /**
     * Only STATE_ENDED shows the block; ready, buffering and idle hide it, so leaving the ended
     * state hides it again.
     */
    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        when (state) {
            ExoPlayer.STATE_ENDED -> showEndVideoNavigationBlock(true)
            ExoPlayer.STATE_READY -> showEndVideoNavigationBlock(false)
            else -> showEndVideoNavigationBlock(false)
        }
    }

    override fun repeatVideo() {
        player?.run {
            // Rewinding takes the player out of STATE_ENDED, which hides the end block through
            // onPlaybackStateChanged.
            seekTo(0)
            playWhenReady = true
        }
    }

    fun showEndVideoNavigationBlock(show: Boolean) {
        binding.llPlayerVideoEndBtns.isVisible = show
    }

    override fun redirectByUrl(url: String) {
        openUrl(url)
    }

    override fun initializePlayer() {

        // With no cached promo data, no player is built; refresh calls this again after the load
        // succeeds.
        val videoInfo = presenter.getVideoInfo() ?: return

        binding.run {
            playerView.apply {
                // Adaptive selection lets the player switch stream quality as bandwidth changes.
                val trackSelectionFactory = AdaptiveTrackSelection.Factory()
                val trackSelector = DefaultTrackSelector(requireContext(), trackSelectionFactory)
                this@VideoPlayerFragment.player = ExoPlayer.Builder(requireContext()).apply {
                    setTrackSelector(trackSelector)
                }.build().also {
                    it.addListener(this@VideoPlayerFragment)
                }

                setShutterBackgroundColor(Color.TRANSPARENT)
                // This sets the view's player property, not the fragment's field.
                player = this@VideoPlayerFragment.player
                requestFocus()
            }

            // The user agent carries the app name, and a bandwidth meter is attached as transfer
            // listener.
            val mediaDataSourceFactory: DataSource.Factory = OkHttpDataSource.Factory(presenter.okHttpClient)
            (mediaDataSourceFactory as OkHttpDataSource.Factory).run {
                setUserAgent(Util.getUserAgent(requireContext(), getString(R.string.application_name)))
                setTransferListener(DefaultBandwidthMeter.Builder(requireContext()).build())
            }

            val mediaSourceFactory = DefaultMediaSourceFactory(mediaDataSourceFactory).setAdViewProvider(playerView)

            val mediaItem = MediaItem.Builder()
                .setUri(Uri.parse(videoInfo.url))
                .build()

            player?.run {
                val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)
                // The true flag resets position, so the saved window and position are applied by
                // the seekTo after prepare.
                setMediaSource(mediaSource, true)
                prepare()
                // On the first player these come from the presenter defaults: true, window 0 and
                // position 0L.
                playWhenReady = presenter.playWhenReady
                seekTo(presenter.currentWindow, presenter.playbackPosition)
            }
        }
    }
}
