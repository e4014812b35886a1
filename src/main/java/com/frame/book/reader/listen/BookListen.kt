package com.frame.book.reader.listen

import androidx.lifecycle.LifecycleCoroutineScope

import com.frame.book.reader.ActivityBaseReader
import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.VoiceSpeaker

interface BookListen {

    /**
     * 从阅读界面开始听书
     * @param instance 阅读界面实例
     * @param bookPagePosition 当前阅读的书籍章节
     * @param bookPageIndex 当前阅读的书籍页码
     */
    /** Sets listening up: player, media session, cleared timer and counters. */
    fun start()

    fun startReadAt(instance: ActivityBaseReader, bookPagePosition: Int, bookPageIndex: Int, playData: SpeechData?)

    fun startRead(instance: ActivityBaseReader) {
        // Passing -1 for both positions and no speech data leaves the choice of starting chapter
        // and page to the implementation.
        startReadAt(instance, -1, -1, null)
    }

    /**
     * 播放章节
     */
    fun playChapter(instance: ActivityBaseReader, bookPagePosition: Int)

    /**
     * 播放下一章节
     */
    fun playNext()

    fun init(instance: ActivityBaseReader, engine: VoiceSpeaker)

    fun destroy()

    /**
     * 停止
     */
    fun stop()

    fun isPlaying(): Boolean

    fun pause2()

    fun resume2()

    /**
     * The option decides whether the timer counts down seconds or counts chapters, so the two
     * kinds of option are handled differently.
     */
    fun setTimer(lifecycleScope: LifecycleCoroutineScope, option: ListenTimeOption)

    fun resetTimer()

    /**
     * Returns null when no sleep option has been set.
     */
    fun getSleepOption() : ListenTimeOption?
    /** Seconds left on a time-based sleep timer. */
    fun remainingSeconds(): Int

    fun reset()

    /**
     * 获取 文本语音 列表
     */
    suspend fun getSpeechList(instance: ActivityBaseReader, pagePosition: Int): List<SpeechData>

    /**
     * 获取当前阅读的文本 起始位置
     */
    fun getPlayingIndex(): Int

    /**
     * 从当前朗读文本的 起始位置 开始朗读
     */
    fun playSpeechData(playData: SpeechData)

    companion object {
        /** Starts reading aloud from [instance]'s open page (see [ListenLauncher]). */
        fun startRead(manager: BookListen, instance: ActivityBaseReader) = ListenLauncher.startRead(manager, instance)
    }
}
