/*
 * Provides this engine's speaker name and speed from VoiceEngine.config, with 0 to 15 as the speed
 * range.
 */
package com.frame.tts.baidu2

import com.frame.tts.engine.EngineConfig
import com.frame.tts.engine.VoiceEngine

class BaiduSpeakerSettings : EngineConfig {

    private var cachedSpeed = -1

    fun getSpeakerName(): String {
        return VoiceEngine.config?.getString2("KEY_SPEAKER_NAME_BDHTTP_2") ?: VoiceSpeakerCache.getVoiceList().firstOrNull()?.id ?: ""
    }

    override fun getSpeed(): Int {
        // -1 means the speed has not been read yet; the first value read, default 5, is then kept
        // by this instance.
        if (cachedSpeed == -1) {
            cachedSpeed = VoiceEngine.config?.getInt(5, "KEY_CURRENT_READ_SPEED_BDHTTP_2") ?: 5
        }
        return cachedSpeed
    }

    override fun getSpeedRange(): Pair<Int, Int> {
        return Pair(0, 15)
    }
}
