/*
 * Shows a rewarded-ad prompt at a fixed interval while the film playback screen is resumed, capped
 * by a per-user daily count. The constructor reads the interval, type and daily cap from the ad
 * config and registers this object as a lifecycle observer. onResume then starts the countdown and
 * onPause cancels it. showAtMillis keeps the deadline across pauses, so a resumed screen waits
 * only the remaining time. When the deadline passes, showRewardVideoDialog checks the stored ad
 * count and shows a non-cancelable dialog. A successful ad logs the view and re-arms the timer
 * through its callback.
 */
package com.frame.book.page.film

import app.util2.AppServices
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util.NumberUtils
import text.StringUtils
import com.android.billingclient.api.i0_2
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.log.LogRegistry
import com.frame.plank.ad.AdManager
import com.frame.plank.ad.AdPosition
import com.frame.plank.ad.AdResult
import com.google.android.gms.internal.ads.le_2
import com.google.android.play.core.appupdate.d_2
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.filmTimerAdLog
import ads.AdData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilmAdTimer(private val activity: ActivityFilmPlayDetail) : DefaultLifecycleObserver {
    private var timerJob: Job? = null
    var timerAdEnabled = false
    var adType = 0
    var intervalMinutes = 0
    var fdqEnabled = false
    private var maxDailyAds = 0
    /**
     * Absolute wall-clock deadline for the next prompt; -1 means no countdown is pending, so
     * startTimer computes a fresh one.
     */
    private var showAtMillis = -1L
    /**
     * Set once the cap is found reached; from then on showRewardVideoDialog returns at once for
     * the rest of this object's life.
     */
    private var dailyLimitReached = false

    init {
        activity.lifecycle.addObserver(this)
        AdManager.getAdConfig("jili_ad")?.let { data ->
            intervalMinutes = NumberUtils.parseIntOr(-1, data.config?.JL_AD_MOVIE_VIEW)
            timerAdEnabled = AdManager.isAdOpen("stimulate_ad") && data.config?.isOpenFilmAd() == true && intervalMinutes > 0
            adType = NumberUtils.parseIntOr(-1, data.config?.JL_AD_MOVIE_VIEW_TYPE)
            fdqEnabled = StringUtils.isEqual(data.config?.JL_AD_MOVIE_FDQ, "1")
            maxDailyAds = NumberUtils.parseIntOr(-1, data.config?.JL_AD_MOVIE_MAX)

            LogRegistry.admobLogger.info("视频定时广告开启状态：$timerAdEnabled")
            LogRegistry.admobLogger.info("视频定时广告类型：${if (adType == 2) "分钟" else "章节"}")
            LogRegistry.admobLogger.info("视频定时广告数量：${intervalMinutes}")
            LogRegistry.admobLogger.info("视频定时广告数量Max：${maxDailyAds}")
        }
    }

    fun startTimer() {
        // Only the minute-based ad type (2) runs on a timer
        if (!timerAdEnabled || adType != 2) return
        // The success callback calls this again, so a callback that arrives while the screen is
        // paused schedules nothing until the next onResume.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        LogRegistry.admobLogger.info("视频定时广告数量：开启定时器")
        val now = System.currentTimeMillis()
        // A positive deadline means an earlier countdown was cancelled by a pause; the remaining
        // time is used instead of a full interval.
        if (showAtMillis > 0) {
            if (now >= showAtMillis) {
                LogRegistry.admobLogger.info("视频定时广告数量：开启定时器-立即显示")
                // The callback clears the deadline before restarting, so the next call takes the
                // fresh-interval branch.
                showRewardVideoDialog { showAtMillis = -1;startTimer() }
            } else {
                // lifecycleScope cancels this job when the activity is destroyed.
                timerJob = activity.lifecycleScope.launch {
                    LogRegistry.admobLogger.info("视频定时广告数量：开启定时器-${showAtMillis - now}后显示")
                    delay(showAtMillis - now)
                    showRewardVideoDialog { showAtMillis = -1;startTimer() }
                }
            }
        } else {
            // Example: intervalMinutes 5 gives 5 * 60 * 1000 = 300000 ms; the Long literal makes
            // the product a Long.
            showAtMillis = System.currentTimeMillis() + intervalMinutes * 60 * 1000L
            timerJob = activity.lifecycleScope.launch {
                LogRegistry.admobLogger.info("视频定时广告数量：开启定时器-${intervalMinutes * 60 * 1000L}后显示")
                delay(intervalMinutes * 60 * 1000L)
                showRewardVideoDialog { showAtMillis = -1;startTimer() }
            }
        }
    }

    fun stopTimer() {
        if (!timerAdEnabled || adType != 2) return
        LogRegistry.admobLogger.info("漫画定时广告数量：停止阅读")
        // Cancelling leaves showAtMillis intact, so the next startTimer waits only what remained.
        timerJob?.cancel()
        timerJob = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startTimer()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        stopTimer()
    }

    fun showRewardVideoDialog(block: (() -> Unit)? = null) {
        if (dailyLimitReached) return
        activity.lifecycleScope.launch {
            val uuid = AppServices.getUserCenterService().getUUID("def")
            // The count query runs on the IO dispatcher, and the dialog code continues on the
            // lifecycle scope's main dispatcher.
            val needShow = withContext(Dispatchers.IO) {
                appDb.timerAdLogDao.filmAdCount( uuid) < maxDailyAds
            }
            if (needShow) {
                LogRegistry.admobLogger.info("视频定时广告数量：播放激励广告")
                // Cancels any pending countdown so no second prompt is scheduled while this one is
                // open.
                stopTimer()
                le_2.k(activity) { val dialog = this
                    dialog.message = i0_2.d("观看激励广告后继续观看")
                    dialog.cancelable = false
                    dialog.onConfirmCallback = {
                        activity.finish()
                    }
                    dialog.confirmText = i0_2.d("观看")
                    // The rewarded ad is requested only from this close callback, using the
                    // listener below.
                    dialog.onCloseCallback = {
                        val adListener = object : AdListener() {
                            override fun onFail(data: AdData) {
                                super.onFail(data)
                                d_2.h(
                                    activity,
                                    AdPosition.VideoPlayer,
                                    AdResult.Fail,
                                    data
                                )
                            }

                            override fun onSuccess(data: AdData) {
                                super.onSuccess(data)
                                // The view is recorded before block runs, so the next cap check
                                // already counts this ad.
                                appDb.timerAdLogDao.insert(filmTimerAdLog(uuid))
                                block?.invoke()
                                d_2.h(
                                    activity,
                                    AdPosition.VideoPlayer,
                                    AdResult.Success,
                                    data
                                )
                            }

                        }

                        AdManager.loadStimulateAd(
                            activity, 6,
                            adListener
                        )
                    }
                }
            } else {
                // Because of this flag, later deadlines return early at the top of the method,
                // without querying the database again.
                dailyLimitReached = true
                LogRegistry.admobLogger.info("视频定时广告数量：达到今日上线${maxDailyAds}")
            }
        }
    }

    companion object {
        @JvmField
        val shownAdKeys = HashSet<String>()
        @JvmField
        val adStateByKey = HashMap<Int, Boolean>()
    }
}
