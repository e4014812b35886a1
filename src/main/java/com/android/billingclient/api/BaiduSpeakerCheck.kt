package com.android.billingclient.api

import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker
import java.io.File

/**
 * Where a downloaded Baidu offline voice keeps its speech and text model files (empty when not
 * downloaded).
 */
object BaiduSpeakerCheck {
  fun speechModelFile(speaker: VoiceSpeaker): String {
    val file = File(VoiceEngine.application?.getExternalFilesDir(null), "baidu_tts${File.separator}${speaker.value}.dat")
    return if (file.exists()) file.absolutePath else ""
  }

  fun textModelFile(speaker: VoiceSpeaker): String {
    if (speaker.path2.isEmpty()) return ""
    val name = speaker.path2.substringAfterLast('/').substringBeforeLast('.')
    val file = File(VoiceEngine.application?.getExternalFilesDir(null), "baidu_model_tts${File.separator}$name.dat")
    return if (file.exists()) file.absolutePath else ""
  }
}
