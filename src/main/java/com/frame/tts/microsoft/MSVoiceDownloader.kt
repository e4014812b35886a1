/*
 * Fetches speech audio for single sentences and holds the job pool and chapter set shared with the
 * download and preload tasks. download returns an existing non-empty cache file, or else requests
 * audio from MsTtsClient, writes it to a temp file and renames that file into the cache. cancelAll
 * runs under the instance lock, cancels every job and forgets the loaded chapters, so those
 * chapters can be fetched again.
 */
package com.frame.tts.microsoft

import app.util.FileUtils
import com.dorvilin.base.rxhttp.parse.toSpeechText
import com.frame.tts.engine.Logger
import com.frame.tts.engine.SpeechData
import kotlinx.coroutines.Job
import java.io.File
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList

internal class MSVoiceDownloader(internal val manager: OnJumpListener) {

    /**
     * 任务池
     */
    internal val jobs = CopyOnWriteArrayList<Job>()

    /**
     * A plain HashSet, so every access goes through this object's lock, as in cancelAll and
     * loadNextChapter.
     */
    internal val loadedPositions = HashSet<Int>()
    internal var currentIndex = -1

    internal suspend fun download(sentence: SpeechData): CommonResult<File> {
        val content = sentence.getContent().toSpeechText()
        // Failure default, returned unchanged when no speaker is set or when an exception is
        // caught.
        var ret = CommonResult<File>(code = -1, msg = null, data = null)
        val speed = manager.getEngineConfig().getSpeed()
        val speaker = manager.getVoiceSpeaker()?.value ?: return ret
        sentence.msSpeakerName = speaker
        sentence.msSpeed = speed.toString()
        val cacheFile = sentence.msCacheFile(false)
        if (!(cacheFile.exists() && cacheFile.length() > 0)) {
            val tempFile = sentence.msCacheFile(true)
            try {
                FileUtils.deleteRecursively(tempFile)
                FileUtils.createFile(cacheFile.absolutePath)
                val message = SsmlMessage(content, speaker, speed.toShort(), 100, 5)
                val remoteResult = MsTtsClient.request(message)
                val data = remoteResult.data
                ret = if (remoteResult.code != 0 || data == null) {
                    // A success code with no data is turned into -1, so callers never get code 0
                    // with null data.
                    CommonResult(code = if (remoteResult.code == 0) -1 else remoteResult.code, msg = remoteResult.msg, data = null)
                } else {
                    tempFile.writeBytes(data)
                    tempFile.renameTo(cacheFile)
                    when {
                        // A cache file that is still empty after the rename counts as a failure,
                        // and both files are removed.
                        cacheFile.length() > 0L -> {
                            CommonResult(code = 0, msg = null, data = cacheFile)
                        }
                        else -> {
                            FileUtils.deleteRecursively(cacheFile)
                            FileUtils.deleteRecursively(tempFile)
                            CommonResult(code = -1, msg = null, data = null)
                        }
                    }
                }
            } catch (e: Throwable) {
                Logger.TtsLog.log(manager, e.message ?: e.toString())
            }
        } else {
            ret = CommonResult(code = 0, msg = null, data = cacheFile)
        }
        return ret
    }

    @Synchronized
    fun cancelAll() {
        loadedPositions.clear()
        if (jobs.isNotEmpty()) {
            jobs.forEach { it.cancel() }
            jobs.clear()
            Logger.TtsLog.log(manager, "停止下载任务")
        }
    }

}
