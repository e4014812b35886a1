package com.book.find.page.topic

import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.parse.ParseUtils
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.frame.plank.bean.BookTopicDetailData
import com.frame.plank.datastore.ApiConfig
import http.request.HttpMethod
import http.request.PostRequest
import text.StringUtils

/**
 * 加载帖子详情
 */
class LoadTopicDetail(
    private val viewModel: TopicDetailViewModel
) {

    /**
     * Reads topicId at call time; a null id is still sent, as an empty topic_id.
     */
    suspend operator fun invoke() {
        val topicId = viewModel.topicId
        val url = "${ApiConfig.baseUrl}v1/says/topic_detail"
        val request = PostRequest(url, HttpMethod.POST)
        request.tag = StringUtils.UUID()
        request.addParam("topic_id", topicId ?: "", false)
        val call = request.setCacheTimeout(-1)
        // 请求失败时不做处理
        val result = ParseUtils.toAwait(call, asSimpleClass<BookTopicDetailData>()).await { }
        // A null result leaves both LiveData values untouched, so earlier state stays on screen.
        result?.let {
            // 收藏状态
            viewModel.collectedState.postValue(it.isFav)
            // 帖子数据
            it.topicDetail?.let {
                // postValue is used because this runs in a coroutine that may be off the main
                // thread.
                viewModel.topicData.postValue(it)
            }
        }
    }

}
