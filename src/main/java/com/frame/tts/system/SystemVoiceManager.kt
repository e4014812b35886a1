/*
 * Drives the platform TextToSpeech engine as one speech backend: it initializes the engine with
 * retries, renders each SpeechData to a temp file named by its hash, and chains playback through
 * chapters. A private EngineConfig2 value tracks the lifecycle: silent after release, visible
 * while initializing, cancelable when ready, and forced with a message on failure. speak
 * dispatches on that state. Items given to the engine are also kept in order in cache; onDone pops
 * the head and, once the queue drains, pulls the rest of the chapter from VoiceEngine.speechList
 * or asks pageLoader for the next chapter. isSupportedEngine decides whether finished files go to
 * VoicePlayer, and pause and resume branch the same way.
 */
package com.frame.tts.system

import android.annotation.SuppressLint
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.dorvilin.base.rxhttp.parse.toSpeechText
import android.os.Build
import com.frame.tts.engine.EngineConfig
import com.frame.tts.engine.EngineConfig2
import com.frame.tts.engine.Logger
import com.frame.tts.engine.PlayState
import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker
import java.io.File
import java.util.Locale
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.VoicePlayer
import app.util.FileUtils
import app.util.ToastManager

@SuppressLint("StaticFieldLeak")
class SystemVoiceManager : Logger {
    override fun getEngineName(): String? = "系统"

    val settings by lazy { SystemVoiceSettings() }
    val cache by lazy { DataCache() }
    override fun getLocalEngine(): Logger? = null

    /**  发音对象 */
    var tts: TextToSpeech? = null

    /**
     * Starts silent, which speak treats as not initialized and answers by initializing on demand.
     */
    private var state: EngineConfig2 = EngineConfig2(isSilent = true)

    private var currentSpeaker: VoiceSpeaker = VoiceSpeaker("SystemSpeaker_systemVoice", "本地", "")

    override fun getSpeaker(): VoiceSpeaker? = currentSpeaker

    override fun getState(): EngineConfig2 = state

    override fun getSpeedConfig(): EngineConfig = settings


    override suspend fun initSdk() {
        // 已初始化或正在初始化时不再处理
        if (state.isCancelable) return
        if (state.isVisible) return
        // Marking initialization as running lets a concurrent speak poll for the outcome instead
        // of creating a second engine.
        state = EngineConfig2(isVisible = true)
        var index = 0
        // Up to three attempts are made. A thrown failure waits one second before the next
        // attempt. After the third, the state becomes forced with the failure text, which speak
        // then shows as a toast.
        while (index < 3) {
            index++
            try {
                val isSuccess = initEngine()
                if (isSuccess) {
                    log("第${index}次初始化：成功")
                    onEngineReady()
                    return
                }
            } catch (e: Throwable) {
                log("第${index}次初始化失败：【${e.message}】")
                delay(1000)
            }
        }
        log("初始化系统引擎失败，请稍后重试！")
        state = EngineConfig2(isForced = true, text = "初始化系统引擎失败，请稍后重试！")
    }

    override fun release() {
        log("destroySdk")
        // Resetting to silent before stopping means a later speak builds a fresh engine.
        state = EngineConfig2(isSilent = true)
        stop()
        tts?.shutdown()
        tts = null
    }

    override fun setSpeaker(speaker: VoiceSpeaker) {
        currentSpeaker = speaker
        log("切换到系统音色")
        settings.run {
            val id = speaker.id
            if (id.isNotEmpty()) {
                // An empty id leaves the stored speaker unchanged.
                VoiceEngine.config?.putString(speakerKey, id)
            }
        }
    }

    override fun setSpeed(rate: Int) {
        // The percentage-style rate is divided by 100, e.g. 150 becomes 1.5f. It reaches the
        // engine even when out of range, but only an in-range value is saved to speechRate and
        // config.
        val realRate = rate / 100f
        tts?.setSpeechRate(realRate)
        log("设置播放语速为($realRate)")
        settings.run {
            val (min, max) = rateRange()
            if (rate in min .. max) {
                speechRate = rate
                VoiceEngine.config?.putInt(rate, rateKey)
            }
        }
    }

    override fun speak(list: List<SpeechData>) {
        if (state.isCancelable) {
            synthesizeAll(list)
            return
        }
        if (state.isForced) {
            ToastManager.getInstance().showToast(0, state.text)
            return
        }

        // This path initializes without first switching to the visible state, so the polling
        // branch below does not also run for the same call.
        if (state.isSilent) {
            log("开始播放：当前sdk是失败状态，开始初始化sdk")
            VoiceEngine.launchIO {
                val success = initEngine()
                if (success.not()) {
                    log(state.text)
                    ToastManager.getInstance().showToast(0, state.text)
                    return@launchIO
                }
                onEngineReady()
                log("初始化成功")
                synthesizeAll(list)
            }
        }

        // 处于初始化阶段，每隔200毫秒查询一次状态
        if (state.isVisible) {
            // Polls every 200 ms. When ready it synthesizes the list; on failure it shows the
            // message; after 3000 ms it gives up and drops the list without a message. cancel()
            // makes isActive false, so each continue ends the loop.
            VoiceEngine.launchIO {
                val startTime = SystemClock.elapsedRealtime()
                while (isActive) {
                    // 初始化完成
                    if (state.isCancelable) {
                        synthesizeAll(list)
                        cancel()
                        continue
                    }
                    // 初始化失败
                    if (state.isForced) {
                        log(state.text)
                        ToastManager.getInstance().showToast(0, state.text)
                        cancel()
                        continue
                    }

                    // 超过3秒取消
                    val currentTime = SystemClock.elapsedRealtime()
                    if (currentTime - startTime >= 3000) {
                        cancel()
                        continue
                    }
                    delay(200)
                }
            }
        }
    }

    override fun stop() {
        tts?.stop()
        // Clearing cache makes any later onDone for an already-queued utterance fail the head
        // check and do nothing.
        cache.items.clear()
        VoicePlayer.reset()
    }

    private fun synthesizeAll(speakList: List<SpeechData>) {
        speakList.forEach { data ->
            synchronized(cache) {
                // Each item joins cache before synthesis, because onDone matches the utterance id,
                // which is the item's hash, against the head of cache.
                cache.items.add(data)
            }
            File(VoiceEngine.systemVoiceTempDir(), data.getMd5()).apply {
                if (exists()) {
                    delete()
                }
                FileUtils.createFile(absolutePath)
                tts?.synthesizeToFile(data.getContent().toSpeechText(), null, this, data.getMd5())
            }
        }
        log("系统音色，开始播放")
        VoiceEngine.setState(PlayState.Playing)
    }

    /** 加载下一章节并继续播放 */
    fun loadNextChapter(data: SpeechData) {
        VoiceEngine.launchIO {
            val pageLoader = VoiceEngine.pageLoader ?: return@launchIO
            // Asks for the chapter after the one data belongs to; a missing loader, null or empty
            // result ends the chain quietly.
            val speakList = pageLoader(data.chapterPosition + 1) ?: return@launchIO
            if (speakList.isNotEmpty()) {
                speak(speakList)
            }
        }
    }

    /**
     * Wraps the asynchronous init callback. A non-SUCCESS code, or any language result other than
     * exactly LANG_AVAILABLE, resumes with an exception, so country-level matches also count as
     * failure. A null engine gives a null result and fails too.
     */
    private suspend fun initEngine(): Boolean = suspendCancellableCoroutine { con ->
        val context = VoiceEngine.context
        tts = TextToSpeech(context) { code ->
            try {
                if (code != TextToSpeech.SUCCESS) {
                    throw Exception("初始化系统引擎失败-${code}!")
                }
                // 设置语言
                val result: Int? = tts?.setLanguage(Locale.CHINESE)
                if (result != TextToSpeech.LANG_AVAILABLE) {
                    throw Exception("初始化系统引擎失败-${result}!")
                }
                run {
                    setSpeed(settings.defaultRate())
                }
                con.resume(true, null)
            } catch (e: Exception) {
                con.resumeWithException(e)
            }
        }
    }

    /**
     * Runs after initEngine succeeds. It attaches the progress listener, reapplies the default
     * rate, and reports whether the listed engine package is installed; only then does it mark the
     * state ready.
     */
    private fun onEngineReady() {
        // 监听发音进度
        tts?.setOnUtteranceProgressListener(progressListener)
        // 设置语速
        setSpeed(settings.defaultRate())
        val isExists = tts?.engines?.firstOrNull { it.name == "com.iflytek.speechcloud" } != null
        log("存在系统讯飞引擎")
        VoiceEngine.setHasLocalEngine(isExists)

        // 初始化成功
        state = EngineConfig2(isCancelable = true)
        log("当前引擎：${tts?.defaultEngine}")
    }

    /**  进度监听 */
    val progressListener = object: UtteranceProgressListener() {
        // 发音开始
        override fun onStart(utteranceId: String?) {
            log("系统引擎，播放开始")
            // Only supported engines drive the Playing state from here.
            if (isSupportedEngine()) {
                VoiceEngine.setState(PlayState.Playing)
            }
        }
        // 播放结束
        override fun onDone(utteranceId: String?) {
            log("系统引擎，播放完成")
            VoiceEngine.launchIO {
                // 已停止播放
                if (utteranceId == null || utteranceId != cache.items.firstOrNull()?.getMd5()) {
                    return@launchIO
                }
                val finished = cache.items.removeFirstOrNull() ?: return@launchIO
                // Engines that only write the file are heard through VoicePlayer.
                if (!isSupportedEngine()) {
                    VoicePlayer.enqueue(finished, File(VoiceEngine.systemVoiceTempDir(), finished.getMd5()))
                }
                synchronized(cache) {
                    // 添加下一条待播放
                    if (isSupportedEngine() && cache.items.isNotEmpty()) {
                        // The remaining items are already queued in the engine.
                        return@launchIO
                    }
                }

                // Keeps the last index whose hash equals the finished id; -1 means it was not
                // found.
                var nextPosition = -1
                VoiceEngine.speechList?.forEachIndexed { index, speechData ->
                    if (speechData.getMd5() == utteranceId) {
                        nextPosition = index
                    }
                }
                // Example: speechList is [A ch0, B ch0, C ch1]. After A finishes with cache empty,
                // next is B in the same chapter, so [B] is collected and the loop stops at C.
                // After B finishes, C's chapter 1 differs and is not -1, so loadNextChapter(B)
                // asks for chapter 1.
                if (nextPosition != -1 && nextPosition + 1 < (VoiceEngine.speechList?.size ?: 0)) {
                    val nextSpeech = VoiceEngine.speechList?.getOrNull(nextPosition + 1) ?: return@launchIO
                    if (nextSpeech.chapterPosition != finished.chapterPosition) {
                        if (nextSpeech.chapterPosition != -1) {
                            loadNextChapter(finished)
                            return@launchIO
                        }
                    }
                    val list = arrayListOf<SpeechData>()
                    for (i in nextPosition + 1 until (VoiceEngine.speechList?.size ?: 0)) {
                        val speech = VoiceEngine.speechList?.getOrNull(i) ?: continue
                        if (speech.chapterPosition != nextSpeech.chapterPosition) {
                            break
                        }
                        list.add(speech.copy())
                    }
                    // Unsupported engines stop here. They only continue through loadNextChapter
                    // when the finished item is last or absent in speechList, or when the next
                    // item starts another chapter.
                    if (!isSupportedEngine()) {
                        return@launchIO
                    }
                    cache.apply {
                        items.clear()
                    }
                    synthesizeAll(list)
                    return@launchIO
                }

                // 加载下一章节
                loadNextChapter(finished)
            }
        }

        // 发音出错
        override fun onError(utteranceId: String?) {
            VoiceEngine.setState(PlayState.Pause)
            VoiceEngine.showToastMessage("播放出错!")
        }
    }

    /**
     * 引擎支持检测
     */
    private fun isSupportedEngine(): Boolean {
        // True when the upper-cased device maker matches the listed one, or when the default
        // engine is one of the two listed packages.
        if (Build.MANUFACTURER.uppercase() != "VIVO" && tts?.defaultEngine !in listOf("com.vivo.aiservice", "com.iflytek.speechcloud")) return false
        return true
    }
    /**
     * 暂停
     */
    override fun pause(isTimeout: Boolean) {
        // Supported engines are stopped but cache is kept, so resume can synthesize the pending
        // items again.
        if (isSupportedEngine()) {
            tts?.stop()
            VoiceEngine.setState(PlayState.Pause)
        } else {
            VoicePlayer.pause()
        }
    }
    /**
     * 继续
     */
    override fun resume() {
        if (isSupportedEngine()) {
            VoiceEngine.setState(PlayState.Playing)
            // Takes a snapshot of cache before clearing it, since synthesizeAll re-adds each item.
            // The interrupted item restarts from its beginning.
            val list = cache.items.toTypedArray().copyOf(cache.items.size).filterNotNull().toList()
            cache.items.clear()
            synthesizeAll(list)
        } else {
            VoicePlayer.resume()
        }
    }
}
