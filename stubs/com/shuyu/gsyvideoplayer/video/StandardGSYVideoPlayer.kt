package com.shuyu.gsyvideoplayer.video

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer

/** Stand-in for GSYVideoPlayer's standard player view: the player of [GSYVideoPlayer] with its constructors. */
open class StandardGSYVideoPlayer : GSYVideoPlayer {
    /**
     * fullFlag is ignored; GSYVideoPlayer uses it to mark a full-screen player.
     */
    constructor(context: Context, fullFlag: Boolean?) : super(context)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
