/*
 * Checks for cancellation before each speech, so once the scope is cancelled no further speech is
 * enqueued.
 */
package com.frame.tts.baidu

import com.frame.tts.engine.SpeechData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Hands the speeches one by one to the Baidu engine's queue, stopping when cancelled.
 */
class SpeakCoroutine(
  private val list: List<SpeechData>,
  private val manager: BaiduVoiceManager
) {
  suspend fun run(scope: CoroutineScope) {
    for (data in list) {
      scope.ensureActive()
      manager.enqueueSpeech(data)
    }
  }
}
