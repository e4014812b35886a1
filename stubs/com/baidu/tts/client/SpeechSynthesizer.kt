// Stand-in for the Baidu offline speech SDK's SpeechSynthesizer, which no registry serves. There
// is no Baidu engine on this machine: initTts reports the engine as not available, so the app's
// Baidu voice stays in its failed state and the other engines speak.
package com.baidu.tts.client

import android.content.Context

class SpeechSynthesizer private constructor() {
  private var context: Context? = null
  private var listener: SpeechSynthesizerListener? = null
  private val params = HashMap<String, String?>()
  private var appId = ""
  private var ready = false

  fun setContext(context: Context?) {
    this.context = context
  }

  fun setSpeechSynthesizerListener(listener: SpeechSynthesizerListener?) {
    this.listener = listener
  }

  fun setAppId(appId: String?): Int {
    this.appId = appId ?: ""
    return 0
  }

  /**
   * Both keys are ignored and 0 is returned, whereas the SDK keeps them to authorise online
   * synthesis.
   */
  fun setApiKey(apiKey: String?, secretKey: String?): Int = 0

  fun setParam(key: String, value: String?): Int {
    params[key] = value
    return 0
  }

  /** No engine is installed: always the "engine not available" code. */
  fun initTts(mode: TtsMode): Int {
    ready = false
    return ERROR_ENGINE_NOT_AVAILABLE
  }

  /**
   * The text is never synthesised here; the SDK would speak it and later call onSpeechFinish.
   */
  fun speak(text: String?, utteranceId: String?): Int {
    if (!ready) {
      listener?.onError(utteranceId, SpeechError(ERROR_ENGINE_NOT_AVAILABLE, "engine not available"))
      return ERROR_ENGINE_NOT_AVAILABLE
    }
    return 0
  }

  fun pause(): Int = if (ready) 0 else ERROR_ENGINE_NOT_AVAILABLE

  fun resume(): Int = if (ready) 0 else ERROR_ENGINE_NOT_AVAILABLE

  fun stop(): Int = 0

  fun release(): Int {
    ready = false
    listener = null
    return 0
  }

  companion object {
    const val PARAM_SPEED = "spd"
    const val PARAM_PITCH = "pit"
    const val PARAM_VOLUME = "vol"
    const val PARAM_AUTH_SN = "auth_sn"
    const val PARAM_MIX_MODE = "mix_mode"
    const val MIX_MODE_HIGH_SPEED_NETWORK = "HIGH_SPEED_NETWORK"
    const val PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file"
    const val PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file"
    const val ERROR_ENGINE_NOT_AVAILABLE = -100

    private val sharedInstance by lazy { SpeechSynthesizer() }

    @JvmStatic
    fun getInstance(): SpeechSynthesizer = sharedInstance
  }
}
