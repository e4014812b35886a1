/*
 * Restarts listening from the reader. This happens only when both the listen manager and
 * VoicePlayer report playing. It then clears the speech status, stops the manager and starts
 * reading again.
 */
package com.frame.book.reader.mesh

import book.reader.toolbar.ReaderLazyHolder
import com.frame.book.reader.listen.BookListen
import com.frame.tts.engine.VoiceEngine
import unnamed.VoicePlayer

/**
 * 重新阅读
 */
suspend fun ResetReadCoroutine(reader: ActivityMeshReader) {
    val isPlaying = ReaderLazyHolder.listenManager.isPlaying()
    if (isPlaying && VoicePlayer.isPlaying()) {
        //语音在播放
        VoiceEngine.updateSpeechStatus(null)
        ReaderLazyHolder.listenManager.stop()
        BookListen.startRead(ReaderLazyHolder.listenManager, reader)
    }
}
