/*
 * Starts silent until initSdk picks a voice and marks the engine ready. speak stops anything
 * running, shows loading and hands the list to the downloader; stop cancels downloads and resets
 * the player. The speed lives in a ReadSpeedConfig that the downloader reads through
 * OnJumpListener.
 */
package com.frame.tts.microsoft

import com.frame.tts.engine.EngineConfig
import com.frame.tts.engine.EngineConfig2
import com.frame.tts.engine.PlayState
import com.frame.tts.engine.Logger
import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker
import unnamed.VoicePlayer

/**
 * The Microsoft online voices: each speech is synthesized into an mp3 by [MSVoiceDownloader] and
 * played in order by [VoicePlayer]; the next chapter is fetched when the queue runs low.
 */
internal class MicrosoftVoiceManager : OnJumpListener {
  private var state = EngineConfig2(isSilent = true)
  private var currentSpeaker: VoiceSpeaker? = null
  private var config = ReadSpeedConfig()
  private val downloader by lazy { MSVoiceDownloader(this) }

  override fun getEngineConfig(): ReadSpeedConfig = config

  override fun getVoiceSpeaker(): VoiceSpeaker? = currentSpeaker

  override suspend fun initSdk() {
    if (currentSpeaker == null) {
      // The saved voice id, or empty when nothing is stored.
      val id = VoiceEngine.config?.getString2("KEY_SPEAKER_NAME_MS") ?: ""
      // Falls back to the first catalogue voice when the saved id is not found, and stays null
      // when the catalogue is empty.
      currentSpeaker = MicrosoftVoiceCatalog.voices.firstOrNull { it.id == id } ?: MicrosoftVoiceCatalog.voices.firstOrNull()
    }
    state = EngineConfig2(isCancelable = true)
  }

  override fun getState(): EngineConfig2 = state

  override fun release() {
    stop()
    state = EngineConfig2(isSilent = true)
  }

  override fun getEngineName(): String? = "微软在线"

  override fun getSpeaker(): VoiceSpeaker? = currentSpeaker

  override fun setSpeaker(speaker: VoiceSpeaker) {
    log("切换音色：${speaker.name}")
    currentSpeaker = speaker
    // Stored under the key initSdk reads, so the choice is picked up on the next start when no
    // voice is set.
    VoiceEngine.config?.putString("KEY_SPEAKER_NAME_MS", speaker.id)
  }

  override fun getSpeedConfig(): EngineConfig = config

  override fun setSpeed(speed: Int) {
    val (min, max) = config.getSpeedRange()
    // An out-of-range speed is ignored, leaving the stored speed and the config as they were.
    if (speed in min..max) {
      VoiceEngine.config?.putInt(speed, "KEY_CURRENT_READ_SPEED_MS")
      // ReadSpeedConfig keeps the speed it read first: a fresh one reads the new speed.
      config = ReadSpeedConfig()
    }
  }

  override fun speak(list: List<SpeechData>) {
    // Ends the previous list's downloads and audio before the new list starts.
    stop()
    VoiceEngine.setState(PlayState.Loading)
    downloader.doStartDownload(list)
  }

  override fun stop() {
    downloader.cancelAll()
    VoicePlayer.reset()
  }

  override fun getLocalEngine(): Logger? = null

  override fun pause(pause: Boolean) {
    VoicePlayer.pause()
  }

  override fun resume() {
    VoicePlayer.resume()
  }
}
