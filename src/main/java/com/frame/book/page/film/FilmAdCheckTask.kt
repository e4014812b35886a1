/*
 * Decides, on each call, whether to show a reward video dialog for the current video. If
 * fdqEnabled is set and the user's uuid has no film ad log entries, the dialog shows at once.
 * Otherwise the tag is added to FilmAdTimer.shownAdKeys, which is shared across instances. A
 * dialog follows whenever that count reaches a multiple of intervalMinutes that is not yet in
 * adStateByKey.
 */
package com.frame.book.page.film

import com.frame.log.LogRegistry
import com.brivotor.frame.data.appDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.AppServices

/**
 * 检查是否需要为当前视频展示定时广告
 */
class FilmAdCheckTask(val timer: FilmAdTimer, val tag: String) {
    suspend operator fun invoke() {
        val uuid = AppServices.getUserCenterService().getUUID("def")
        // The log count is a database query, so it runs on the IO dispatcher.
        val needShow = withContext(Dispatchers.IO) {
            return@withContext timer.fdqEnabled && appDb.timerAdLogDao.filmAdCount(uuid) == 0
        }

        if (needShow) {
            timer.showRewardVideoDialog(null)
        } else {
            // Counting stops here when timer ads are disabled or adType is 2.
            if (!timer.timerAdEnabled || timer.adType == 2) {
                return
            }

            // 1. 计数 +1
            LogRegistry.admobLogger.info("视频定时广告数量：添加视频(${tag}),1.当前数量${FilmAdTimer.shownAdKeys.size}")
            FilmAdTimer.shownAdKeys.add(tag)
            val currentAdCount = FilmAdTimer.shownAdKeys.size
            // 2. 检查是否需要显示广告
            if (currentAdCount > 0 && currentAdCount % timer.intervalMinutes == 0) {
                // 检查这个倍数是否已经展示过了
                if (!FilmAdTimer.adStateByKey.containsKey(currentAdCount)) {
                    LogRegistry.admobLogger.info("视频定时广告数量：添加视频(${tag}),1.需要显示广告")
                    timer.showRewardVideoDialog {
                        // The multiple is recorded only when showRewardVideoDialog runs this
                        // callback.
                        FilmAdTimer.adStateByKey[currentAdCount] = true
                    }
                }
            }
        }
    }
}
