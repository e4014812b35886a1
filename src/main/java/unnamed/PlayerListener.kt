/*
 * A completion callback: it logs the finished speech's content, then asks VoicePlayer for the next
 * clip.
 */
package unnamed

import android.media.MediaPlayer

/**
 * A finished clip moves on to the next queued one.
 */
class PlayerListener : MediaPlayer.OnCompletionListener {
  override fun onCompletion(mp: MediaPlayer?) {
    VoicePlayer.onLog?.invoke("播放完成：${VoicePlayer.currentSpeech?.getContent()}")
    VoicePlayer.playNext()
  }
}
