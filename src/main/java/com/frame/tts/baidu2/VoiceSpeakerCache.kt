/*
 * Keeps the voice speaker list in memory, loaded lazily from config on first access and replaced
 * in memory and config together by saveVoiceList.
 */
package com.frame.tts.baidu2

import app.util.JsonUtils
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker

object VoiceSpeakerCache {

    @get:JvmName("voiceListValue")
    private val voiceList: MutableList<VoiceSpeaker> by lazy(VoiceListLoader)

    fun getVoiceList() = voiceList

    object VoiceListLoader : () -> MutableList<VoiceSpeaker> {

        override fun invoke(): MutableList<VoiceSpeaker> {
            val list = (VoiceEngine.config?.getList(VoiceSpeaker::class.java, "BDHTTP_2_TTS_LIST") ?: ArrayList<Any?>()).filterIsInstance<VoiceSpeaker>()
            return list.toMutableList()
        }
    }

    @Synchronized
    fun saveVoiceList(list: List<VoiceSpeaker>) {
        // Copying first keeps the data when the caller passes the cached list itself, which clear
        // would otherwise empty.
        val copy = list.toList()
        getVoiceList().clear()
        getVoiceList().addAll(copy)
        VoiceEngine.config?.putString("BDHTTP_2_TTS_LIST", JsonUtils.toJson(copy))
    }
}
