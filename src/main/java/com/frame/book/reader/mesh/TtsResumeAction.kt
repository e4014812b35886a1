/*
 * Restarts listen-mode reading for the reader activity. Only when both the listen manager and
 * VoicePlayer report playing does it stop the manager and start reading again through BookListen.
 */
package com.frame.book.reader.mesh

import com.frame.book.reader.listen.BookListen
import book.reader.toolbar.ReaderLazyHolder
import unnamed.VoicePlayer

class TtsResumeAction(private val readerReader: ActivityMeshReader) : () -> Unit {
    override fun invoke() {
        if (ReaderLazyHolder.listenManager.isPlaying() && VoicePlayer.isPlaying()) {
            ReaderLazyHolder.listenManager.stop()
            BookListen.startRead(ReaderLazyHolder.listenManager, readerReader)
        }
    }
}
