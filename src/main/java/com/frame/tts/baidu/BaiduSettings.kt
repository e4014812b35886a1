/*
 * Also serves as the offline engine's EngineConfig, reporting a speed range of 0 to 15.
 */
package com.frame.tts.baidu

import com.frame.tts.engine.EngineConfig
import com.frame.tts.engine.SdkCredentials
import com.frame.tts.engine.VoiceEngine

/**
 * Keys, speed, volume and pitch of the Baidu offline engine, read once from the engine settings
 * (-1 until read).
 */
class BaiduSettings : EngineConfig {
  /**
   * Renamed on the JVM because the property's own getSpeed and setSpeed would clash with the
   * getSpeed override.
   */
  @get:JvmName("speedValue") @set:JvmName("speedValue")
  var speed = -1
  var volume = -1
  var pitch = -1

  fun credentials(): SdkCredentials {
    val saved = VoiceEngine.config?.getObject(SdkCredentials::class.java, "KEY_APP_KEY_BD_OFFLINE") as? SdkCredentials
    return saved ?: SdkCredentials()
  }

  fun currentSpeed(): Int {
    // -1 means not yet read: the stored value is fetched once, with 5 as the fallback, and then
    // cached.
    if (speed == -1) {
      speed = VoiceEngine.config?.getInt(5, "KEY_CURRENT_READ_SPEED_BD_OFFLINE") ?: 5
    }
    return speed
  }

  fun speedRange(): Pair<Int, Int> = Pair(0, 15)

  override fun getSpeed(): Int = currentSpeed()

  override fun getSpeedRange(): Pair<Int, Int> = speedRange()
}
