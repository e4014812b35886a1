/*
 * The queue is built on first use; poll leaves currentSpeech unchanged when nothing waits, so the
 * last speech taken stays current after the queue empties.
 */
package com.frame.tts.baidu

import com.frame.tts.engine.SpeechData
import java.util.concurrent.LinkedBlockingQueue

/**
 * The speeches waiting for the Baidu engine, and the one it is speaking.
 */
class SpeakQueue {
  val queue = lazy { LinkedBlockingQueue<SpeechData>() }
  var currentSpeech: SpeechData? = null

  /** Takes the next speech and makes it the current one; null when none waits. */
  fun poll(): SpeechData? {
    val next = queue.value.poll()
    if (next != null) currentSpeech = next
    return next
  }
}
