package com.shuyu.gsyvideoplayer.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer

/**
 * Stand-in for GSYVideoPlayer's screen-rotation helper (see [GSYVideoPlayer]): turns the activity
 * between portrait and landscape when asked. It follows no sensor, so there is no listener to free.
 */
class OrientationUtils(private val activity: Activity, private val player: GSYVideoPlayer) {

    /** Whether turning the device may turn the player; kept for the callers that set it. */
    var isEnable = false

    /** A tap on the full-screen button: landscape if upright, else back to portrait. */
    fun resolveByClick() {
        activity.requestedOrientation =
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /** Back to portrait; returns how long the turn takes (0 when already upright). */
    fun backToProtVideo(): Int {
        if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) return 0
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return 500
    }

    fun releaseListener() {}
}
