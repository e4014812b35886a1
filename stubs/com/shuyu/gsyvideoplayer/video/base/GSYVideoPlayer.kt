package com.shuyu.gsyvideoplayer.video.base

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

/**
 * Stand-in for GSYVideoPlayer's player view (GSYVideoPlayer is not served): it hands playback on
 * to ExoPlayer 2.19.1 and has only the members the app calls. It shows a back and a full-screen
 * button and a line telling the state (preparing, error); full screen is the activity turned to
 * landscape, played in the same view.
 */
open class GSYVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val backButton = ImageView(context).apply { setImageResource(android.R.drawable.ic_media_previous) }
    val fullscreenButton = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_crop) }
    private val stateText = TextView(context).apply { setTextColor(Color.WHITE); gravity = Gravity.CENTER }

    /** The player shown in a separate full window; this stand-in plays full screen in place, so none. */
    val fullWindowPlayer: GSYVideoPlayer? = null

    internal var url = ""
    internal var title = ""
    internal var seekOnStart = 0L
    internal var speed = 1f
    internal var rotateWithSystem = true
    internal var allCallBack: VideoAllCallBack? = null
    internal var progressListener: GSYVideoProgressListener? = null

    private var exoPlayer: ExoPlayer? = null
    private var prepared = false
    private var fullscreen = false

    private val progressTick = object : Runnable {
        override fun run() {
            val player = exoPlayer ?: return
            val duration = player.duration.coerceAtLeast(0)
            if (duration > 0) {
                progressListener?.onProgress(
                    player.currentPosition * 100 / duration, player.bufferedPosition * 100 / duration,
                    player.currentPosition, duration
                )
            }
            postDelayed(this, 1000)
        }
    }

    init {
        setBackgroundColor(Color.BLACK)
        addView(stateText, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(backButton, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.TOP))
        addView(fullscreenButton, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
    }

    /** Plays [url] from [seekOnStart] at [speed] through a new ExoPlayer. */
    open fun startPlayLogic() {
        release()
        changeUiToPreparingShow()
        val player = ExoPlayer.Builder(context).build()
        exoPlayer = player
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_READY && !prepared) {
                    prepared = true
                    stateText.text = ""
                    allCallBack?.onPrepared(url, title, this@GSYVideoPlayer)
                    post(progressTick)
                } else if (state == Player.STATE_ENDED) {
                    removeCallbacks(progressTick)
                    allCallBack?.onAutoComplete(url, title, this@GSYVideoPlayer)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                changeUiToError()
            }
        })
        player.setMediaItem(MediaItem.fromUri(url), seekOnStart)
        player.setPlaybackSpeed(speed)
        player.playWhenReady = true
        player.prepare()
    }

    fun onVideoPause() {
        exoPlayer?.pause()
    }

    fun onVideoResume() {
        exoPlayer?.play()
    }

    /** Stops and frees the stream being played. */
    open fun release() {
        removeCallbacks(progressTick)
        exoPlayer?.release()
        exoPlayer = null
        prepared = false
    }

    fun changeUiToPreparingShow() {
        stateText.text = "加载中…"
    }

    fun changeUiToError() {
        stateText.text = "播放出错"
    }

    fun isRotateWithSystem(): Boolean = rotateWithSystem

    /** Plays at [rate] times the normal speed, now and for the next stream. */
    fun setSpeed(rate: Float) {
        speed = rate
        exoPlayer?.setPlaybackSpeed(rate)
    }

    /** Turns the activity to landscape; the stand-in plays full screen in this same view. */
    fun startWindowFullscreen(context: Context, actionBar: Boolean, statusBar: Boolean): GSYVideoPlayer {
        // actionBar and statusBar are ignored here; GSYVideoPlayer hides the action bar and status
        // bar as they ask.
        fullscreen = true
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        return this
    }

    /** Leaves full screen, telling the callback so. */
    fun onBackFullscreen() {
        if (!fullscreen) return
        fullscreen = false
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        allCallBack?.onQuitFullscreen(url, title, this)
    }

    /** Follows a rotation of the device: landscape plays full screen, portrait inline. */
    fun onConfigurationChanged(
        activity: Activity, newConfig: Configuration, orientationUtils: OrientationUtils?,
        hideActionBar: Boolean, hideStatusBar: Boolean
    ) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!fullscreen) startWindowFullscreen(activity, hideActionBar, hideStatusBar)
        } else {
            onBackFullscreen()
        }
    }
}
