/*
 * Media session callback that routes media-button events to the broadcast receiver's handler,
 * returning its consumed result to the session.
 */
package com.frame.tts.media

import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat

internal class MediaSessionCallback : MediaSessionCompat.Callback() {
    override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
        return MediaButtonReceiver.MediaKeyHandler.handleMediaKey(mediaButtonEvent)
    }
}
