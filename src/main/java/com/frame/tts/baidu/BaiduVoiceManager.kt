/*
 * Drives offline speech synthesis through the SpeechSynthesizer SDK behind the engine contract. It
 * tracks an init lifecycle in playbackState, where isSilent means not started, isVisible means
 * init in progress, isCancelable means ready, and isForced means failed with a toast text. speak()
 * either plays at once, starts init, or waits for a running init before handing the list to
 * SpeakCoroutine. Playback items pass through speechQueue under playLock, with playPhase gating
 * whether enqueueSpeech starts audio or playNext continues it. release() and stop() clear the
 * queue and reset playPhase.
 */
package com.frame.tts.baidu

import android.os.SystemClock
import app.util.ToastManager
import com.android.billingclient.api.BaiduSpeakerCheck
import com.baidu.tts.client.SpeechSynthesizer
import com.baidu.tts.client.TtsMode
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.parse.TextCodec
import com.frame.tts.engine.EngineConfig
import com.frame.tts.engine.EngineConfig2
import com.frame.tts.engine.Logger
import com.frame.tts.engine.PlayState
import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker
import text.StringUtils
import unnamed.VoicePlayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Engine adapter whose state is shared between the caller thread, mainScope and
 * VoiceEngine.launchIO coroutines; queue and phase changes go through playLock.
 */
class BaiduVoiceManager : Logger {
    /**
     * Coroutine running the current SpeakCoroutine; cancelled by stop() and release() so an old
     * list stops feeding the queue.
     */
    private var speakJob: Job? = null

    /**
     * Deferred so settings are built only on first use, by getSettings(), setSpeaker() or
     * initSynthesizer().
     */
    private val settingsLazy = lazy { BaiduSettings() }
    //播放器内部状态
    private var playbackState = EngineConfig2(isSilent = true)

    /**
     * Returns at once while the engine is uninitialized, already ready or already initializing, so
     * repeated calls never start a second init.
     */
    override suspend fun initSdk() {
        if (!VoiceEngine.initialized) {
            Logger.TtsLog.log(this, "")
            playbackState = EngineConfig2(
                isForced = true,
                text = "您当前账户还不是会员呢！"
            )
            return
        }
        //已初始化
        val flag1 = playbackState
        if (flag1.isCancelable) {
            return
        }
        //是否正在初始化
        val flag2 = flag1.isVisible
        if (flag2) {
            return
        }
        playbackState =
            EngineConfig2(
                isVisible = true
            )

        // Restores the speaker saved by setSpeaker() from config; stays null if no offline voice
        // id matches.
        if (currentSpeaker == null) {
            currentSpeaker = BaiduOfflineVoices.voices.firstOrNull() {
                (VoiceEngine.config?.getString2("KEY_SPEAKER_NAME_BD_OFFLINE")
                        ?: "") == it.id
            }
        }

        if (VoiceEngine.application == null) {
            return
        }
        // Runs init up to three times; the one-second delay applies only after an exception, so a
        // false result retries at once.
        mainScope?.launch {
            // 最多尝试初始化3次
            for (time in 1..3) {
                try {
                    if (initSynthesizer()) {
                        Logger.TtsLog.log(
                            this@BaiduVoiceManager,
                            "${time}次初始化：成功"
                        )
                        playbackState =
                            EngineConfig2(
                                isCancelable = true
                            )
                        return@launch
                    }
                } catch (e: Throwable) {
                    Logger.TtsLog.log(this@BaiduVoiceManager, "${time}${e.message}")
                    delay(1000)
                }
            }
            // Reached only when all three attempts fail; speak() then shows this state's text
            // instead of playing.
            playbackState = EngineConfig2(
                isForced = true,
                text = ""
            )
        }
    }


    override fun getState(): EngineConfig2 {
        return playbackState
    }

    /**
     * Resets to the not-started state, so the next speak() goes through the isSilent path and
     * builds a new synthesizer.
     */
    override fun release() {
        kotlin.runCatching {
            playbackState = EngineConfig2(isSilent = true)
            synthesizer?.release()
            Logger.TtsLog.log(this, "")
            synthesizer = null
            speakJob?.cancel()
            speakJob = null
            playPhase = PlayPhase.Init
            speechQueue.currentSpeech = null
            speechQueue.queue.value.clear()
        }.onFailure {
            Logger.TtsLog.log(this, "${it.message}")
        }.onSuccess {
            Logger.TtsLog.log(this, "")
        }
    }

    override fun getEngineName(): String? {
        return ""
    }

    private var currentSpeaker: VoiceSpeaker? = null

    /**
     * A changed speaker needs new model files, so the engine is released and re-initialized lazily
     * on the next speak().
     */
    override fun setSpeaker(speaker: VoiceSpeaker) {
        if (currentSpeaker == speaker) {
            return
        }
        Logger.TtsLog.log(this, "$speaker")
        currentSpeaker = speaker
        settingsLazy.value.let {
            VoiceEngine.config?.putString("KEY_SPEAKER_NAME_BD_OFFLINE", speaker.id)
        }
        release()
    }

    override fun getSpeedConfig(): EngineConfig {
        return getSettings()
    }

    /**
     * Ignored until init has succeeded. The saved speed changes only when it falls inside
     * speedRange(); for a range of (0, 15), speed 7 is stored and 20 is not.
     */
    override fun setSpeed(speed: Int) {
        //语速
        if (playbackState.isCancelable) {
            Logger.TtsLog.log(this, "$speed")
            synthesizer?.let {
                val range = getSettings().speedRange()
                if (speed in range.first..range.second) {
                    getSettings().speed = speed
                    VoiceEngine.config?.putInt(
                        speed,
                        "KEY_CURRENT_READ_SPEED_BD_OFFLINE"
                    )
                }
                it.setParam(SpeechSynthesizer.PARAM_SPEED, "$speed")
            }
        }
    }

    /**
     * Chooses a path by init state: ready plays now, failed shows a toast, not started triggers
     * init, and initializing waits for the result.
     */
    override fun speak(list: List<SpeechData>) {
        //是否可以播放
        val flag1 = playbackState
        if (flag1.isCancelable) {
            speakNow(list)
            return
        }
        if (flag1.isForced) {
            ToastManager.getInstance().showToast(0, playbackState.text)
            return
        }
        // Starts init on an IO coroutine and plays the list only if it returns true.
        if (flag1.isSilent) {
            Logger.TtsLog.log(this, "")
            VoiceEngine.launchIO {
                //需要初始化
                if (!initSynthesizer()) {
                    Logger.TtsLog.log(this@BaiduVoiceManager, "${playbackState.text}")
                    ToastManager.getInstance().showToast(0, playbackState.text)
                    return@launchIO
                }
                playbackState =
                    EngineConfig2(
                        isCancelable = true
                    )
                Logger.TtsLog.log(
                    this@BaiduVoiceManager,
                    ""
                )
                speakNow(list)
            }
        }
        // Polls every 200 ms for at most 3000 ms, about 15 checks, then gives up silently if init
        // has neither succeeded nor failed.
        if (playbackState.isVisible) {
            Logger.TtsLog.log(this, "")
            VoiceEngine.launchIO {
                val old = SystemClock.elapsedRealtime()
                // 等待初始化结束
                while (isActive) {
                    if (playbackState.isCancelable) {
                        Logger.TtsLog.log(
                            this@BaiduVoiceManager,
                            ""
                        )
                        speakNow(list)
                        // Cancelling the own scope ends the while loop, because isActive turns
                        // false.
                        cancel()
                    } else if (playbackState.isForced) {
                        Logger.TtsLog.log(
                            this@BaiduVoiceManager,
                            ""
                        )
                        Logger.TtsLog.log(
                            this@BaiduVoiceManager,
                            "${playbackState.text}"
                        )
                        ToastManager.getInstance().showToast(0, playbackState.text)
                        cancel()
                    } else {
                        val current = SystemClock.elapsedRealtime()
                        if (current - old >= 3000) {
                            cancel()
                        } else {
                            Logger.TtsLog.log(
                                this@BaiduVoiceManager,
                                ""
                            )
                            delay(200)
                        }
                    }
                }
                return@launchIO
            }
        }
    }

    override fun getSpeaker(): VoiceSpeaker? {
        return currentSpeaker
    }

    /**
     * The speak job is cancelled in any state, but queue and synthesizer are reset only when the
     * engine is ready.
     */
    override fun stop() {
        speakJob?.cancel()
        speakJob = null
        if (playbackState.isCancelable) {
            playPhase = PlayPhase.Init
            speechQueue.currentSpeech = null
            speechQueue.queue.value.clear()
            synthesizer?.stop()
            VoiceEngine.setState(
                PlayState.Loading
            )
        }
    }

    override fun getLocalEngine(): Logger? {
        return null
    }

    private fun getSettings(): BaiduSettings {
        return settingsLazy.value
    }

    ////////////////////////////////////////////////////////////

    private var synthesizer: SpeechSynthesizer? = null

    /**
     * Empty content is dropped. The lock keeps the phase check and the first speak atomic against
     * playNext(), pause() and resume().
     */
    fun enqueueSpeech(data: SpeechData) {
        if (StringUtils.isEmpty(data.getContent())) {
            return
        }
        playLock.lock()
        try {
            kotlin.runCatching {
                speechQueue.queue.value.offer(data)
            }
            // Only the first item after an idle phase starts audio here; later items wait in the
            // queue for playNext().
            if (playPhase == PlayPhase.Init) {
                speechQueue.poll()?.apply {
                    synthesizer?.speak(
                        TextCodec.encode(data.getContent()),
                        offlineCacheFile(this).name
                    )

                    playPhase = PlayPhase.Play
                    VoiceEngine.setState(
                        PlayState.Playing
                    )
                }
            }
        } finally {
            playLock.unlock()
        }
    }


    internal val speechQueue = SpeakQueue()

    private val queueLimit = 59

    /**
     * Acts only on a chapter's last item: it marks loading, resets the phase and feeds the next
     * chapter's list back into speak().
     */
    fun replay(data: SpeechData) {
        if (data.isLast) {
            VoiceEngine.setState(
                PlayState.Loading
            )
            playPhase = PlayPhase.Init
            VoiceEngine.launchIO {
                val loadNextPage = VoiceEngine.pageLoader ?: return@launchIO
                // Asks the page loader for the next chapter; a null or empty result ends reading
                // without error.
                val list = loadNextPage(data.chapterPosition + 1)
                if (list != null && list.isNotEmpty()) {
                    speak(list)
                }
            }
        }
    }

    /**
     * Continues playback with the next queued item, but only while the phase is Play, so a paused
     * or stopped engine does not advance.
     */
    fun playNext() {
        playLock.lock()
        try {
            if (playPhase != PlayPhase.Play) {
                return
            }
            speechQueue.poll()?.apply {
                val result =
                    synthesizer?.speak(this.getContent(), offlineCacheFile(this).name)

                // A null synthesizer or a non-zero result skips to the next item; the recursive
                // call re-locks safely because playLock is reentrant.
                if (result == null || result != 0) {
                    Logger.TtsLog.log(
                        this@BaiduVoiceManager,
                        "${this.getContent()}${result}"
                    )
                    playNext()
                }
            }
        } finally {
            playLock.unlock()
        }
    }

    /**
     * Installs the replay callback once, pauses VoicePlayer and starts a SpeakCoroutine whose job
     * is kept so stop() can cancel it.
     */
    private fun speakNow(list: List<SpeechData>) {
        Logger.TtsLog.log(this, "")
        if (VoicePlayer.onSpeechData == null) {
            VoicePlayer.onSpeechData = { replay(it) }
        }
        VoicePlayer.pause()
        speakJob = VoiceEngine.launchIO { SpeakCoroutine(list, this@BaiduVoiceManager).run(this) }
    }

    /**
     * Under the lock, so enqueueSpeech() and playNext() see the Pause phase and do not start audio
     * meanwhile.
     */
    override fun pause(force: Boolean) {
        if (playbackState.isCancelable) {
            playLock.withLock {
                VoiceEngine.setState(
                    PlayState.Pause
                )
                synthesizer?.pause()
                playPhase = PlayPhase.Pause
            }
        }
    }

    /**
     * Setting the Play phase lets playNext() advance the queue again.
     */
    override fun resume() {
        if (playbackState.isCancelable) {
            playLock.withLock {
                VoiceEngine.setState(
                    PlayState.Playing
                )
                synthesizer?.resume()
                playPhase = PlayPhase.Play
            }
        }
    }

    //////////////////////////////////////////////////////////////////

    private suspend fun initSynthesizer(): Boolean = suspendCoroutine { continuation ->
        try {
            // 获取语音合成对象实例
            val synthesizer = SpeechSynthesizer.getInstance()
            // 设置上下文
            synthesizer.setContext(VoiceEngine.application)
            // 设置语音合成状态监听器
            synthesizer.setSpeechSynthesizerListener(speechListener.value)

            // The same settings object is mutated below, so volume and pitch loaded here stay
            // cached for later inits.
            val settings = getSettings()

            val credentials = settings.credentials()

            val sn = credentials.sn
            val secretKey = credentials.secretKey
            val apiKey = credentials.apiKey
            val appId = credentials.appId

            //app_id
            synthesizer.setAppId(appId)
            //apikey和secretkey
            synthesizer.setApiKey(apiKey, secretKey)
            // Auth serial number from the settings credentials, passed with app id and keys before
            // initTts.
            synthesizer.setParam(SpeechSynthesizer.PARAM_AUTH_SN, sn)

            synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK)

            // 发音人的模型文件都存在时才设置
            if (currentSpeaker?.let { BaiduSpeakerCheck.speechModelFile(it).isNotEmpty() } == true &&
                currentSpeaker?.let { BaiduSpeakerCheck.textModelFile(it).isNotEmpty() } == true
            ) {
                // Model files are set only when both paths are non-empty; otherwise the SDK keeps
                // its own defaults.
                synthesizer.setParam(
                    SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,
                    currentSpeaker?.let { BaiduSpeakerCheck.speechModelFile(it) }
                )
                synthesizer.setParam(
                    SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE,
                    currentSpeaker?.let { BaiduSpeakerCheck.textModelFile(it) }
                )
            }

            //设置音量
            if (settings.volume == -1) {
                // A value of -1 means not loaded yet; the saved value is read, defaulting to 5.
                settings.volume =
                    VoiceEngine.config?.getInt(5, "KEY_CURRENT_READ_VOLUME_BD_OFFLINE")
                        ?: 5
            }
            synthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "" + settings.volume)

            //设置语速
            synthesizer.setParam(
                SpeechSynthesizer.PARAM_SPEED,
                "" + getSettings().currentSpeed()
            )

            //设置音调
            if (settings.pitch == -1) {
                settings.pitch =
                    VoiceEngine.config?.getInt(5, "KEY_CURRENT_READ_PITCH_BD_OFFLINE") ?: 5
            }
            synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "" + settings.pitch)

            //初始化tts
            val initResult = synthesizer.initTts(TtsMode.OFFLINE)
            Logger.TtsLog.log(this, "$initResult")
            // Any non-zero SDK code is turned into an exception, which surfaces to initSdk's retry
            // catch.
            if (initResult != 0) {
                throw Exception("$initResult")
            }
            // The synthesizer field is set only after initTts returns 0, so a failed attempt
            // leaves any previous value unchanged.
            continuation.resume(true)
            this@BaiduVoiceManager.synthesizer = synthesizer
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    /**
     * Lazy so the listener is created only when init first registers it.
     */
    private val speechListener = lazy { SpeechListener(this) }

    /**
     * Guards the speechQueue and playPhase handoffs between the SDK callbacks and the control
     * methods.
     */
    private val playLock = ReentrantLock()

    /**
     * Init means idle: the next enqueued item starts playback. Play lets playNext() advance, and
     * Pause blocks both.
     */
    private var playPhase = PlayPhase.Init

}
