// Stand-in for the Baidu speech SDK's SpeechSynthesizerListener (synthesis callbacks), which no
// registry serves.
package com.baidu.tts.client

/**
 * Only two callbacks are declared, where the SDK's listener also has start and progress callbacks.
 */
interface SpeechSynthesizerListener {
  fun onSpeechFinish(utteranceId: String?)

  fun onError(utteranceId: String?, error: SpeechError?)
}
