/*
 * Builds the speaker list once, on first access, from engine config; it stays empty when config or
 * the stored list is missing.
 */
package com.frame.tts.xunfei

import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker

object VoiceSpeakerList {
    val speakers: MutableList<VoiceSpeaker> by lazy {
        val localList = ArrayList<VoiceSpeaker>()
        VoiceEngine.config?.let {
            it.getList<VoiceSpeaker>(VoiceSpeaker::class.java, "XUN_FEI_TTS_LIST")?.let { it2 -> localList.addAll(it2.filterIsInstance<VoiceSpeaker>()) }
        }
        localList
    }
}
