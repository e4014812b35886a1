/*
 * Marks the given media session as paused.
 */
package com.frame.tts.media

import android.support.v4.media.session.PlaybackStateCompat

internal fun PauseCoroutine(mediaSession: VoiceMediaSession) {
    VoiceMediaSession.updatePlaybackState(mediaSession, PlaybackStateCompat.STATE_PAUSED)
}
