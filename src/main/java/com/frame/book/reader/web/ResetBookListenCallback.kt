/*
 * Restarts listening by calling stop and then startRead, only while the listen manager is playing
 * and VoicePlayer.isStarted holds.
 */
package com.frame.book.reader.web

import book.reader.toolbar.ReaderLazyHolder
import unnamed.VoicePlayer

internal fun ActivityWebReader.resetBookListen() {
    if (ReaderLazyHolder.listenManager.isPlaying()) {
        if (VoicePlayer.isStarted) {
            ReaderLazyHolder.listenManager.stop()
            ReaderLazyHolder.listenManager.startRead(this)
        }
    }
}
