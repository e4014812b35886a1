/*
 * Posts an item's text to the server's text2audio endpoint and stores the returned audio in the
 * item's cache file. StartDownloadCoroutine calls downloadMp3 and retries whenever it returns
 * false. LoadNextChapterCoroutine records handled positions here, and cancelAll shares this
 * object's monitor with it to cancel every tracked job.
 */
package com.frame.tts.baidu2

import app.util.AppChannel
import app.util.ContextUtils
import app.util.FileUtils
import app.util.JsonUtils
import app.util.ToastManager
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.parse.toAwait
import com.frame.plank.datastore.ApiConfig
import com.dorvilin.base.rxhttp.parse.ResponseParser
import com.frame.tts.engine.SpeechData
import text.StringUtils
import http.request.HttpMethod
import http.request.PostRequest
import kotlinx.coroutines.Job
import network.HttpClients
import java.net.URLEncoder
import java.util.Random
import okhttp3.Response
import java.util.concurrent.CopyOnWriteArrayList

class BaiduHttpDownloader(val manager: Baidu2VoiceManager) {

    /**
     * 下载任务管理
     */
    val jobs = CopyOnWriteArrayList<Job>()

    /**
     * Created on first use and sent as cuid, so every request from this instance carries the same
     * value.
     */
    private val terminalCode = lazy { StringUtils.UUID() }

    /**
     * 已处理下载的页面，防止重复处理
     */
    val loadedPositions = HashSet<Int>()

    /**
     * 用于管理上一章的下载任务
     */
    var currentIndex: Int = -1


    /**
     * Returns true only when a non-empty cache file exists or was just written. Missing speaker
     * data, an err_detail in the body, a failed status, an empty file or any thrown error yields
     * false.
     */
    suspend fun downloadMp3(speechData: SpeechData): Boolean {
        val content = URLEncoder.encode(speechData.getContent(), "UTF-8")
        val speed = manager.getSettings().getSpeed()
        val voiceSpeaker = manager.getSpeaker() ?: return false
        val per = voiceSpeaker.value ?: return false
        val path = voiceSpeaker.path ?: return false
        //记录音色配置
        speechData.baiduSpeakerName = per
        speechData.baiduSpeed = speed.toString()

        val file = speechData.baiduCacheFile(false)

        // A zero-length file is not treated as cached, so it is downloaded again.
        if (file.exists() && file.length() > 0) {
            //如果文件已存在，则直接播放
            return true
        }

        var mp3File = file
        val downloadFile = speechData.baiduCacheFile(true)

        try {
            // Bytes go to the temporary file first and are renamed onto the cache path only after
            // the checks below.
            FileUtils.deleteRecursively(downloadFile)
            FileUtils.createFile(file.absolutePath)
            val request = PostRequest(ApiConfig.baseUrl().trimEnd('/') + "/tts/baidu/text2audio", HttpMethod.POST)
            request.tag = StringUtils.UUID()
            request.addHeader("User-Agent", UserAgents.list[Random().nextInt(UserAgents.list.size)])
            request.addHeader("RXHTTP_IGNORE_LOG", "1")
            request.addParam("tex", content, false)
            val formRequest = request.addParam("spd", speed, false)
                .addParam("per", per, false)
                .addParam("cuid", terminalCode.value, false)
                .addParam("idx", "1", false)
                .addParam("vol", "5", false)
                .addParam("aue", "6", false)
                .addParam("pit", "3", false)
                .addParam("cod", "2", false)
                .addParam("lan", "zh", false)
                .addParam("ctp", "1", false)
                .addParam("pdt", path, false)
                .addParam("_res_tag", "audio", false)

            val client = HttpClients.okHttpClient()
            val response = formRequest.toAwait(object : ResponseParser<Response> { override fun onParse(response: Response): Response = response }, client)
                .await(IgnoreExceptionHandler)
            val bytes = response?.body?.bytes()
            if (null != bytes) {
                // The body is read as text only to look for err_detail. A non-empty value is shown
                // as a toast and ends the call; otherwise the same bytes are kept as audio.
                val timestr = String(bytes, Charsets.UTF_8)
                val errMsg = JsonUtils.optString(timestr, "err_detail")
                if (errMsg.isNotEmpty()) {
                    ToastManager.getInstance().showToast(0, errMsg)
                    return false
                }
                if (response?.isSuccessful != true) return false
                downloadFile.writeBytes(bytes)
                downloadFile.renameTo(mp3File)
                // A zero-length result removes both files and falls through to false.
                if (mp3File.length() <= 0) {
                    FileUtils.deleteRecursively(mp3File)
                    FileUtils.deleteRecursively(downloadFile)
                } else {
                    return true
                }
            }

        } catch (e: Throwable) {
            manager.log(e.stackTraceToString())
        }
        return false
    }

    /**
     * Uses the same monitor as the add in LoadNextChapterCoroutine, so cleared positions can be
     * loaded again afterwards.
     */
    @Synchronized
    fun cancelAll() {
        loadedPositions.clear()
        jobs.forEach {
            it.cancel()
        }
        jobs.clear()
    }
}
