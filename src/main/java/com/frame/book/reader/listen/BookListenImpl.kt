/*
 * Drives book listening for the reader. It keeps the playback state, turns chapter pages into a
 * list of SpeechData and hands that list to VoiceEngine, and runs a sleep timer. start must run
 * first: it sets started, clears the counters and jobs, and creates the shared VoicePlayer
 * MediaPlayer and media session, which reset later stops and releases. startReadAt, and
 * playChapter and init through it, replace any running speech job. The new job either awaits an
 * uncached chapter through doStartReadCoroutine or collects the current chapter (with the previous
 * one when starting on page 0) and plays it. setTimer arms either a page limit, advanced by
 * playNext and watched by a polling job, or a seconds countdown; the single shared instance lives
 * in the companion's lazy holder.
 */
package com.frame.book.reader.listen

import android.media.MediaPlayer
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.AppHolder
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.safeGet
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.audio.AudioPlay
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.pageLoader.PageLoader
import com.frame.log.LogRegistry
import com.frame.plank.extend.completeIfActive
import com.frame.tts.engine.IsOpenVipCoroutine
import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker
import com.frame.tts.media.release
import com.frame.tts.media.VoiceMediaSession
import com.frame.tts.notify.ListenNotifyActions
import com.frame.tts.notify.ListenNotifyService
import com.jeremyliao.liveeventbus.LiveEventBus
import app.util2.AppServices
import app.event.PlainEventC
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import unnamed.VoicePlayer
import kotlin.coroutines.coroutineContext

class BookListenImpl : BookListen{
    /**
     * Set by start and cleared by reset. isPlaying reports it, and the page-timer job keeps
     * polling only while it is true.
     */
    private var started = false

    /**
     * The active sleep timer, where CLOSE means none. setTimer compares against it by ordinal, and
     * start and reset put it back to CLOSE.
     */
    private var sleepOption: ListenTimeOption = ListenTimeOption.CLOSE

    override fun getSleepOption(): ListenTimeOption {
        return sleepOption
    }
    /**
     * Reported by getPlayingIndex. It is zeroed by start, reset and the CLOSE and page options,
     * raised by startReadAt when page-0 playback prepends earlier sentences, and set to the
     * option's seconds for time options.
     */
    private var playingIndex = 0

    /** Seconds left on a time-based sleep timer. */
    var timerSeconds = 0

    override fun remainingSeconds(): Int = timerSeconds
    /**
     * Pages played since the page timer was armed or last rewound. playNext raises it and
     * resetTimer zeroes it.
     */
    private var pageCount = 0
    /**
     * Number of pages the page timer allows, taken from the option's second field.
     */
    private var pageLimit = 0
    /**
     * The running read coroutine. startReadAt, stop, start and reset each pass it to
     * completeIfActive and clear it before anything new is stored.
     */
    private var speechJob: Job? = null
    private var timerJob: Job? = null
    /**
     * Last sentence handed in by playSpeechData. playChapter and init copy it as the point to
     * restart from after changing speed or speaker.
     */
    private var currentSpeech: SpeechData? = null

    override fun playSpeechData(speechData: SpeechData) {
        this.currentSpeech = speechData
    }

    /**
     * Stops the engine, then ends and drops the read job. The sleep timer and started are left as
     * they are.
     */
    override fun stop() {
        VoiceEngine.getEngine().stop()
        speechJob?.completeIfActive()
        speechJob = null
    }

    override fun startReadAt(
        reader: ActivityBaseReader,
        chapterPos: Int,
        pagePos: Int,
        startSpeech: SpeechData?
    ) {
        // A negative position means the reader's current one. For example, chapterPos -1 with
        // mCurChapterPos 7 reads chapter 7, and the page index works the same way.
        val chapterIndex = if (chapterPos < 0) {
            reader.pageLoader().mCurChapterPos
        } else {
            chapterPos
        }
        val pageIndex = if (pagePos < 0) {
            reader.pageLoader().pagePos
        } else {
            pagePos
        }
        // Any one of the three VIP checks enables the engine. tempFreeVipVoice is compared with
        // true, so a null value counts as off.
        VoiceEngine.initialized = AppServices.getUserCenterService().isVip() || ReadSettingManager.isVipActive() || (ReadSettingManager.tempFreeVipVoice == true)

        VoiceEngine.launchIO { IsOpenVipCoroutine() }
        // Whatever was speaking is stopped and its job ended before the new read is launched.
        VoiceEngine.getEngine().stop()
        speechJob?.completeIfActive()
        speechJob = null
        // A chapter whose text is not at hand yet is awaited, then spoken from the page (an empty one
        // passes listening on to the next chapter).
        val chapterId = reader.pageLoader().chapterList.getOrNull(chapterIndex)?.cid
        // An index past the end of the chapter list gives a null id, so it takes the awaiting path
        // too.
        if (chapterId == null || !reader.isChapterCached(chapterId)) {
            // Failures inside the launched block are passed by tryLaunch to SpeechErrorLogger.
            this.speechJob = reader.lifecycleScope.tryLaunch(SpeechErrorLogger) {
                doStartReadCoroutine(this, chapterIndex, pageIndex, reader, startSpeech)
            }
            return
        }
        this.speechJob = reader.lifecycleScope.tryLaunch(SpeechErrorLogger) {
            withContext(Dispatchers.IO) {
                reader.pageLoader().fillPrevChapterList()
                val collectSpeechList =
                    collectSpeechList(reader.pageLoader(), chapterIndex, pageIndex, startSpeech)
                VoiceEngine.logMessage("添加朗读数量：${collectSpeechList.size}")
                // Without a start sentence an empty page is handed to the awaiting path, which
                // passes listening on to the next chapter.
                if (startSpeech == null && collectSpeechList.isEmpty()) {
                    doStartReadCoroutine(this@tryLaunch, chapterIndex, pageIndex, reader, startSpeech)
                    return@withContext
                }
                LiveEventBus.get(VoiceStart::class.java)
                    .post(VoiceStart(startSpeech ?: collectSpeechList.first()))

                // Starting on page 0 prepends the speech from the previous chapter's last page.
                // For example, with a 5-page previous chapter, page 4 is collected and played
                // before the current list.
                if (pageIndex == 0) {
                    //当前章节页面索引为0说明需要预加载上一章内容
                    val prevChapterIndex = chapterIndex - 1
                    val prevChapter = reader.pageLoader().chapterList.getOrNull(prevChapterIndex)
                    if (prevChapter != null) {
                        var prevChapterPageCount = 0
                        val prevChapterSpeech = mutableListOf<SpeechData>()
                        withContext(Dispatchers.IO) {
                            reader.pageLoader().fillPrevChapterList()
                            prevChapterPageCount =
                                reader.pageLoader().getCachedChapterPageCount(prevChapterIndex)
                            val speechList = collectSpeechList(
                                reader.pageLoader(),
                                prevChapterIndex,
                                prevChapterPageCount - 1,
                                null
                            )
                            prevChapterSpeech.addAll(speechList)
                        }
                        // When a start sentence is given, previous-chapter entries whose index is
                        // below the page count minus one and that fail the isAdd test are counted.
                        // playingIndex is then raised by that count.
                        startSpeech?.let {
                            var sumIndex = 0
                            prevChapterSpeech.forEachIndexed { index, _ ->
                                if (index < prevChapterPageCount - 1) {
                                    val speechVoice = prevChapterSpeech[index]
                                    val contentPageIndex =
                                        if (index == 0) 0 else speechVoice.pagePosition
                                    val contentPage = prevChapterPageCount - 1
                                    val isAdd = (contentPage < contentPageIndex) || (contentPage == contentPageIndex && contentPage <= it.startLinePosition)
                                    if (!isAdd) {
                                        sumIndex += 1
                                    }
                                }
                            }
                            if (sumIndex > 0) {
                                playingIndex += sumIndex
                            }
                        }
                        // Previous-chapter speech goes first, then the current list, in one
                        // playList call.
                        prevChapterSpeech.addAll(collectSpeechList)
                        VoiceEngine.playList(prevChapterSpeech)
                    } else {//不存在上一章内容则直接播放当前内容
                        VoiceEngine.playList(collectSpeechList)
                    }
                } else {//直接播放当前页面以及后面的内容
                    VoiceEngine.playList(collectSpeechList)
                }
                LiveEventBus.get(VoiceStart::class.java)
                    .post(VoiceStart(startSpeech ?: collectSpeechList.first()))
            }
        }
    }

    override fun setTimer(
        scope: LifecycleCoroutineScope,
        speechTimer: ListenTimeOption
    ) {
        //避免重复设置与当前设置相同的定时
        if (speechTimer.ordinal != sleepOption.ordinal) {
            // A changed option ends the old timer job before the new state is stored.
            this.timerJob?.completeIfActive()
            this.timerJob = null
            this.sleepOption = speechTimer
            // CLOSE only clears the counters; no job is started.
            if (speechTimer == ListenTimeOption.CLOSE) {
                playingIndex = 0
                pageLimit = 0
                pageCount = 0
            } else {
                if (speechTimer.isPage) {
                    playingIndex = 0
                    pageLimit = speechTimer.second
                    pageCount = 0
                    // After a 5 s grace period the job checks once a second. It leaves the loop
                    // when pageCount reaches the limit or started goes false, then stops and
                    // resets if its coroutine is still active. For example, with limit 3, reaching
                    // 3 pages ends reading within about a second.
                    this.timerJob = scope.tryLaunch {
                        delay(5_000)
                        while (started) {
                            delay(1_000)
                            if (pageCount >= pageLimit) {
                                break
                            }
                        }
                        if (isActive) {
                            //达定时，停止朗读并清理朗读相关资源
                            stop()
                            reset()
                            LiveEventBus.get(PlainEventC::class.java).post(PlainEventC())
                        }
                    }
                } else {
                    // For time options timerSeconds counts down once a second; at zero
                    // setTimerFinishCoroutine ends reading.
                    playingIndex = speechTimer.second
                    timerSeconds = speechTimer.second
                    this.timerJob = scope.tryLaunch {
                        setTimerFinishCoroutine(this)
                    }
                }
            }
        }
    }

    /**
     * Polls for up to 10 s. A cached chapter is collected from page 0, and an uncached one is
     * requested through loadChapterInfo. The loop ends once any sentence is found, while an
     * invalid position or a timeout returns an empty list.
     */
    override suspend fun getSpeechList(
        reader: ActivityBaseReader,
        chapterPosition: Int
    ): List<SpeechData> {
        val speechList = mutableListOf<SpeechData>()
        withContext(Dispatchers.IO) {
            val chapter = safeGet(chapterPosition, reader.pageLoader().chapterList) ?: return@withContext
            withTimeoutOrNull(10_000) {
                while (isActive) {//查询到朗读内容后停止查询
                    if (speechList.isNotEmpty()) {
                        break
                    }
                    val cached = reader.isChapterCached(chapter.cid)
                    if (cached) {
                        VoiceEngine.logMessage("开始查询章节内容：${chapter.title}")
                        speechList.addAll(
                            collectSpeechList(reader.pageLoader(), chapterPosition, 0, null)
                        )
                        VoiceEngine.logMessage("获取到句子数量：${speechList.size}")
                    } else {//章节未下载需要重新拉取当前章节
                        reader.loadChapterInfo(listOf(chapter))
                    }
                }
            }
        }
        VoiceEngine.logMessage("返回数据")
        return speechList
    }

    /**
     * Clears the same fields as reset but sets started. The MediaPlayer and media session are
     * created only when absent, and the player's error, prepared and completion callbacks are
     * wired to VoicePlayer's listeners.
     */
    override fun start() {
        AudioPlay.init(AppHolder.application)
        VoiceEngine.logMessage("---启动听书仪表盘---")
        started = true
        playingIndex = 0
        pageLimit = 0
        pageCount = 0
        currentSpeech = null
        sleepOption = ListenTimeOption.CLOSE
        this.speechJob?.completeIfActive()
        this.speechJob = null
        this.timerJob?.completeIfActive()
        this.timerJob = null

        VoiceEngine.updateSpeechStatus(null)
        if (VoicePlayer.mediaPlayer == null) {
            val player = MediaPlayer()
            VoicePlayer.mediaPlayer = player
            player.setOnErrorListener(VoicePlayer.idleListener)
            player.setOnPreparedListener(VoicePlayer.stateListener)
            player.setOnCompletionListener(VoicePlayer.playerListener)
        }
        if (VoicePlayer.audioSource == null) {
            VoicePlayer.audioSource = VoiceMediaSession()
        }
    }

    /**
     * Only a page timer is rewound; a time countdown is left running.
     */
    override fun resetTimer() {
        if (sleepOption.isPage) {
            pageCount = 0
        }
    }

    override fun pause2() {
        VoiceEngine.getEngine().pause(true)
    }

    /**
     * Fields are cleared outside runCatching, so they reset even if releasing the player throws.
     * Inside it, a failure skips the remaining steps, such as nulling mediaPlayer.
     */
    override fun reset() {
        VoiceEngine.logMessage("---停止听书仪表盘---")
        started = false
        playingIndex = 0
        pageLimit = 0
        pageCount = 0
        currentSpeech = null
        sleepOption = ListenTimeOption.CLOSE
        this.speechJob?.completeIfActive()
        this.speechJob = null
        this.timerJob?.completeIfActive()
        this.timerJob = null

        VoiceEngine.updateSpeechStatus(null)
        runCatching {
            // The notification service is sent ACTION_STOP before the player is released.
            ListenNotifyService.Launcher.startListenService(AppHolder.application, ListenNotifyActions.ACTION_STOP)
            VoicePlayer.reset()
            VoicePlayer.mediaPlayer?.stop()
            VoicePlayer.mediaPlayer?.release()
            VoicePlayer.mediaPlayer = null
            // The session is released on the main dispatcher through the captured reference, while
            // the field is nulled right away.
            VoicePlayer.audioSource?.let {
                VoiceEngine.launchMain { it.release() }
            }
            VoicePlayer.audioSource = null
        }
    }

    /**
     * Counts one page for a page timer and ends listening at the limit. For example, with
     * pageLimit 3 the third call makes pageCount 3 and triggers stop, reset and PlainEventC. Time
     * options ignore it.
     */
    override fun playNext() {
        if (sleepOption.isPage) {
            pageCount++
            if (pageCount >= pageLimit) {
                //达定时，停止朗读并清理朗读相关资源
                stop()
                reset()
                LiveEventBus.get(PlainEventC::class.java).post(PlainEventC())
            }
        }
    }

    override fun getPlayingIndex(): Int {
        return playingIndex
    }
    override fun isPlaying(): Boolean {
        return started
    }
    /**
     * Applies the new speed, then restarts at the reader's current chapter and page from a copy of
     * the last sentence. The copy is taken before startReadAt replaces the job.
     */
    override fun playChapter(reader: ActivityBaseReader, progress: Int) {
        val savedData = currentSpeech?.copy()
        VoiceEngine.logMessage("设置语速【$progress】：从[${savedData?.getContent()}]开始播放")
        VoiceEngine.getEngine().setSpeed(progress)
        this.startReadAt(
            reader,
            reader.pageLoader().mCurChapterPos,
            reader.pageLoader().pagePos,
            savedData
        )
    }

    /**
     * Performs the same restart as playChapter, but stops the engine before the speaker is
     * switched.
     */
    override fun init(reader: ActivityBaseReader, speaker: VoiceSpeaker) {
        val savedData = currentSpeech?.copy()
        VoiceEngine.logMessage("设置音色【$speaker.name】：从[${savedData?.getContent()}]开始播放")
        VoiceEngine.getEngine().stop()
        VoiceEngine.getEngine().setSpeaker(speaker)
        this.startReadAt(
            reader,
            reader.pageLoader().mCurChapterPos,
            reader.pageLoader().pagePos,
            savedData
        )
    }

    /**
     * Tears down through reset, which also stops and releases the shared player.
     */
    override fun destroy() {
        reset()
    }

    override fun resume2() {
        LogRegistry.voiceLogger.info("BookListenImpl:resumeRead")
        VoiceEngine.getEngine().resume()
    }

    /**
     * 【挂起函数】整理角色语音内容
     * @param reader 当前页面加载器
     * @param chapterIndex 当前需要整理朗读内容的章节索引
     * @param pageIndex 当前需要整理朗读内容的章节中的页面索引
     * @param startSpeech 起始语音，不为空时只保留其后的语音
     * @return 返回已整理好语音朗读数据的语音数据列表
     */
    private suspend fun collectSpeechList(
        reader: PageLoader,
        chapterIndex: Int,
        pageIndex: Int,
        startSpeech: SpeechData?
    ): List<SpeechData> {
        val speechArrayList = mutableListOf<List<SpeechData>>()
        // Pages are fetched on Dispatchers.IO while keeping the caller's other context elements.
        // The range runs from pageIndex up to the cached page count, so a pageIndex at or past it
        // yields nothing.
        withContext(coroutineContext + Dispatchers.IO) {
            for (page in pageIndex until reader.getCachedChapterPageCount(chapterIndex)) {
                speechArrayList.add(reader.getPageSpeechList(chapterIndex, page))
            }
        }
        val speechList = mutableListOf<SpeechData>()
        speechArrayList.forEach {
            if (it.isNotEmpty()) {
                speechList.addAll(it)
            }
        }
        val filterList = if (startSpeech != null) {
            speechList.filter {
                it.pagePosition > startSpeech.pagePosition
                    || (it.pagePosition == startSpeech.pagePosition && it.startLinePosition >= startSpeech.startLinePosition)
            }
        } else {
            speechList
        }
        return filterList
    }

    /** The speech of [chapterIndex] from [pageIndex] on (only what follows [startSpeech] when given). */
    suspend fun getSpeechList(reader: PageLoader, chapterIndex: Int, pageIndex: Int, startSpeech: SpeechData?): List<SpeechData> {
        // The chapter is laid out page by page; a paragraph running over a page is spoken as one.
        val pages = mutableListOf<MutableList<SpeechData>>()
        // buildSpeechListCoroutine fills pages on the IO dispatcher. The flattened result gets the
        // same position filter as collectSpeechList.
        withContext(Dispatchers.IO) { buildSpeechListCoroutine(this@BookListenImpl, reader, chapterIndex, pageIndex, pages) }
        return pages.flatten().filter {
            startSpeech == null || it.pagePosition > startSpeech.pagePosition
                || (it.pagePosition == startSpeech.pagePosition && it.startLinePosition >= startSpeech.startLinePosition)
        }
    }

    companion object {
        /**
         * A synchronized lazy creates the one shared instance on the first access to value.
         */
        val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BookListenImpl()
        }
    }

}
