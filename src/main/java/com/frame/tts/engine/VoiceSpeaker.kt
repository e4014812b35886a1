/*
 * A voice record whose engine is found by looking up its id in each engine's catalogue rather than
 * from a stored field.
 */
package com.frame.tts.engine

import com.frame.tts.baidu.BaiduOfflineVoices
import com.frame.tts.baidu2.VoiceSpeakerCache
import com.frame.tts.microsoft.MicrosoftVoiceCatalog
import com.frame.tts.xunfei.VoiceSpeakerList

/**
 * One voice of a speech engine. [value] is the engine's own voice name (the XunFei voice_name,
 * the Baidu "per", the file name of an offline voice); [path] and [path2] are the download
 * addresses of an offline voice's speech and text model files.
 *
 * The engine a voice belongs to follows from the catalogue that holds it; the local system voice
 * is the one whose id starts with "SystemSpeaker".
 */
data class VoiceSpeaker(
  val id: String = "",
  val name: String = "",
  val value: String = "",
  val path: String = "",
  val path2: String = "",
  val vip: Boolean = false,
  var sort: Int? = null
) {

  /**
   * Checked first by the other tests, so a system voice never counts as a voice of another engine,
   * even when a catalogue holds its id.
   */
  fun isSystemSpeaker(): Boolean = id.startsWith("SystemSpeaker")

  /** Online Baidu voice (HTTP synthesis). */
  fun isBaidu2Speaker(): Boolean = !isSystemSpeaker() && VoiceSpeakerCache.getVoiceList().any { it.id == id }

  /** Offline Baidu voice. */
  fun isBaidu(): Boolean = !isSystemSpeaker() && BaiduOfflineVoices.voices.any { it.id == id }

  /**
   * Each test scans its whole catalogue, and a voice whose id appears in several catalogues passes
   * more than one test.
   */
  fun isXunFei(): Boolean = !isSystemSpeaker() && VoiceSpeakerList.speakers.any { it.id == id }

  fun isMicrosoft(): Boolean = !isSystemSpeaker() && MicrosoftVoiceCatalog.contains(this)
}
