/*
 * Routes speech, speed, state and pause calls to one of five engines, chosen by the current
 * speaker, so callers see a single Logger. initSdk starts the engines and restores the saved
 * speaker id from VoiceEngine.config by searching the combined speaker catalogs. It falls back to
 * the system speaker when nothing is found, or when a XunFei or Baidu speaker is restored while
 * VoiceEngine is not initialized, and then hands the speaker to its engine. Afterwards
 * getCurrentEngine picks the delegate on every call, and setSpeaker both persists the speaker id
 * and forwards the speaker.
 */
package com.frame.tts.mix

import com.frame.tts.baidu.BaiduOfflineVoices
import com.frame.tts.baidu.BaiduVoiceManager
import com.frame.tts.baidu2.Baidu2VoiceManager
import com.frame.tts.baidu2.VoiceSpeakerCache
import com.frame.tts.engine.EngineConfig
import com.frame.tts.engine.EngineConfig2
import com.frame.tts.engine.Logger
import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker
import com.frame.tts.microsoft.MicrosoftVoiceCatalog
import com.frame.tts.microsoft.MicrosoftVoiceManager
import com.frame.tts.system.SystemVoiceManager
import com.frame.tts.xunfei.VoiceSpeakerList
import com.frame.tts.xunfei.XunFeiVoiceManager
import unnamed.VoicePlayer

class MixVoiceManager : Logger {
    private val xunfeiEngine = XunFeiVoiceManager()
    private val baidu2Engine = Baidu2VoiceManager()
    private val systemVoiceEngine = SystemVoiceManager()
    private val baiduEngine = BaiduVoiceManager()
    private val microsoftEngine = MicrosoftVoiceManager()

    /**
     * Null until initSdk or setSpeaker runs; while null, getCurrentEngine returns null, so speak,
     * stop, pause, resume and setSpeed do nothing.
     */
    private var currentSpeaker: VoiceSpeaker? = null
    /**
     * setSpeaker writes this config key and initSdk reads it, so a later initSdk can restore the
     * speaker that setSpeaker chose.
     */
    private val voiceNameKey = "KEY_VOICE_NAME_MIX4"
    override suspend fun initSdk() {
        systemVoiceEngine.initSdk()
        baidu2Engine.initSdk()
        baiduEngine.initSdk()
        // XunFei is initialized only when the speaker already held is XunFei; on a first call
        // currentSpeaker is still null here, so this step is skipped.
        if (currentSpeaker?.isXunFei() == true) {
            xunfeiEngine.initSdk()
        }
        microsoftEngine.initSdk()
        if (currentSpeaker == null) {
            // An absent or empty stored id leaves voiceSpeaker null, which leads to the system
            // fallback below.
            var currentId = VoiceEngine.config?.getString2(voiceNameKey).orEmpty()
            var voiceSpeaker: VoiceSpeaker? = null
            if (currentId.isNotEmpty()) {
                val speakers = mutableListOf<VoiceSpeaker>()
                val systemSpeakers = listOf(VoiceSpeaker("SystemSpeaker_systemVoice", "本地", ""))
                speakers.addAll(systemSpeakers)
                speakers.addAll(VoiceSpeakerCache.getVoiceList())
                speakers.addAll(BaiduOfflineVoices.voices)
                speakers.addAll(VoiceSpeakerList.speakers)
                speakers.addAll(MicrosoftVoiceCatalog.voices)
                // find returns the first match, so an id present in several catalogs resolves to
                // the earliest list: system, Baidu2 cache, Baidu offline, XunFei, then Microsoft.
                voiceSpeaker = speakers.find { it.id == currentId }
            }
            currentSpeaker = voiceSpeaker
        }
        // Switches to the system speaker in two cases: nothing was restored, or the speaker is
        // XunFei or Baidu while VoiceEngine reports it is not initialized.
        if (currentSpeaker == null) {
            currentSpeaker = VoiceSpeaker("SystemSpeaker_systemVoice", "本地", "")
        } else if ((currentSpeaker?.isXunFei() == true ||
                        currentSpeaker?.isBaidu() == true) &&
                VoiceEngine.initialized.not()
        ) {
            currentSpeaker = VoiceSpeaker("SystemSpeaker_systemVoice", "本地", "")
        }
        // Only the engine that owns the speaker receives it, and only when it differs from that
        // engine's current speaker. A speaker that passes none of the four checks is not
        // forwarded.
        currentSpeaker?.let { speaker ->
            if (speaker.isBaidu2Speaker() && speaker != baidu2Engine.getSpeaker()) {
                baidu2Engine.setSpeaker(speaker)
            } else if (speaker.isBaidu() && speaker != baiduEngine.getSpeaker()) {
                baiduEngine.setSpeaker(speaker)
            } else if (speaker.isXunFei() && speaker != xunfeiEngine.getSpeaker()) {
                xunfeiEngine.setSpeaker(speaker)
            } else if (speaker.isMicrosoft() && speaker != microsoftEngine.getSpeaker()) {
                microsoftEngine.setSpeaker(speaker)
            }
        }
    }

    /**
     * When there is no current engine, or that engine returns null, this returns a cancelable
     * state with empty text.
     */
    override fun getState(): EngineConfig2 =
        getCurrentEngine()?.getState().let {
            if (null == it) {
                EngineConfig2(isCancelable = true, text = "")
            } else {
                it
            }
        }

    /**
     * Releases all five engines, including XunFei when initSdk skipped it.
     */
    override fun release() {
        systemVoiceEngine.release()
        baidu2Engine.release()
        xunfeiEngine.release()
        baiduEngine.release()
        microsoftEngine.release()
    }

    override fun getEngineName(): String? = "MIX"

    override fun getSpeaker(): VoiceSpeaker? = currentSpeaker

    /**
     * currentSpeaker is updated first, so getCurrentEngine picks the new speaker's engine. No
     * engine is initialized here.
     */
    override fun setSpeaker(speaker: VoiceSpeaker) {
        currentSpeaker = speaker
        VoiceEngine.config?.putString(voiceNameKey, speaker.id)
        getCurrentEngine()?.setSpeaker(speaker)
    }

    /**
     * Uses the system engine's speed config when no engine matches.
     */
    override fun getSpeedConfig(): EngineConfig = getCurrentEngine()?.getSpeedConfig() ?: systemVoiceEngine.getSpeedConfig()

    override fun setSpeed(speed: Int) {
        getCurrentEngine()?.setSpeed(speed)
    }

    override fun speak(voiceList: List<SpeechData>) {
        getCurrentEngine()?.speak(voiceList)
    }

    override fun stop() {
        getCurrentEngine()?.stop()
    }

    override fun getLocalEngine(): Logger? = systemVoiceEngine

    /**
     * The first check that passes decides the engine, so a speaker that passes several checks goes
     * to the earliest one listed.
     */
    fun getCurrentEngine(): Logger? {
        return when {
            currentSpeaker?.isSystemSpeaker() == true -> systemVoiceEngine
            currentSpeaker?.isBaidu2Speaker() == true -> baidu2Engine
            currentSpeaker?.isXunFei() == true -> xunfeiEngine
            currentSpeaker?.isBaidu() == true -> baiduEngine
            currentSpeaker?.isMicrosoft() == true -> microsoftEngine
            else -> null
        }
    }

    override fun pause(pause: Boolean) {
        getCurrentEngine()?.pause(pause)
        if (pause) {
            // Only pausing changes the focus listener; pause(false) and resume leave it unchanged.
            VoicePlayer.audioSource?.focusListener?.enabled = false
        }
    }

    override fun resume() {
        getCurrentEngine()?.resume()
    }
}
