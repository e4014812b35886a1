// Stand-in for the iFlytek speech SDK's SpeechSynthesizer, which no registry serves. There is no
// iFlytek engine on this machine: creation reports "component not installed" to the init
// listener, so the app's XunFei voice stays in its failed state.
package com.iflytek.cloud

import android.content.Context

class SpeechSynthesizer private constructor() {
  private val params = HashMap<String, String?>()

  fun setParameter(key: String, value: String?): Boolean {
    if (key == "params" && value == null) params.clear() else params[key] = value
    return true
  }

  /** Nothing can be synthesized without the engine. */
  fun synthesizeToUri(text: String?, uri: String?, listener: SynthesizerListener?): Int = ErrorCode.ERROR_COMPONENT_NOT_INSTALLED

  fun pauseSpeaking() {}

  fun resumeSpeaking() {}

  fun stopSpeaking() {}

  fun destroy(): Boolean = true

  companion object {
    @JvmStatic
    fun createSynthesizer(context: Context?, listener: InitListener?): SpeechSynthesizer {
      val synthesizer = SpeechSynthesizer()
      listener?.onInit(ErrorCode.ERROR_COMPONENT_NOT_INSTALLED)
      return synthesizer
    }
  }
}
