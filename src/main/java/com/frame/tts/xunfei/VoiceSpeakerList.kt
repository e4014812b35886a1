package com.frame.tts.xunfei

import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker

object VoiceSpeakerList {
    val speakers: List<VoiceSpeaker> by lazy {
        val localList = ArrayList<VoiceSpeaker>()
        VoiceEngine.config?.let {
            it.getList<VoiceSpeaker>(VoiceSpeaker::class.java, "")?.let { it2 -> localList.addAll(it2) }
        }
        localList.toList()
    }
}
