/*
 * Marks the given media session as playing.
 */
package com.frame.tts.media

import android.support.v4.media.session.PlaybackStateCompat

internal fun PlayingCoroutine(mediaSession: VoiceMediaSession) {
    VoiceMediaSession.updatePlaybackState(mediaSession, PlaybackStateCompat.STATE_PLAYING)
}
