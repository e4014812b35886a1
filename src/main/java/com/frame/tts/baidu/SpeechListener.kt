/*
 * On a finished speech, the current one is passed to replay before playNext moves on; on an error,
 * the code and description are logged and playback moves on the same way.
 */
package com.frame.tts.baidu

import com.baidu.tts.client.SpeechError
import com.baidu.tts.client.SpeechSynthesizerListener
import com.frame.tts.engine.Logger

/**
 * Moves the Baidu engine on when a speech ends: the next queued one is spoken, and after a
 * chapter's last speech the next chapter is loaded. An error skips to the next speech.
 */
class SpeechListener(private val manager: BaiduVoiceManager) : SpeechSynthesizerListener {
  override fun onSpeechFinish(utteranceId: String?) {
    manager.speechQueue.currentSpeech?.let { manager.replay(it) }
    manager.playNext()
  }

  override fun onError(utteranceId: String?, error: SpeechError?) {
    Logger.TtsLog.log(manager, "${error?.code}${error?.description}")
    manager.playNext()
  }
}
