/*
 * Pauses or resumes the shared voice engine when system audio focus changes for a
 * VoiceMediaSession. Nothing happens while VoiceEngine.isVip is set or while the session's focus
 * forwarder is absent or disabled. A permanent loss disables that forwarder, so later callbacks,
 * including a regain, are ignored until something re-enables it.
 */
package com.frame.tts.media;

import android.media.AudioManager;

import com.frame.log.LogRegistry;
import com.frame.tts.engine.VoiceEngine;

import unnamed.VoicePlayer;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final VoiceMediaSession session;

    public AudioFocusListener(VoiceMediaSession session) {
        this.session = session;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        if (VoiceEngine.isVip) {
            return;
        }
        VoiceMediaSession voiceMediaSession = this.session;
        VoiceEngine.logMessage("音频焦点：" + focusChange);
        FocusListenerForwarder focusListenerForwarder = voiceMediaSession.focusListener;
        if (!(focusListenerForwarder != null && focusListenerForwarder.enabled)) {
            return;
        }
        // -2 is AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, -1 is AUDIOFOCUS_LOSS and 1 is
        // AUDIOFOCUS_GAIN; any other value, such as -3 for a duckable loss, falls through to the
        // return below.
        if (focusChange == -2) {
            if (VoicePlayer.INSTANCE.isPlaying()) {
                VoiceEngine.getEngine().pause(false);
            }
            VoiceEngine.logMessage("暂时丢失焦点：停止播放");
            return;
        }
        if (focusChange == -1) {
            if (focusListenerForwarder != null) {
                focusListenerForwarder.enabled = false;
            }
            if (VoicePlayer.INSTANCE.isPlaying()) {
                VoiceEngine.getEngine().pause(true);
            }
            VoiceEngine.logMessage("永久丢失焦点：停止播放");
            return;
        }
        if (focusChange != 1) {
            return;
        }
        LogRegistry.INSTANCE.getVoiceLogger().info("VoiceMediaSession:audioFocusChange[AUDIOFOCUS_GAIN]");
        // Resumes only when nothing is playing, so a gain during active playback leaves the engine
        // untouched.
        if (!VoicePlayer.INSTANCE.isPlaying()) {
            VoiceEngine.getEngine().resume();
        }
        VoiceEngine.logMessage("获得焦点：继续播放");
    }
}
