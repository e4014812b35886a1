/*
 * Gives EngineConfig callers the system engine's rate. getSpeed reads the stored rate through
 * defaultRate, and getSpeedRange always reports 50 to 300.
 */
package com.frame.tts.system

import com.frame.tts.engine.EngineConfig
import com.frame.tts.engine.VoiceEngine

/**
 * Speaker and speech rate of the system engine, kept in the engine settings. The rate is in
 * hundredths of the normal speed (100 is normal).
 */
class SystemVoiceSettings : EngineConfig {
  val speakerKey = "KEY_SPEAKER_NAME_SYSTEM"
  val rateKey = "KEY_CURRENT_READ_SPEED_SYSTEM"

  /** -1 until read from the settings. */
  var speechRate = -1

  fun rateRange(): Pair<Int, Int> = Pair(50, 300)

  fun defaultRate(): Int {
    if (speechRate == -1) {
      // Falls back to 100 when VoiceEngine.config is null. Later calls reuse the cached
      // speechRate, so a changed setting is seen only after speechRate is set back to -1.
      speechRate = VoiceEngine.config?.getInt(100, rateKey) ?: 100
    }
    return speechRate
  }

  override fun getSpeed(): Int = defaultRate()

  override fun getSpeedRange(): Pair<Int, Int> = rateRange()
}
