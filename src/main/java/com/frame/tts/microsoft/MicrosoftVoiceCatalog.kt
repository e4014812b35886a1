/*
 * Lazily loads the voice list from stored JSON, empty without a settings store; saveVoices
 * replaces the in-memory list and the stored copy under one lock, and contains matches voices by
 * id.
 */
package com.frame.tts.microsoft

import app.util.JsonUtils
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker

/**
 * The Microsoft online voices offered by the server, kept in the engine settings.
 */
object MicrosoftVoiceCatalog {

  val voices: MutableList<VoiceSpeaker> by lazy {
    val list = VoiceEngine.config?.getList(VoiceSpeaker::class.java, "MS_TTS_LIST") ?: ArrayList<Any?>()
    list.filterIsInstance<VoiceSpeaker>().toMutableList()
  }

  @Synchronized
  fun saveVoices(list: List<VoiceSpeaker>) {
    voices.clear()
    voices.addAll(list)
    VoiceEngine.config?.putString("MS_TTS_LIST", JsonUtils.toJson(list))
  }

  fun contains(speaker: VoiceSpeaker): Boolean = voices.any { it.id == speaker.id }
}
