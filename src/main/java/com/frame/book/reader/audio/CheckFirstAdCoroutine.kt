/*
 * Shows the reward video dialog only while the audio ad flag is set and the ad log has no audio
 * entry for the user's UUID.
 */
package com.frame.book.reader.audio

import com.brivotor.frame.data.getAppDb
import app.util2.AppServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend inline fun AudioAdTimer.checkFirst() {
    val uuid = AppServices.getUserCenterService().getUUID("def")
    //只在第一次播放时
    val shouldProceed = withContext(Dispatchers.IO) {
        if (AudioAdTimer.audioAdFdqEnabled && getAppDb().timerAdLogDao.audioAdCount(uuid) == 0) {
            true
        } else {
            false
        }
    }
    if (!shouldProceed) {
        return
    }

    showRewardVideoDialog(null)
}
