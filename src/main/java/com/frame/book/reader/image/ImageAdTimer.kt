/*
 * Shows a rewarded-video dialog in the image reader at a set interval, capped per user by a daily
 * count taken from the ad log table. The constructor registers this object as a lifecycle observer
 * of the activity and reads its settings from the "jili_ad" config. onResume starts the timer and
 * onPause cancels it, and startTimer also refuses to run unless the screen is resumed. The timer
 * keeps an absolute deadline in targetTime. When the deadline comes it calls
 * showRewardVideoDialog, whose block runs after a successful ad, clears the deadline and starts
 * the next interval.
 */
package com.frame.book.reader.image

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.blankj.utilcode.util.e_2
import com.dorvilin.base.ext.tryLaunch as launchWithJob
import com.dorvilin.base.ext.mainScope
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.log.LogRegistry
import com.frame.plank.ad.AdManager
import com.frame.plank.ad.AdPosition
import com.frame.plank.ad.AdResult
import com.google.android.gms.internal.ads.le_2
import com.google.android.play.core.appupdate.d_2
import com.brivotor.frame.data.entities.imageTimerAdLog
import com.brivotor.frame.data.getAppDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.util2.AppServices
import app.util.NumberUtils
import text.StringUtils
import ads.AdData

/**
 * 漫画定时广告
 * 按分钟计时，到时弹出激励广告对话框，看完广告后继续计时
 */
class ImageAdTimer(val activity: ActivityImageReader) : DefaultLifecycleObserver {
    val dialogIds = HashSet<Int>()
    val stateMap = HashMap<Int, Boolean>()
    /**
     * Wall-clock millis when the next dialog is due; any value of 0 or less means no deadline, so
     * startTimer computes a fresh one. stopTimer leaves it in place, so a resumed screen reuses
     * the remaining time. For example, with 5 minutes set at t, a pause at t+2min and a resume at
     * t+3min, 2 minutes remain.
     */
    var targetTime = -1L
    /**
     * Parsed from JL_AD_MH_VIEW, or -1 if it can't be parsed. It counts minutes in the minute mode
     * and chapters in the other mode (see chapterInterval).
     */
    var delayMinutes = 0
    var imageAdEnabled = false
    var adType = 0//广告类型 2分钟，其余章节
    var fdqEnabled = false
    /**
     * Daily cap compared with the logged count for this user; if the value is missing it parses to
     * -1, no count is below that, and the first check sets dailyLimitReached.
     */
    var maxCount = 0
    var timerJob: Job? = null
    /**
     * Set in showRewardVideoDialog when the count reaches maxCount; while it is true that method
     * returns at once.
     */
    var dailyLimitReached = false//今日达到上限

    /* The chapter mode's names (ActivityImageReader counts the chapters read): with the timed ad
       open and not in the minute mode, an ad is due after every [chapterInterval] chapters read. */
    val enabled: Boolean get() = imageAdEnabled
    val mode: Int get() = adType
    val owner: ActivityImageReader get() = activity
    val readChapters: HashSet<Int> get() = dialogIds
    val chapterInterval: Int get() = delayMinutes
    val shownAds: HashMap<Int, Boolean> get() = stateMap

    /** Runs [task] on the screen's main thread while the screen lives. */
    fun schedule(task: Runnable) {
        activity.lifecycleScope.mainScope { task.run() }
    }

    /**
     * The observer is registered first so that resume and pause drive the timer. If the jili_ad
     * config is absent, every field keeps its default and imageAdEnabled stays false, so
     * startTimer and stopTimer do nothing.
     */
    init {
        activity.lifecycle.addObserver(this)
        AdManager.getAdConfig("jili_ad")?.let {
            delayMinutes = NumberUtils.parseIntOr(-1, it.getConfig()?.JL_AD_MH_VIEW)
            // Needs the stimulate_ad slot open, the image-ad flag set and a positive interval; a
            // -1 from JL_AD_MH_VIEW turns it off.
            imageAdEnabled =
                AdManager.isAdOpen("stimulate_ad") && it.getConfig()?.isOpenImageAd == true && delayMinutes > 0
            adType = NumberUtils.parseIntOr(-1, it.getConfig()?.JL_AD_MH_VIEW_TYPE) //广告类型
            fdqEnabled = StringUtils.isEqual(it.getConfig()?.JL_AD_MH_FDQ, "1")
            maxCount = NumberUtils.parseIntOr(-1, it.getConfig()?.JL_AD_MH_MAX)
            LogRegistry.getAdmobLogger().log("漫画定时广告开启状态：$imageAdEnabled")
            LogRegistry.getAdmobLogger().log("漫画定时广告类型：${if (adType == 2) "分钟" else "章节"}")
            LogRegistry.getAdmobLogger().log("漫画定时广告数量：$delayMinutes")
            LogRegistry.getAdmobLogger().log("漫画定时广告数量Max：$maxCount")
        }
    }

    /**
     * Reads the stored count off the main thread, then either pauses the timer and opens the
     * dialog, or marks the daily limit. [block] runs only after a rewarded ad succeeds; on failure
     * no new interval is scheduled from here.
     */
    fun showRewardVideoDialog(block: (() -> Unit)?) {
        if (dailyLimitReached) return
        activity.lifecycleScope.mainScope {
            // The same id keys both the count query and the inserted log row, so the two must
            // match.
            val def = AppServices.getUserCenterService().getUUID("def")
            val need = withContext(Dispatchers.IO) {
                val imageAdCount = getAppDb().timerAdLogDao.imageAdCount(def)
                return@withContext imageAdCount < maxCount
            }
            if (need) {
                LogRegistry.getAdmobLogger().log("漫画定时广告数量：播放激励广告")
                // Cancels the pending job so that no second dialog is scheduled while this one is
                // open.
                stopTimer() //暂停定时器
                le_2.k(activity) {
                    message = i0_2.d("观看激励广告后继续观看");
                    cancelable = false;
                    onConfirmCallback = {
                        activity.finish()
                    }
                    confirmText = i0_2.d("观看");
                    onCloseCallback = {
                        AdManager.loadStimulateAd(activity, 6, object : AdListener() {
                            override fun onFail(data: AdData) {
                                super.onFail(data)
                                d_2.h(activity, AdPosition.ImageReader, AdResult.Fail, data)
                            }

                            override fun onSuccess(data: AdData) {
                                super.onSuccess(data)
                                // The view is logged before [block] runs, so the next count check
                                // includes it.
                                getAppDb().timerAdLogDao.insert(imageTimerAdLog(def))
                                block?.invoke()
                                d_2.h(activity, AdPosition.ImageReader, AdResult.Success, data)
                            }
                        })
                    }
                }
            } else {
                dailyLimitReached = true
                LogRegistry.getAdmobLogger().log("漫画定时广告数量：达到今日上线$maxCount")
            }
        }
    }

    /**
     * Does nothing unless the ad is enabled in the minute mode (adType 2) and the screen is
     * resumed. A stored deadline that has passed shows the dialog now; one still ahead gives the
     * job only the remainder. With no deadline it sets one delayMinutes*60000 ms ahead, so 3
     * minutes gives 180000.
     */
    fun startTimer() {
        if (!imageAdEnabled || adType != 2) return//未开启广告，=2按时间模式控制
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return  //非前台不允许计时
        LogRegistry.getAdmobLogger().log("漫画定时广告数量：开启定时器")
        val reduceOfMillis = System.currentTimeMillis()
        if (targetTime > 0) {
            val target = targetTime
            if (reduceOfMillis >= target) {
                LogRegistry.getAdmobLogger().log("漫画定时广告数量：开启定时器-立即显示")
                showRewardVideoDialog {
                    // Clearing the deadline first makes the restart compute a full new interval
                    // instead of showing the dialog again at once.
                    targetTime = -1
                    startTimer()
                }
            } else {
                timerJob = activity.lifecycleScope.launchWithJob {
                    LogRegistry.getAdmobLogger().log("漫画定时广告数量：开启定时器-${targetTime - reduceOfMillis}后显示")
                    e_2.a(targetTime - reduceOfMillis)
                    showRewardVideoDialog {
                        targetTime = -1
                        startTimer()
                    }
                }
            }
        } else {
            targetTime = delayMinutes * 60000L + System.currentTimeMillis()
            timerJob = activity.lifecycleScope.launchWithJob {
                LogRegistry.getAdmobLogger().log("漫画定时广告数量：开启定时器-${delayMinutes * 60000L}后显示")
                e_2.a(delayMinutes * 60000L)
                showRewardVideoDialog {
                    targetTime = -1
                    startTimer()
                }
            }
        }
    }

    /**
     * Cancels the job but keeps targetTime, so the next startTimer continues from the remaining
     * time.
     */
    fun stopTimer() {
        if (!imageAdEnabled || adType != 2) return //未开启广告，=2按时间模式控制
        LogRegistry.getAdmobLogger().log("漫画定时广告数量：停止阅读")
        timerJob?.cancel()
        timerJob = null
    }


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Resuming continues from the saved deadline, or starts a new one if none is stored.
        startTimer()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        stopTimer()
    }
}
