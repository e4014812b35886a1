/*
 * Forwards download events to the listener of XUpdateManager.updateRequest. Progress, success and
 * error each post a Runnable to BaseApp's handler, so listener work runs on that handler's thread
 * and not on the downloader's thread.
 */
package com.dorvilin.base.update.proxy.impl

import androidx.camera.core.s_2
import app.xupdate.callback.UpdateCallback
import com.dorvilin.BaseApp
import app.xupdate.model.DownloadFile
import app.xupdate.XUpdateManager

class UpdateDownloader {

    /**
     * This is an inner class, so each instance needs an UpdateDownloader, as in
     * XUpdateManager.updateDownloader.DownloadCallback().
     */
    inner class DownloadCallback():UpdateCallback {

        /**
         * Last reported download progress, in percent.
         */
        var progress = 0

        /**
         * The download is about to start: the listener shows its progress.
         */
        fun onCheckStart() {
            XUpdateManager.updateRequest?.updateListener?.onStart()
        }

        override fun onProgress(downloadedBytes: Long, totalBytes: Long) {
            // ProgressNotifyTask compares against and then updates progress, so the listener hears
            // only of whole-percent changes.
            BaseApp.handler().post(ProgressNotifyTask(this, downloadedBytes, totalBytes))
        }

        override fun onSuccess(downloadEntity: DownloadFile) {
            BaseApp.handler().post(s_2(2, this, downloadEntity))
        }

        override fun onError(e: Throwable) {
            BaseApp.handler().post(ErrorNotifyTask(this, e))
        }
    }
}
