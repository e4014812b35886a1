/*
 * Shows rewarded ads in the audiobook reader, either on a repeating minute timer or when a chapter
 * flag is set, and ties the schedule to the host activity's lifecycle. Construction registers for
 * lifecycle events and loads the ad settings into companion fields. Each resume calls startTimer
 * and each pause cancels the pending delay but keeps the stored deadline. showRewardVideoDialog
 * checks the user's stored ad count against the daily maximum, pauses playback, and on a
 * successful ad logs the view and runs a callback that re-arms the timer.
 */
package com.frame.book.reader.audio

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.log.LogRegistry
import ads.AdData
import com.frame.plank.ad.AdManager
import com.frame.plank.ad.AdPosition
import com.frame.plank.ad.AdResult
import com.google.android.gms.internal.ads.le_2
import com.google.android.play.core.appupdate.d_2
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.audioTimerAdLog
import app.util.NumberUtils.parseIntOr
import app.util2.AppServices
import text.isEqual
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.HashSet

class AudioAdTimer(val activity: ActivityAudioReader) : DefaultLifecycleObserver {


    /**
     * Holds the coroutine that waits for the next minute-mode ad; onPause cancels it and sets it
     * to null.
     */
    var timerJob: Job? = null
    /**
     * True when showRewardVideoDialog paused active playback; the next startTimer resumes playback
     * and clears it.
     */
    var shouldResetTimer = false


    init {
        // LifecycleRegistry replays events up to the current state, so registering on an already
        // resumed activity still delivers onResume and starts the timer.
        activity.lifecycle.addObserver(this)
        // Must run before any startTimer call, because startTimer reads the enabled flag and the
        // mode from these fields.
        AdConfigHelper.loadAdConfig()
    }

    fun showRewardVideoDialog(block: (() -> Unit)?) {
        // Once set, this flag skips the database query on every later call; nothing in this class
        // clears it.
        if (dailyLimitReached) {
            return
        }
        activity.lifecycleScope.launch {
            // The same uuid keys the count query and the inserted log row, so the daily limit is
            // counted per user.
            val uuid = AppServices.getUserCenterService().getUUID("def")
            // The count is read on the IO dispatcher and the result comes back to the launching
            // scope. Example: with a max of 3 and a stored count of 3, 3 < 3 is false, so the else
            // branch sets the limit flag.
            val canShowAd = withContext(Dispatchers.IO) {
                val showCount = appDb.timerAdLogDao.audioAdCount(uuid)
                showCount < audioAdDailyMax
            }
            if (canShowAd) {
                // 正在播放时先暂停，重新开启定时器时恢复播放
                shouldResetTimer = AudioPlay.playState == 1
                if (shouldResetTimer) {
                    AudioPlay.pause(activity)
                }
                LogRegistry.admobLogger.info("有声书定时广告数量：播放激励广告")
                // The builder makes the prompt non-cancelable. Confirm stops audio and finishes
                // the activity, while close loads the stimulate ad at slot 6.
                le_2.k(activity) {
                    message = i0_2.d("观看激励广告后继续听书")
                    cancelable = false
                    onConfirmCallback = {
                        AudioPlay.stop(activity)
                        activity.finish()
                    }
                    confirmText = i0_2.d("观看")
                    onCloseCallback = {
                        AdManager.loadStimulateAd(activity, 6, object : AdListener() {
                            override fun onFail(data: AdData) {
                                super.onFail(data)
                                d_2.h(activity, AdPosition.AudioReader, AdResult.Fail, data)
                            }

                            override fun onSuccess(data: AdData) {
                                super.onSuccess(data)
                                // Only success records a view and runs the callback. After a
                                // failure nextShowTime stays in the past, so the next resume takes
                                // the show-now branch.
                                appDb.timerAdLogDao.insert(audioTimerAdLog(uuid))
                                block?.invoke()
                                d_2.h(activity, AdPosition.AudioReader, AdResult.Success, data)
                            }
                        })
                    }
                }
            } else {
                dailyLimitReached = true
                LogRegistry.admobLogger.info("有声书定时广告数量：达到今日上线$audioAdDailyMax")
            }
        }
    }

    /**
     * In minute mode there are three cases. A past deadline shows the ad at once, a future
     * deadline waits out the remainder, and -1 starts a fresh interval. Each successful ad resets
     * the deadline and calls this method again.
     */
    fun startTimer() {
        if (!audioAdEnabled) return
        // If an ad callback calls this while the activity is not resumed, nothing is scheduled,
        // and the following onResume calls it again.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            LogRegistry.admobLogger.info("有声书定时广告数量：开启定时器")
            if (shouldResetTimer) {
                shouldResetTimer = false
                AudioPlay.resume(activity)
            }
            if (AdConfigHelper.isMinuteMode()) {
                val currentTime = System.currentTimeMillis()
                // A positive value is a deadline left from earlier; it lives in the companion, so
                // it also survives activity recreation.
                if (nextShowTime > 0) {
                    if (currentTime >= nextShowTime) {
                        LogRegistry.admobLogger.info("有声书定时广告数量：开启定时器-立即显示")
                        showRewardVideoDialog {
                            // Resetting to -1 before the recursive call makes it take the
                            // fresh-interval branch.
                            nextShowTime = -1
                            startTimer()
                        }
                    } else {
                        timerJob = activity.lifecycleScope.launch {
                            LogRegistry.admobLogger.info("有声书定时广告数量：开启定时器-${nextShowTime - currentTime}后显示")
                            // Example: a deadline of T+600000 with a resume at T+400000 waits only
                            // 200000 ms.
                            delay(nextShowTime - currentTime)
                            showRewardVideoDialog {
                                nextShowTime = -1
                                startTimer()
                            }
                        }
                    }
                } else {
                    val currentTime = System.currentTimeMillis()
                    // The deadline is stored before the delay, so a pause keeps it. Example: an
                    // interval of 10 gives now + 600000.
                    nextShowTime = currentTime + audioAdIntervalMinutes * 60000L
                    timerJob = activity.lifecycleScope.launch {
                        LogRegistry.admobLogger.info("有声书定时广告数量：开启定时器-${audioAdIntervalMinutes * 60000L}后显示")
                        delay(audioAdIntervalMinutes * 60000L)
                        showRewardVideoDialog {
                            nextShowTime = -1
                            startTimer()
                        }
                    }
                }
            } else {
                // Chapter mode schedules nothing. The flag is cleared only after a successful ad,
                // so a failed ad is shown again at the next resume.
                if (chapterAdPending) {
                    LogRegistry.admobLogger.info("有声书定时广告数量：够章节数-立即显示广告")
                    showRewardVideoDialog { chapterAdPending = false }
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startTimer()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Only minute mode has a job to cancel. nextShowTime is left intact, so the next resume
        // waits only for the remaining time.
        if (audioAdEnabled && AdConfigHelper.isMinuteMode()) {
            LogRegistry.admobLogger.info("有声书定时广告数量：暂停计时器")
            timerJob?.cancel()
            timerJob = null
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * These fields are shared by every AudioAdTimer for the life of the process, so the deadline,
     * flags and limit carry over between readers.
     */
    companion object {
        /** 下次显示广告的时间（时间戳） */
        var nextShowTime: Long = -1

        /** 章节广告待显示的标志 */
        var chapterAdPending = false

        val shownUuids = HashSet<String>()

        val chapterAdMap = HashMap<Int, Boolean>()

        /** 音频广告开启状态 */
        var audioAdEnabled: Boolean = false

        var audioAdFdqEnabled: Boolean = false

        /** 最大广告展示次数 */
        var audioAdDailyMax: Int = 0

        /** 是否达到每日广告上线限制 */
        var dailyLimitReached = false

        /** 广告间隔分钟数 */
        var audioAdIntervalMinutes: Int = 0

        /** 广告触发类型（2=分钟，其他=章节） */
        var audioAdViewType: Int = 0
    }

    object AdConfigHelper {
        /**
         * The -1 fallback from parsing is not 2, so a missing type selects chapter mode.
         */
        fun isMinuteMode() = audioAdViewType == 2

        /**
         * If no config is returned, every field keeps its previous value, which at first means
         * disabled with zero limits.
         */
        fun loadAdConfig() {
            val adConfigData = AdManager.getAdConfig("jili_ad")
            if (adConfigData != null) {
                // -1 is passed as the fallback, and enabling requires a value above 0, so a
                // missing interval keeps the feature off.
                audioAdIntervalMinutes = parseIntOr(-1, adConfigData.config?.JL_AD_YSS_VIEW)
                // All three must hold: the stimulate ad slot is open, the config's audio ad switch
                // is on, and the interval is positive.
                audioAdEnabled = AdManager.isAdOpen("stimulate_ad") &&
                        adConfigData.config?.isOpenAudioAd() == true &&
                        audioAdIntervalMinutes > 0
                audioAdViewType = parseIntOr(-1, adConfigData.config?.JL_AD_YSS_VIEW_TYPE)
                audioAdFdqEnabled = adConfigData.config?.JL_AD_YSS_FDQ.isEqual("1")
                // With a max of 0 or -1, no non-negative count passes the daily check.
                audioAdDailyMax = parseIntOr(-1, adConfigData.config?.JL_AD_YSS_MAX)
                LogRegistry.admobLogger.info("有声书定时广告开启状态：$audioAdEnabled")
                LogRegistry.admobLogger.info("有声书定时广告类型：" + if (isMinuteMode()) "分钟" else "章节")
                LogRegistry.admobLogger.info("有声书定时广告数量：$audioAdIntervalMinutes")
                LogRegistry.admobLogger.info("有声书定时广告数量Max：$audioAdDailyMax")
            }
        }
    }
}
