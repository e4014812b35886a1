/*
 * Starts listening from the reader only when the listen manager is not already playing, resetting
 * its timer before starting; otherwise it only logs that listening was already started.
 */
package com.frame.book.reader.web

import com.frame.tts.engine.VoiceEngine
import book.reader.toolbar.ReaderLazyHolder

/**
 * 启动听书
 */
internal class DoStartListenAction(
    private val reader: ActivityWebReader,
) : () -> Unit {
    override fun invoke() {
        if (!ReaderLazyHolder.getListenManager().isPlaying()) {
            ReaderLazyHolder.getListenManager().resetTimer()
            ReaderLazyHolder.getListenManager().startRead(reader)
        } else {
            VoiceEngine.logMessage("启动菜单界面--失败，已经启动了")
        }
    }
}
