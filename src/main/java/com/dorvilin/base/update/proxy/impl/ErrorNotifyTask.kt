package com.dorvilin.base.update.proxy.impl

import app.xupdate.model.UpdateError
import android.util.Log
import app.xupdate.XUpdateManager

/**
 * A [Runnable] that reports a failed download to the listener of the
 * current update request and then clears the update-in-progress flag.
 */
class ErrorNotifyTask(
    val owner: UpdateDownloader.DownloadCallback,
    val error: Throwable
) : Runnable {

    /**
     * Reports with code -999. The finally block clears initialized even if the listener throws, so
     * later checks are not blocked.
     */
    override fun run() {
        try {
            XUpdateManager.updateRequest?.updateListener?.let {
                val exception = UpdateError(error, -999)
                it.onFailure(exception)
            }
            XUpdateManager.logger.log("KitNotifyTask=onFailure")
        } catch (e: Exception) {
            e.printStackTrace()
            XUpdateManager.logger.log(Log.getStackTraceString(e))
        } finally {
            XUpdateManager.initialized = false
        }
    }
}
