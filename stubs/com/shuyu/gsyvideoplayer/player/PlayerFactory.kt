package com.shuyu.gsyvideoplayer.player

/**
 * Stand-in for GSYVideoPlayer's choice of playing engine. The stand-in player always plays
 * through ExoPlayer, the one engine served here; the chosen class is kept for callers that read it.
 */
object PlayerFactory {
    @JvmStatic
    var playManager: Class<*>? = null
        private set

    @JvmStatic
    fun setPlayManager(manager: Class<*>) {
        playManager = manager
    }
}
