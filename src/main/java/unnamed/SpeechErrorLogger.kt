/*
 * An error callback: it logs what and extra, then moves VoicePlayer on to the next clip.
 */
package unnamed

import android.media.MediaPlayer

/**
 * A clip that cannot be played is logged and skipped, so one bad file does not stop listening.
 */
class SpeechErrorLogger : MediaPlayer.OnErrorListener {
  override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
    VoicePlayer.onLog?.invoke("播放出错：what=$what,extra=$extra")
    VoicePlayer.playNext()
    // Returning true marks the error as handled, so MediaPlayer does not also call
    // OnCompletionListener, which would advance the queue a second time.
    return true
  }
}
