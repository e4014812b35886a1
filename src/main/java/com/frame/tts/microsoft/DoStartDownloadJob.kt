/*
 * Downloads each sentence of a paragraph in order in an IO coroutine and queues its cached audio
 * on VoicePlayer. It then polls the queue size and, once the queue holds ten or fewer items, asks
 * for the chapter after the last downloaded one and cancels itself. Every job is added to the
 * downloader's jobs, so cancelAll can stop both the download and polling phases.
 */
package com.frame.tts.microsoft

import unnamed.VoicePlayer
import com.frame.tts.engine.Logger
import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.VoiceEngine
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

internal fun MSVoiceDownloader.doStartDownload(paragraph: List<SpeechData>) {
    val job = VoiceEngine.launchIO {
        for (item in paragraph) {
            ensureActive()
            var fetchData = download(item)
            // 下载失败时隔2s重试同一句
            while (fetchData.code != 0 && fetchData.msg != "empty") {
                // Any failure except msg "empty" retries the same sentence every 2 s until it
                // succeeds, and ensureActive after the delay ends the loop once the job is
                // cancelled.
                Logger.TtsLog.log(manager, "任务下载失败，2s后重试：${item.getContent()}")
                delay(2 * 1000)
                ensureActive()
                fetchData = download(item)
            }
            // Reaching here with a non-zero code means msg was "empty", so the sentence is
            // skipped.
            if (fetchData.code != 0) {
                Logger.TtsLog.log(manager, "当前句子没有发音: ${item.getContent()}")
                continue
            }
            currentIndex = item.chapterPosition
            val speed = manager.getEngineConfig().getSpeed()
            val speaker = manager.getVoiceSpeaker()?.value ?: continue
            item.msSpeed = speed.toString()
            item.msSpeakerName = speaker
            Logger.TtsLog.log(manager, "任务下载成功：${item.getContent()}, 下载使用音色: per[${speaker}], spd[${speed}]")
            if (VoicePlayer.onLog == null) {
                VoicePlayer.onLog = { Logger.TtsLog.log(manager, it) }
            }
            VoicePlayer.enqueue(item, item.msCacheFile(isTempCache = false))
        }

        while (isActive) {
            // 预加载，使播放队列的数量基本保持在某个数量
            if (VoicePlayer.speechQueue.size <= 10) {
                Logger.TtsLog.log(manager, "开启预加载任务")
                // With currentIndex 4 this loads chapter 5; if no sentence succeeded, currentIndex
                // keeps its earlier value, for example -1, which gives 0.
                val loadPosition = currentIndex + 1
                synchronized(this@doStartDownload) {
                    loadNextChapter(loadPosition)
                }
                // 后续下载交给下一章的任务
                cancel()
            } else {
                delay(2000)
            }
        }
    }
    jobs.add(job)
}
