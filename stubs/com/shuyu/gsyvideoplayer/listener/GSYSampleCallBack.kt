package com.shuyu.gsyvideoplayer.listener

/** Stand-in (see [VideoAllCallBack]): a callback that ignores every event unless overridden. */
open class GSYSampleCallBack : VideoAllCallBack {
    override fun onPrepared(url: String, vararg objects: Any?) {}

    override fun onAutoComplete(url: String, vararg objects: Any?) {}

    override fun onQuitFullscreen(url: String, vararg objects: Any?) {}
}
