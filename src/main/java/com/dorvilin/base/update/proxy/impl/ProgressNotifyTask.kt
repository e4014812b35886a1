package com.dorvilin.base.update.proxy.impl

import kotlin.math.max
import app.xupdate.XUpdateManager

/**
 * A [Runnable] responsible for notifying the user interface about download
 * progress updates.
 *
 * This task receives the currently downloaded size and the total size in
 * bytes, both represented as [Long] values. It ensures that these sizes are
 * valid and calculates the download progress as a percentage of the total.
 * The calculated progress is then relayed to the update listener if it
 * exists and the progress has changed since the last notification.
 */
class ProgressNotifyTask(
    val owner: UpdateDownloader.DownloadCallback,
    val downloadSize: Long,
    val totalSize: Long
) : Runnable {

    override fun run() {
        val downloadSize = if (downloadSize < 0) 0L else downloadSize
        // The total is never below the downloaded size, so progress stays within 0..100. For
        // example, 50 of 200 bytes gives 25.
        val total = max(totalSize, downloadSize)
        val progress = (1f * downloadSize * 100 / total).toInt()
        // Notifies only when the whole percentage changes, which limits calls to the listener.
        if (owner.progress != progress) {
            XUpdateManager.updateRequest?.updateListener?.onProgressUpdate(downloadSize, total)
            owner.progress = progress
        }
    }
}
