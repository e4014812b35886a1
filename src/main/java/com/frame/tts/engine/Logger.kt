/*
 * Every engine manager implements this; callers initialise it, then speak, pause, resume and stop,
 * and release it when done.
 */
package com.frame.tts.engine

/**
 * One speech engine: it is set up with [initSdk], speaks lists of [SpeechData] with the chosen
 * [VoiceSpeaker] and reports its readiness through [getState].
 */
interface Logger {
  suspend fun initSdk()

  /** isCancelable: the engine is ready; text: why it is not. */
  fun getState(): EngineConfig2

  fun release()

  fun getEngineName(): String?

  fun getSpeaker(): VoiceSpeaker?

  fun setSpeaker(speaker: VoiceSpeaker)

  fun getSpeedConfig(): EngineConfig

  fun setSpeed(speed: Int)

  fun speak(list: List<SpeechData>)

  fun stop()

  /** The engine on this device that takes over when this one cannot speak (null for none). */
  fun getLocalEngine(): Logger?

  fun pause(pause: Boolean)

  fun resume()

  /** Membership may have changed: the engine sets itself up again, so VIP voices follow it. */
  suspend fun checkVip() {
    // Running initSdk again lets an engine reread its voices and readiness.
    initSdk()
  }

  fun log(message: String) {
    TtsLog.log(this, message)
  }

  object TtsLog {
    fun log(owner: Any, message: String) {
      // Tags each message with the engine name, or with the class's simple name when the owner is
      // not an engine or has no name: an engine named E logging hi gives [E]hi.
      val engine = (owner as? Logger)?.getEngineName() ?: owner.javaClass.simpleName
      VoiceEngine.logMessage("[$engine]$message")
    }
  }
}
