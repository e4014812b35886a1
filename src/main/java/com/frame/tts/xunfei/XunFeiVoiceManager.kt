/*
 * Drives an iFlytek SpeechSynthesizer through a state held in `state`, which is replaced with a
 * fresh EngineConfig2 at each step. It starts silent; initSdk marks it visible while it loads,
 * awaitInit creates the synthesizer, and applySynthesisParams pushes voice, speed, pitch, volume
 * and output settings before setting isCancelable. Only in that cancelable state do pause, resume,
 * stop and speak act on playback directly. A failure leaves an isForced state, and speak shows its
 * text as a toast. The chosen speaker and speed are saved through VoiceEngine.config keys.
 */
package com.frame.tts.xunfei

import android.os.SystemClock
import app.util.ToastManager
import com.android.billingclient.api.f0_2
import com.frame.tts.engine.EngineConfig
import com.frame.tts.engine.EngineConfig2
import com.frame.tts.engine.Logger
import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility
import com.iflytek.cloud.util.ResourceUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import unnamed.VoicePlayer
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * 科大讯飞语音引擎管理器
 */
class XunFeiVoiceManager : Logger {

    /**
     * Created on first use and reused; holds the credentials read by awaitInit and the cached
     * speed, pitch and volume, where -1 for pitch or volume means not yet loaded.
     */
    val xunFeiConfig by lazy { XunFeiVoiceConfig() }
    internal var synthesizer: SpeechSynthesizer? = null
    /**
     * Only one flag is set per replacement. The initial silent value makes the first speak start
     * initialization itself.
     */
    private var state = EngineConfig2(isSilent = true)
    internal var currentSpeaker: VoiceSpeaker? = null
    /**
     * Set only by the launcher in speak; stop cancels it and clears it.
     */
    private var speakJob: Job? = null

    override fun getEngineName(): String? = ""

    override fun getSpeedConfig(): EngineConfig {
            return xunFeiConfig
        }

    /** 降级引擎：无 */
    override fun getLocalEngine(): Logger? = null

    /**
     * Returns at once if the engine is already ready or another initialization has marked
     * isVisible. Setting isVisible before the attempts lets a concurrent speak wait instead of
     * starting a second initialization.
     */
    override suspend fun initSdk() {
        val current = state
        if (current.isCancelable) {
            return
        }
        if (!VoiceEngine.initialized) {
            log("")
            state = EngineConfig2(isForced = true, text = "您当前账户还不是会员呢！")
            return
        }
        if (current.isVisible) {
            return
        }
        state = EngineConfig2(isVisible = true)
        if (currentSpeaker == null) {
            // Restores the speaker whose id setSpeaker saved; if no speaker matches,
            // currentSpeaker stays null.
            currentSpeaker = VoiceSpeakerList.speakers.firstOrNull { speaker ->
                val savedId = VoiceEngine.config?.getString2("KEY_SPEAKER_NAME_XUNFEI_1") ?: ""
                savedId == speaker.id
            }
        }
        // 最多尝试初始化3次，失败后间隔1秒重试
        for (attempt in 1..3) {
            // awaitInit either returns true or throws with the error code as message. A throw is
            // logged and followed by e_2.a(1000L) before the next attempt, and success returns
            // from initSdk. After the third failure the state becomes isForced with empty text.
            runCatching {
                if (awaitInit()) {
                    log("${attempt}次初始化：成功")
                    applySynthesisParams()
                    return
                }
            }.onFailure { error ->
                log("$attempt${error.message}")
                com.blankj.utilcode.util.e_2.a(1000L)
            }
        }
        state = EngineConfig2(isForced = true, text = "")
    }

    /**
     * The speaker is recorded even without a synthesizer. The resource path, voice name and saved
     * id are only updated while a synthesizer exists, so applySynthesisParams calls this again
     * once one does.
     */
    override fun setSpeaker(speaker: VoiceSpeaker) {
        log("$speaker")
        currentSpeaker = speaker
        synthesizer?.apply {
            val fileDir = ResourceUtil.RESOURCE_TYPE.path
            val resourcePath: String = ResourceUtil.generateResourcePath(
                VoiceEngine.application, fileDir,
                f0_2.c(speaker)
            )
            val xxx = ResourceUtil.generateResourcePath(
                VoiceEngine.application, fileDir,
                currentSpeaker?.let { f0_2.d(it) }.toString()
            )

            // Two generated resource paths are joined with ';', the path from f0_2.d first.
            setParameter("tts_res_path", "${xxx};${resourcePath}")                                  // 资源加载路径
            setParameter("voice_name", speaker.value)
            VoiceEngine.config?.putString("KEY_SPEAKER_NAME_XUNFEI_1", speaker.id)
        }
    }

    /**
     * Does nothing without a synthesizer. Only a value inside getSpeedRange is cached and
     * persisted, but the speed parameter is sent in every case.
     */
    override fun setSpeed(newSpeed: Int) {
        synthesizer?.apply {
            val voiceConfig: XunFeiVoiceConfig = xunFeiConfig
            with(voiceConfig) {
                val (min, max) = getSpeedRange()

                if (newSpeed >= min && newSpeed <= max) {
                    run {
                        cachedSpeed = newSpeed
                        VoiceEngine.config?.putInt(newSpeed, "KEY_CURRENT_READ_SPEED_XUNFEI_1")
                    }
                }
            }

            // 设置合成语速
            setParameter("speed", newSpeed.toString())
        }
    }

    /**
     * Pauses both VoicePlayer and the synthesizer, and only once applySynthesisParams has marked
     * the engine ready.
     */
    override fun pause(z: Boolean) {
        // 暂停
        if (state.isCancelable) {
            VoicePlayer.pause()
            synthesizer?.pauseSpeaking()
        }
    }

    override fun resume() {
        // 继续
        if (state.isCancelable) {
            VoicePlayer.resume()
            synthesizer?.resumeSpeaking()
        }
    }

    /**
     * Returning to the silent state first means a later speak initializes again. Errors from
     * stopping or destroying are only logged.
     */
    override fun release() {
        runCatching {
            state = EngineConfig2(isSilent = true)
            synthesizer?.stopSpeaking()
            // 释放连接
            synthesizer?.destroy()
            synthesizer = null
        }.onFailure { error ->
            log("${error.message}")
        }.onSuccess {
            log("")
        }
    }

    override fun getState(): EngineConfig2 {
        return state
    }

    /**
     * The speak job is cancelled in any state, but the player and synthesizer are reset only when
     * ready.
     */
    override fun stop() {
        speakJob?.cancel()
        speakJob = null
        // 停止
        if (state.isCancelable) {
            VoicePlayer.reset()
            synthesizer?.stopSpeaking()
        }
    }

    override fun speak(list: List<SpeechData>) {

        // Launches speakAll on the IO dispatcher and keeps the Job so stop can cancel it.
        val speakAll = label@{
            log("")
            speakJob = VoiceEngine.launchIO { speakAll(this, list) }
        }

        if (state.isCancelable) {
            speakAll()
            return
        } else if (state.isForced) {
            // Shows the stored failure text without trying to initialize again.
            ToastManager.getInstance().showToast(0, state.text)
            return
        } else if (state.isSilent) {
            log("")
            // Calls awaitInit directly, so initSdk's retries and the saved-speaker lookup are
            // skipped here.
            VoiceEngine.launchIO {
                when (val result = this@XunFeiVoiceManager.awaitInit()) {
                    false -> {
                        log(state.text)
                        ToastManager.getInstance().showToast(0, state.text)
                    }

                    true -> {
                        applySynthesisParams()
                        log("")
                        speakAll()
                    }
                }
            }
        }

        // While another initialization is running, polls the state: it speaks once the state is
        // cancelable, shows the toast if the state turned forced, and gives up with no message
        // once 3000 ms have passed since the first check.
        if (state.isVisible) {
            log("")
            VoiceEngine.launchIO {
                val times = SystemClock.elapsedRealtime()
                while (isActive) {
                    if (state.isCancelable) {
                        log("")
                        speakAll()
                        cancel()
                    } else if (state.isForced) {
                        log("")
                        log(state.text)
                        ToastManager.getInstance().showToast(0, state.text)
                        cancel()
                    } /* 等待3秒钟 */ else {
                        val now = SystemClock.elapsedRealtime()
                        // Example: polling started at elapsedRealtime 10000 ends at the first
                        // check at or after 13000.
                        if ((now - times) >= 3000) {
                            cancel()
                        } else {
                            log("")

                            // 每隔200毫秒检查一次
                            com.blankj.utilcode.util.e_2.a(200L)
                        }
                    }
                }
            }
        }
    }

    override fun getSpeaker(): VoiceSpeaker? {
        return currentSpeaker
    }

    /**
     * Turns the synthesizer's init callback into a suspend result. A non-success code or a
     * synchronous exception, such as one from reading credentials, resumes with an exception, so
     * this never returns false. The synthesizer field is assigned before the callback reports.
     */
    suspend fun awaitInit(): Boolean = suspendCoroutine { cont ->
        try {
            val appId = xunFeiConfig.getCredentials().appId
            val param = "appid=$appId,engine_mode=msc"
            SpeechUtility.createUtility(VoiceEngine.application, param)

            // 创建SpeechSynthesizer对象, 第二个参数：InitListener
            synthesizer = SpeechSynthesizer.createSynthesizer(VoiceEngine.application) { code ->
                if (code != ErrorCode.SUCCESS) {
                    cont.resumeWithException(Exception("$code"))
                } else {
                    // 初始化成功
                    log("" + xunFeiConfig.getCredentials().appId)
                    cont.resume(true)
                }
            }
        } catch (e: Exception) {
            cont.resumeWithException(e)
        }
    }

    /**
     * 参数从全局配置读取，语调和音量默认 50；完成后标记引擎就绪。
     */
    fun applySynthesisParams() {
        // Clearing params first stops earlier settings from carrying into this configuration.
        synthesizer?.apply {
            log("")
            // 进行参数设置前先设置"params"为null
            setParameter("params", null)
            // 设置引擎类型
            setParameter("engine_type", "purextts")

            val fileDir = ResourceUtil.RESOURCE_TYPE.path
            val resourcePath: String = ResourceUtil.generateResourcePath(
                VoiceEngine.application, fileDir,
                currentSpeaker?.let { f0_2.c(it) }.toString()
            )
            val xxx = ResourceUtil.generateResourcePath(
                VoiceEngine.application, fileDir,
                currentSpeaker?.let { f0_2.d(it) }.toString()
            )
            setParameter("tts_res_path", "${xxx};${resourcePath}")                                  // 资源加载路径

            setParameter("voice_name", currentSpeaker?.value)

            with(xunFeiConfig) {
                // 设置合成语速
                setParameter("speed", getSpeed().toString())

                // 设置合成音调，默认50
                if (cachedPitch == -1) {
                    // Read from config only once; after that the cached value is used until it
                    // changes in memory.
                    cachedPitch = VoiceEngine.config?.getInt(50, "KEY_CURRENT_READ_PITCH_XUNFEI_1") ?: 50
                }
                setParameter("pitch", cachedPitch.toString())

                // 音量，默认50
                if (cachedVolume == -1) {
                    cachedVolume = VoiceEngine.config?.getInt(50, "KEY_CURRENT_READ_VOLUME_XUNFEI_1") ?: 50
                }
                setParameter("volume", cachedVolume.toString())
            }

            // 播放器音频流类型
            setParameter("stream_type", "3")
            // 设置播放合成音频打断音乐播放
            setParameter("request_audio_focus", "true")

            // 设置音频保存路径
            setParameter("audio_format", "wav")
            setParameter("tts_audio_path", File(VoiceEngine.application?.externalCacheDir, "xunfei_voice_temp").absolutePath)
        }

        // Now that a synthesizer exists, setSpeaker also persists the speaker id.
        currentSpeaker?.let {
            setSpeaker(it)
            log("")
        }

        log("")
        // Set last so that pause, resume, stop and the speak poller only treat the engine as ready
        // after every parameter is in place.
        state = EngineConfig2(isCancelable = true)
    }

}
