package com.frame.book.reader.web

import com.frame.book.reader.listen.BookListen
import listen.ListenManager
import unnamed.VoicePlayer

/**
 * Restarts listening only when playback is active and the voice player is ready; otherwise does
 * nothing.
 */
internal fun ActivityWebReader.resetBookListen() {
    if (ListenManager.getInstance().isPlaying) {
        if (VoicePlayer.isReady()) {
            // Stops before starting again so the new session does not overlap the old one.
            ListenManager.getInstance().stop()
            BookListen.startListen(ListenManager.getInstance(), this)
        }
    }
}
