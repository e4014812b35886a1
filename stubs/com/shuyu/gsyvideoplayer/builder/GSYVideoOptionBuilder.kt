package com.shuyu.gsyvideoplayer.builder

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer

/**
 * Stand-in for GSYVideoPlayer's option builder (see [GSYVideoPlayer]): collects what to play and
 * how, and [build] hands it to a player. Options about gestures, locking and full-screen
 * animation have no counterpart in the stand-in player and are taken without effect.
 */
class GSYVideoOptionBuilder {
    private var url = ""
    private var title = ""
    private var seekOnStart = 0L
    private var speed = 1f
    private var rotateViewAuto = true
    private var callBack: VideoAllCallBack? = null
    private var progressListener: GSYVideoProgressListener? = null

    fun setIsTouchWiget(enable: Boolean) = this
    fun setLockLand(lockLand: Boolean) = this
    fun setCacheWithPlay(cache: Boolean) = this
    fun setShowFullAnimation(show: Boolean) = this
    fun setNeedLockFull(need: Boolean) = this
    fun setSeekRatio(ratio: Float) = this
    fun setRotateViewAuto(auto: Boolean) = apply { rotateViewAuto = auto }
    fun setSeekOnStart(position: Long) = apply { seekOnStart = position }
    fun setSpeed(speed: Float) = apply { this.speed = speed }
    fun setUrl(url: String) = apply { this.url = url }
    fun setVideoTitle(title: String) = apply { this.title = title }
    fun setGSYVideoProgressListener(listener: GSYVideoProgressListener?) = apply { progressListener = listener }
    fun setVideoAllCallBack(callBack: VideoAllCallBack?) = apply { this.callBack = callBack }

    /** Sets the options on [player]; playing starts with its startPlayLogic. */
    fun build(player: GSYVideoPlayer) {
        player.url = url
        player.title = title
        player.seekOnStart = seekOnStart
        player.speed = speed
        player.rotateWithSystem = rotateViewAuto
        player.allCallBack = callBack
        player.progressListener = progressListener
    }
}
