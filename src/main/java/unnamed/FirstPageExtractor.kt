/*
 * A prepare callback. If VoicePlayer is not paused, it starts the clip, marks the engine as
 * Playing and reports the current speech as active. If paused, the prepared clip is left
 * unstarted.
 */
package unnamed

import android.media.MediaPlayer
import com.frame.tts.engine.PlayState
import com.frame.tts.engine.SpeechEvent
import com.frame.tts.engine.VoiceEngine

/**
 * A prepared clip starts at once unless playback is paused, and its speech is announced so the
 * reader highlights it.
 */
class FirstPageExtractor : MediaPlayer.OnPreparedListener {
  override fun onPrepared(mp: MediaPlayer?) {
    if (VoicePlayer.isPaused.get()) return
    mp?.start()
    VoiceEngine.setState(PlayState.Playing)
    VoicePlayer.currentSpeech?.let { VoiceEngine.updateSpeechStatus(SpeechEvent(it, true)) }
  }
}
