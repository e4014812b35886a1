package com.shuyu.gsyvideoplayer.listener

/**
 * Stand-in (see [VideoAllCallBack]): the playing position, told about once a second while the
 * stream plays. progress and secProgress are percentages of the duration (played, buffered).
 */
fun interface GSYVideoProgressListener {
    fun onProgress(progress: Long, secProgress: Long, currentPosition: Long, duration: Long)
}
