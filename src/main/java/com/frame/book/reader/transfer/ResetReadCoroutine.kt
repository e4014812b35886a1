/*
 * Restarts reading aloud only when both the listen manager and the voice player report playing. It
 * clears the speech status, stops reading, then starts again.
 */
package com.frame.book.reader.transfer

import book.reader.toolbar.ReaderLazyHolder
import unnamed.VoicePlayer
import com.frame.tts.engine.VoiceEngine

class ResetReadCoroutine(private val reader: ActivityTransferReader) {

  public fun run() {
    if (ReaderLazyHolder.listenManager.isPlaying()) {
      if (VoicePlayer.isPlaying()) {
        VoiceEngine.updateSpeechStatus(null)
        ReaderLazyHolder.listenManager.stop()
        ReaderLazyHolder.listenManager.startRead(reader)
      }
    }
  }
}
