/*
 * Plays queued speech clips one after another. enqueue stores a clip with its file in speechQueue
 * and calls playNext only when playback is not yet started. playNext takes one clip and, on the
 * main dispatcher with audio focus, replaces any running jobs with an IO job from createPlayJob.
 * When the queue is empty it either ends playback, if the last dispatched clip is marked last, or
 * starts a polling job that calls playNext once a clip arrives. pause, resume and reset change
 * isPaused and isStarted, which playNext and enqueue check.
 */
package unnamed

import android.media.MediaPlayer
import app.util.ToastManager
import coroutine.CoroutineUtils
import com.blankj.utilcode.util.e_2
import com.frame.tts.engine.PlayState
import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.media.VoiceMediaSession
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job

object VoicePlayer {
    var onLog: ((String) -> Unit)? = null
    var onSpeechData: ((SpeechData) -> Unit)? = null
    var mediaPlayer: MediaPlayer? = null
    var audioSource: VoiceMediaSession? = null

    // 播放器是否已启动
    var isStarted = false

    var playJob: Job? = null
    var waitJob: Job? = null
    /**
     * playNext reads its isLast flag when the queue runs dry, to choose between stopping and
     * waiting.
     */
    var currentSpeech: SpeechData? = null

    val speechQueue = LinkedBlockingQueue<SpeechData>()
    val isPaused = AtomicBoolean(false)

    val idleListener = SpeechErrorLogger()
    val stateListener = FirstPageExtractor()
    val playerListener = PlayerListener()

    fun isPlaying(): Boolean {
        return VoiceEngine.speechStateFlowCopy.value == PlayState.Playing
    }


    fun playNext() {
        val mPlayer = mediaPlayer
        // This returns before polling, so the clip stays queued and isStarted stays true, and
        // later enqueue calls will not call playNext.
        if (mPlayer == null) {
            return
        }
        // Pausing leaves the queue intact; resume restarts mediaPlayer instead of calling
        // playNext.
        if (isPaused.get()) {
            onLog?.invoke("当前播放器暂停状态，停止继续播放")
            return
        }

        //获取队列中的语音数据，为空时判断是否还有后续音频
        val speechData = speechQueue.poll()
        speechData?.let { data ->
            VoiceEngine.launchMain {
                if (audioSource?.requestAudioFocus() == true){
                    // 停止当前播放
                    playJob?.cancel()
                    playJob = null
                    waitJob?.cancel()
                    waitJob = null
                    //保存，用于判断是否是最后一个了
                    currentSpeech = data
                    playJob = VoiceEngine.launchIO {
                        createPlayJob(data)
                    }
                } else {
                    ToastManager.getInstance().showToast(0, "未获取到音频焦点")
                }
            }
        } ?: run {
            //所有已下载的音频播放完成判断是否最后一个

            if (currentSpeech?.isLast == true) {
                isStarted = false
                VoiceEngine.setState(PlayState.Pause)
                currentSpeech?.let {
                    onSpeechData?.invoke(it)
                }
            } else {
                //启动协程等待新的音频
                waitJob = VoiceEngine.launchIO {
                    var isStartPlay = false
                    // The queue size is read again on each pass; once it is non-zero, playNext
                    // runs from this IO coroutine and the loop ends.
                    while (CoroutineUtils.isActive(this) && !isStartPlay) {
                        val num = speechQueue.size
                        if (num == 0) {
                            onLog?.invoke("当前列表为空，200ms后重新检查播放列表")
                            e_2.a(200L)
                        } else {
                            onLog?.invoke("当前列表不为空，开始播放！")
                            playNext()
                            isStartPlay = true
                        }
                    }
                }
            }
        }
    }

    fun reset() {
        VoiceEngine.setState(PlayState.Loading)
        isPaused.set(false)

        playJob?.cancel()
        playJob = null
        waitJob?.cancel()
        waitJob = null
        speechQueue.clear()
        currentSpeech = null
        isStarted = false
        // The callbacks are cleared, so callers must set them again after reset.
        onLog = null
        onSpeechData = null
    }

    /**
     * 添加音频文件到播放队列
     */
    @Synchronized
    fun enqueue(speechData: SpeechData, file: File) {
        // The file is attached before offering, so a consumer that polls the clip finds it set.
        speechData.cacheFile = file
        speechQueue.offer(speechData)
        if (!isStarted){
            isStarted = true
            onLog?.invoke("启动播放器")
            playNext()
        }
    }

    //暂停播放
    @Synchronized
    fun pause() {
        // On failure isStarted is cleared, so the next enqueue calls playNext again.
        runCatching {
            isPaused.set(true)
            mediaPlayer?.pause()
            VoiceEngine.setState(PlayState.Pause)
            onLog?.invoke("暂停播放器[${isPaused.get()}]")
        }.onFailure {
            isStarted = false
            onLog?.invoke(it.stackTraceToString())
        }
    }

    @Synchronized
    fun resume() {
        onLog?.invoke("继续播放")
        VoiceEngine.launchMain {
            // All of resume runs on the main dispatcher, after e_2.a(100L).
            e_2.a(100L)
            if (audioSource?.requestAudioFocus() == true) {
                runCatching {
                    // Listening is set playing before the player starts: a player with no clip
                    // loaded yet throws here, and the next clip handed over then plays.
                    isPaused.set(false)
                    VoiceEngine.setState(PlayState.Playing)
                    mediaPlayer?.start()
                }.onFailure {
                    onLog?.invoke("播放器调用start失败")
                    onLog?.invoke(it.stackTraceToString())
                    isStarted = false
                }
            } else {
                ToastManager.getInstance().showToast(0, "未获取到音频焦点")
            }
        }

    }
}
