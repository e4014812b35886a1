package com.frame.tts.microsoft

import com.frame.tts.engine.Logger
import com.frame.tts.engine.VoiceEngine

internal fun MSVoiceDownloader.loadNextChapter(targetPosition: Int) {
    val job = VoiceEngine.launchIO {
        // loadedPositions prevents two jobs from downloading the same chapter; the check and add
        // run as one step while holding the downloader's lock, as cancelAll does.
        if (!synchronized(this@loadNextChapter) { loadedPositions.add(targetPosition) }) {
            return@launchIO
        }
        val loader = VoiceEngine.pageLoader ?: return@launchIO
        // A null loader or paragraph, or an empty paragraph, ends the chain without further
        // preloading.
        val paragraph = loader.invoke(targetPosition) ?: return@launchIO
        if (paragraph.isEmpty()) {
            return@launchIO
        }
        Logger.TtsLog.log(manager, "开启下一章下载任务")
        doStartDownload(paragraph)
    }
    jobs.add(job)
}
