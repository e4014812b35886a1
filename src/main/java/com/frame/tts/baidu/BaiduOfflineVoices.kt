/*
 * Loads the list lazily from the stored JSON on first use, empty when no settings store exists;
 * saveVoices replaces both the in-memory list and the stored copy.
 */
package com.frame.tts.baidu

import app.util.JsonUtils
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker

/**
 * The offline Baidu voices offered by the server, kept in the engine settings so they are known
 * before the next sync.
 */
object BaiduOfflineVoices {

  val voices: MutableList<VoiceSpeaker> by lazy {
    val list = VoiceEngine.config?.getList(VoiceSpeaker::class.java, "BD_OFFLINE_TTS_LIST") ?: ArrayList<Any?>()
    // Entries that did not come back as VoiceSpeaker are dropped.
    list.filterIsInstance<VoiceSpeaker>().toMutableList()
  }

  @Synchronized
  fun saveVoices(list: List<VoiceSpeaker>) {
    voices.clear()
    voices.addAll(list)
    VoiceEngine.config?.putString("BD_OFFLINE_TTS_LIST", JsonUtils.toJson(list))
  }
}
