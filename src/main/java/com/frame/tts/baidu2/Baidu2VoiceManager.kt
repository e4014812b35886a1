/*
 * Starts silent; initSdk picks the saved voice from VoiceSpeakerCache and marks the engine ready,
 * and release stops and goes silent again. speak cancels anything running, shows loading, and
 * launches a download job that the downloader keeps so stop can cancel it.
 */
package com.frame.tts.baidu2

import com.frame.tts.engine.EngineConfig
import com.frame.tts.engine.EngineConfig2
import com.frame.tts.engine.Logger
import com.frame.tts.engine.PlayState
import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker
import unnamed.VoicePlayer

/**
 * The online Baidu voices: each speech is synthesized over HTTP into an mp3 by
 * [BaiduHttpDownloader] and played in order by [VoicePlayer]; the next chapter is fetched when
 * the queue runs low.
 */
class Baidu2VoiceManager : Logger {
  private var state = EngineConfig2(isSilent = true)
  private var currentSpeaker: VoiceSpeaker? = null
  private val speakerSettings by lazy { BaiduSpeakerSettings() }
  val downloader by lazy { BaiduHttpDownloader(this) }

  fun getSettings(): BaiduSpeakerSettings = speakerSettings

  override suspend fun initSdk() {
    if (currentSpeaker == null) {
      val id = speakerSettings.getSpeakerName()
      // Stays null when no cached voice has the saved id.
      currentSpeaker = VoiceSpeakerCache.getVoiceList().firstOrNull { it.id == id }
    }
    state = EngineConfig2(isCancelable = true)
  }

  override fun getState(): EngineConfig2 = state

  override fun release() {
    stop()
    state = EngineConfig2(isSilent = true)
  }

  override fun getEngineName(): String? = "百度在线"

  override fun getSpeaker(): VoiceSpeaker? = currentSpeaker

  override fun setSpeaker(speaker: VoiceSpeaker) {
    log("切换音色：${speaker.name}")
    currentSpeaker = speaker
    VoiceEngine.config?.putString("KEY_SPEAKER_NAME_BDHTTP_2", speaker.id)
  }

  override fun getSpeedConfig(): EngineConfig = speakerSettings

  override fun setSpeed(speed: Int) {
    val (min, max) = speakerSettings.getSpeedRange()
    // A speed outside the engine's range is dropped without being stored.
    if (speed in min..max) {
      VoiceEngine.config?.putInt(speed, "KEY_CURRENT_READ_SPEED_BDHTTP_2")
    }
  }

  override fun speak(list: List<SpeechData>) {
    // Ends the previous list's downloads and audio before the new list starts.
    stop()
    VoiceEngine.setState(PlayState.Loading)
    val job = VoiceEngine.launchIO { StartDownloadCoroutine(list, downloader).run(this) }
    // Recorded in downloader.jobs so that cancelAll in stop can cancel it.
    downloader.jobs.add(job)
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
