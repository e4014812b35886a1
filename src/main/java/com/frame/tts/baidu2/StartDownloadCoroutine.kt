/*
 * Downloads each item of a list in order, retrying every failure after 2 seconds until it succeeds
 * or the scope is cancelled, then enqueues its cached file with VoicePlayer. Once the list is
 * done, it waits while more than ten items are queued, then starts loading the next position and
 * cancels its own scope.
 */
package com.frame.tts.baidu2

import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.VoiceEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import unnamed.VoicePlayer

class StartDownloadCoroutine(private val list: List<SpeechData>, private val downloader: BaiduHttpDownloader) {

    suspend fun run(scope: CoroutineScope) {
        for (speechData in list) {
            scope.ensureActive()
            var success = downloader.downloadMp3(speechData)
            while (!success) {
                downloader.manager.log("任务下载失败，2s后重试：" + speechData.getContent())
                delay(2000)
                scope.ensureActive()
                success = downloader.downloadMp3(speechData)
            }

            // currentIndex follows the last downloaded item, so the next load targets its
            // chapterPosition plus one, for example 4 then 5.
            downloader.currentIndex = speechData.chapterPosition
            val speed = downloader.manager.getSettings().getSpeed()
            // Without a speaker, the item is downloaded but never enqueued.
            val per = downloader.manager.getSpeaker()?.value ?: continue

            speechData.baiduSpeed = speed.toString()
            speechData.baiduSpeakerName = per
            downloader.manager.log(
                "任务下载成功：" + speechData.getContent() + ",下载使用音色：spd[" + speed + "],per[" + per + "]"
            )

            //尝试播放
            if (VoicePlayer.onLog == null) {
                VoicePlayer.onLog = LogToManagerLambda(downloader.manager)
            }
            VoicePlayer.enqueue(speechData, speechData.baiduCacheFile(false))
        }

        while (true) {
            if (!scope.isActive) {
                return
            }

            if (VoicePlayer.speechQueue.size <= 10) {
                downloader.manager.log("开启预加载任务")
                // Shadows the constructor downloader with the manager's current one, while
                // position is still read from the constructor's.
                val downloader = downloader.manager.downloader
                val position = this.downloader.currentIndex + 1
                //加载下一页列表
                synchronized(downloader) {
                    val job = VoiceEngine.launchIO {
                        LoadNextChapterCoroutine(downloader, position).run()
                    }
                    downloader.jobs.add(job)
                }
                // After cancelling, the isActive check at the top of the loop returns, so
                // preloading starts once per list.
                scope.cancel()
            } else {
                //暂停2s
                delay(2000)
            }
        }
    }
}
