/*
 * Saves the update strategy held in the view model's updateFlow to BookSourceStore. If the user is
 * logged in, it also posts that strategy's type to the update_info endpoint and suspends until the
 * request finishes. Logged-out users only get the local save.
 */
package com.frame.fengshen.fragment.source.list

import com.dorvilin.base.rxhttp.await.await
import com.frame.fengshen.http.DismissErrorHandler
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.BookSourceStore
import com.frame.plank.http.HttpClient
import http.request.HttpMethod
import http.request.PostRequest
import app.util2.AppServices
import text.StringUtils

/**
 * 保存更新设置
 */
class SaveUpdateSettingCoroutine(private val viewModel: SourceUpdateSettingViewModel) {

    suspend operator fun invoke() {
        val data = viewModel.updateFlow.value

        BookSourceStore.saveSourceUpdateStrategy(data)
        if(AppServices.getUserCenterService().isLogin()){
            // Reads updateFlow again instead of reusing data, so the value sent is whatever the
            // flow holds at this moment.
            val type = viewModel.updateFlow.value.type
            val url = ApiConfig.baseUrl() + "v1/my/update_info"
            val post = PostRequest(url, HttpMethod.POST)
            // Each request gets a fresh tag from StringUtils.UUID().
            post.tag = StringUtils.UUID()
            post.addParam("source_update", type, false)
            // Request errors go to DismissErrorHandler instead of being thrown here.
            HttpClient.toAwait(post).await(DismissErrorHandler)
        }
    }
}
