/*
 * Gives the read speed from VoiceEngine.config, defaulting to 10, and loads it once; -1 marks it
 * as not yet loaded. The allowed range is 0 to 30.
 */
package com.frame.tts.microsoft

import com.frame.tts.engine.EngineConfig
import com.frame.tts.engine.VoiceEngine

/**
 * 阅读速度配置，没有配置时默认用10
 */
internal class ReadSpeedConfig : EngineConfig {

    private var cachedReadSpeedMs = -1

    override fun getSpeed(): Int {
        if (cachedReadSpeedMs == -1) {
            cachedReadSpeedMs = VoiceEngine.config?.getInt(10, "KEY_CURRENT_READ_SPEED_MS") ?: 10
        }
        return cachedReadSpeedMs
    }

    /**
     * 语速范围
     */
    override fun getSpeedRange(): Pair<Int, Int> = (0 to 30)

}
