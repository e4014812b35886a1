/*
 * Loads the page list for one position at most once and starts a tracked download job for it.
 */
package com.frame.tts.baidu2

import com.frame.tts.engine.VoiceEngine

class LoadNextChapterCoroutine(private val downloader: BaiduHttpDownloader, private val position: Int) {

    suspend fun run() {
        // add returns false for a position already handled, so duplicates stop here. The lock is
        // the downloader monitor that cancelAll also uses.
        if (!synchronized(downloader) { downloader.loadedPositions.add(position) }) {
            return
        }

        if (VoiceEngine.pageLoader == null) {
            return
        }
        val list = VoiceEngine.pageLoader?.invoke(position) ?: return

        if (list.isNotEmpty()) {
            //开启新的下载任务
            downloader.manager.log("开启下一章下载任务")
            val job = VoiceEngine.launchIO { StartDownloadCoroutine(list, downloader).run(this) }
            downloader.jobs.add(job)
        }
    }
}
