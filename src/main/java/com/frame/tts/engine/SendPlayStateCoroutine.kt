/*
 * Maps a play state onto side effects and then publishes it on speechStateFlow. Playing and Pause
 * each start the listen notification service with their own action and, when VoicePlayer has an
 * audioSource, push the matching playback state to its media session through
 * VoiceEngine.launchMain. Playing also re-enables focus forwarding, so focus changes that the
 * forwarder was dropping reach its delegate again. Loading causes no side effect.
 */
package com.frame.tts.engine

import unnamed.VoicePlayer
import app.AppHolder
import com.frame.tts.media.PauseCoroutine
import com.frame.tts.media.PlayingCoroutine
import com.frame.tts.notify.ListenNotifyService

internal fun SendPlayStateCoroutine(state: PlayState) {
    when (state) {
        PlayState.Playing -> {
            ListenNotifyService.Launcher.startListenService(AppHolder.application, "com.ixrodex.book.action.LISTEN_START")
            //播放状态 切换焦点设置有效
            VoicePlayer.audioSource?.also { mediaSession ->
                mediaSession.focusListener?.also { focus ->
                    focus.enabled = true
                }
                VoiceEngine.launchMain {
                    PlayingCoroutine(mediaSession)
                }
            }
        }
        PlayState.Pause -> {
            ListenNotifyService.Launcher.startListenService(AppHolder.application, "com.ixrodex.book.action.LISTEN_PAUSE")
            VoicePlayer.audioSource?.also { mediaSession ->
                VoiceEngine.launchMain {
                    PauseCoroutine(mediaSession)
                }
            }
        }
        else -> {

        }
    }
    // Set for every state, Loading included, after the Playing or Pause side effects have been
    // started.
    VoiceEngine.speechStateFlow.value = state
}
