/*
 * Pulls the text-to-speech configuration from the server and spreads it over several local stores.
 * If the request yields nothing, nothing changes. Otherwise it updates the offline download
 * address, replaces the Xunfei speaker list and saves its JSON, saves the Baidu offline voices,
 * then splits the merged online list into Baidu and Microsoft voices. Each section is skipped when
 * its list is absent.
 */
package com.frame.book.kit

import app.util.JsonUtils
import text.StringUtils
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.converter.DefaultConverters
import com.dorvilin.base.rxhttp.parse.ResponseParser
import com.dorvilin.base.rxhttp.parse.SimpleParser
import com.dorvilin.base.rxhttp.parse.toAwait
import com.frame.book.bean.TTSConfigData
import com.frame.plank.datastore.ApiConfig
import com.frame.tts.baidu.BaiduOfflineVoices
import com.frame.tts.baidu2.VoiceSpeakerCache
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.microsoft.MicrosoftVoiceCatalog
import com.frame.tts.xunfei.VoiceSpeakerList
import http.request.HttpMethod
import http.request.PostRequest

object TtsResourceSync {
    /**
     * 保存离线资源下载地址
     * 保存科大讯飞离线音色
     * 保存百度离线音色
     * 保存在线音色
     */
    suspend fun sync() {
        val url = androidx.camera.camera2.interop.i_2.a(ApiConfig.baseUrl(), "v3/config/get_ts_list", "url")
        val request = PostRequest(url, HttpMethod.POST)
        request.tag = StringUtils.UUID()
        request.setCacheTimeout(-1)
        val parser = object : SimpleParser<TTSConfigData>() {}
        parser.defaultConverter = DefaultConverters
        // A null result means the request produced no data, and the sync ends before any store is
        // touched.
        val scope = request.toAwait(parser).await {}
        if (scope == null) {
            return
        }
        if (scope.ttsConfig?.xunfeiOffline != null) {
            /**
             * 讯飞离线音色的下载地址有变化时保存
             */
            val downloadUrl = scope.ttsConfig.xunfeiOffline.downloadUrl ?: ""
            // The stored address is written only when it differs, so repeated syncs with the same
            // value leave it untouched.
            if (!StringUtils.isEqual(downloadUrl, ApiConfig.downloadUrl)) {
                ApiConfig.downloadUrl = downloadUrl
            }
        }
        val ttsList = scope.ttsList
        ttsList?.xunFeiVoiceList?.let {
            it.filter { r -> r.check() }.map { r -> r.voiceSpeaker }.apply {
                // Clearing and refilling happen while holding the VoiceSpeakerList lock, so code
                // that locks the same object never sees the half-empty list. The JSON copy is
                // written inside the same block.
                synchronized(VoiceSpeakerList) {
                    VoiceSpeakerList.speakers.clear()
                    VoiceSpeakerList.speakers.addAll(this)
                    VoiceEngine.config?.putString("XUN_FEI_TTS_LIST", JsonUtils.toJson(this))
                }
            }
        }
        ttsList?.baiduOfflineVoiceList?.let {
            it.filter { r -> r.check() }.map { r -> r.voiceSpeaker }.apply {
                BaiduOfflineVoices.saveVoices(this)
            }
        }

        // Sort values come from positions in the full merged list before filtering. If the third
        // entry is a Microsoft voice, it keeps sort 2 in its own list.
        ttsList?.mergeOnlineVoiceList?.forEachIndexed { index, r -> r.sort = index }
        val baiduList = ttsList?.mergeOnlineVoiceList?.filter { it.isBaidu }?.map { it.voiceSpeaker }
        if (!baiduList.isNullOrEmpty()) {
            VoiceSpeakerCache.saveVoiceList(baiduList)
        }
        val microsoftList = ttsList?.mergeOnlineVoiceList?.filter { it.isMicrosoft }?.map { it.voiceSpeaker }
        // An empty Baidu list only skips the Baidu save, while an empty Microsoft list ends the
        // method.
        if (microsoftList.isNullOrEmpty()) {
            return
        }
        MicrosoftVoiceCatalog.saveVoices(microsoftList)
    }
}
