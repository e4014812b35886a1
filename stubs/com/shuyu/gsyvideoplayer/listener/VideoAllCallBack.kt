package com.shuyu.gsyvideoplayer.listener

/**
 * Stand-in for GSYVideoPlayer's player events (GSYVideoPlayer is not served; the player of this
 * stand-in plays through ExoPlayer): only the events the app listens to.
 */
interface VideoAllCallBack {
    /** The stream is ready and playing. */
    fun onPrepared(url: String, vararg objects: Any?)

    /** The stream played to its end. */
    fun onAutoComplete(url: String, vararg objects: Any?)

    /** The player left full screen. */
    fun onQuitFullscreen(url: String, vararg objects: Any?)
}
