/*
 * Listens for the platform's becoming-noisy broadcast, sent when audio is about to switch from
 * headphones to the speaker, and pauses the current engine only while VoicePlayer is playing.
 */
package com.frame.tts.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.frame.tts.engine.VoiceEngine
import unnamed.VoicePlayer

/**
 * Pauses listening when the headset is pulled out, so speech does not move to the speaker.
 */
class HeadsetReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    if (intent?.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY && VoicePlayer.isPlaying()) {
      VoiceEngine.logMessage("耳机拔出：暂停播放")
      VoiceEngine.getEngine().pause(true)
    }
  }
}
