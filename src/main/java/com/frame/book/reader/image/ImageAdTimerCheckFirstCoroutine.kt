/*
 * Shows the reward-video dialog only when fdqEnabled is set and the image-ad log has no rows for
 * the user's UUID, with the log read on the IO dispatcher.
 */
package com.frame.book.reader.image

import com.brivotor.frame.data.getAppDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.AppServices

suspend fun ImageAdTimer.checkFirst() {
    val uuid = AppServices.getUserCenterService().getUUID("def")
    val needShow = withContext(Dispatchers.IO) {
        //开关打开且还没有图片广告记录时才展示
        this@checkFirst.fdqEnabled && getAppDb().timerAdLogDao.imageAdCount(uuid) == 0
    }
    if (needShow) {
        showRewardVideoDialog(null)
    }
}
