/*
 * Stores and reads the file path of each downloaded voice in the voice engine's config, under a
 * key made of a prefix and the speaker id. A path is returned only while its file still exists.
 */
package com.android.billingclient.api

import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker
import java.io.File

/**
 * Where a downloaded offline voice keeps its files: the listening dialog registers each file it
 * downloads under the voice's id, and the engines read it back (empty when not downloaded, or
 * when the file is gone).
 */
object BaiduSpeakerCheck {
  fun speechModelFile(speaker: VoiceSpeaker): String = registeredFile("baidu_speech_file_", speaker)

  fun textModelFile(speaker: VoiceSpeaker): String = registeredFile("baidu_model_file_", speaker)

  fun registeredFile(prefix: String, speaker: VoiceSpeaker): String {
    // The key is prefix + id, e.g. "baidu_model_file_" with id 7 gives "baidu_model_file_7". A
    // null config reads as "".
    val path = VoiceEngine.config?.getString2(prefix + speaker.id).orEmpty()
    // A stored path whose file has been deleted reads as "", just like a path that was never
    // stored.
    return if (path.isNotEmpty() && File(path).exists()) path else ""
  }

  fun register(prefix: String, speaker: VoiceSpeaker, file: File) {
    // With a null config nothing is stored, and later reads return "".
    VoiceEngine.config?.putString(prefix + speaker.id, file.absolutePath)
  }
}
