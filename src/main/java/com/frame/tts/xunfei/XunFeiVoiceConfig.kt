/*
 * Reads this synthesizer's settings from VoiceEngine.config. Credentials fall back to an object
 * with empty fields when the key is absent, and speed is cached after its first read.
 */
package com.frame.tts.xunfei

import com.frame.tts.engine.EngineConfig
import com.frame.tts.engine.SdkCredentials
import com.frame.tts.engine.VoiceEngine

class XunFeiVoiceConfig : EngineConfig {

    fun getCredentials(): SdkCredentials {
        var sdkCredentials = SdkCredentials("", "", "", "")
        VoiceEngine.config?.let {
            if (it.contains2("KEY_APP_KEY_XUNFEI_3")) {
                sdkCredentials = it.getObject(SdkCredentials::class.java, "KEY_APP_KEY_XUNFEI_3") as? SdkCredentials ?: sdkCredentials
            }
        }
        return sdkCredentials
    }

    internal var cachedSpeed = -1

    override fun getSpeed(): Int {
        // -1 marks speed as unread; the stored value, or 50 when config or key is missing, is then
        // kept for later calls.
        if (cachedSpeed == -1) {
            cachedSpeed = VoiceEngine.config?.getInt(50, "KEY_CURRENT_READ_SPEED_XUNFEI_1") ?: 50
        }
        return cachedSpeed
    }

    internal var cachedPitch = -1

    internal var cachedVolume = -1

    override fun getSpeedRange(): Pair<Int, Int> {
        return Pair(0, 100)
    }
}
