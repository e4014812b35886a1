/*
 * Routes media-session button intents into MediaButtonHandler, with the service as context. The
 * handler's result tells the session whether the event was consumed.
 */
package com.frame.book.reader.audio

import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat

class MediaSessionCallback(private val service: AudioPlayService) : MediaSessionCompat.Callback() {
    override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
        return MediaButtonReceiver.MediaButtonHandler.handleMediaButton(service, mediaButtonEvent)
    }
}
