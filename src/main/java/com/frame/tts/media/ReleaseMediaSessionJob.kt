/*
 * Releases a VoiceMediaSession: clears the focus listener, abandons audio focus, unregisters the
 * headset receiver, reports a stopped state, then detaches, deactivates and releases the session.
 * Any exception is swallowed.
 */
package com.frame.tts.media

import android.media.session.PlaybackState
import androidx.media.AudioManagerCompat
import com.frame.tts.engine.VoiceEngine

/**
 * 释放播放会话
 */
internal fun VoiceMediaSession.release() {
    try {
        VoiceEngine.logMessage("释放mediasession")
        focusListener?.setListener(null)
        // 放弃音频焦点
        audioManager?.let { audio ->
            focusRequest?.let { request -> AudioManagerCompat.abandonAudioFocusRequest(audio, request) }
        }

        VoiceEngine.application?.run {
            // 解绑耳机拔出广播
            headsetReceiver?.run {
                unregisterReceiver(this)
            }
            // Cleared only when the application is available, so the receiver field is left as it
            // is otherwise.
            headsetReceiver = null
            VoiceEngine.logMessage("取消监听耳机拔出广播")
        }

        // 释放MediaSession资源
        VoiceMediaSession.updatePlaybackState(this, PlaybackState.STATE_STOPPED)
        session?.setCallback(null)
        session?.setActive(false)
        session?.release()
    } catch (e: Throwable) {
    }
}
