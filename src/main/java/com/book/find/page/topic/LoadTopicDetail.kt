/*
 * Fetches the topic detail for the view model's topicId and posts the favourite flag and topic
 * data into the view model. A null result leaves both values unchanged.
 */
package com.book.find.page.topic

import com.dorvilin.base.rxhttp.await.await
import com.book.find.http.FindApi

/**
 * 加载帖子详情
 */
class LoadTopicDetail(
    private val viewModel: TopicDetailViewModel
) {

    suspend operator fun invoke() {
        val topicId = viewModel.topicId
        // 请求失败时不做处理
        val result = FindApi.topicDetail(topicId).await { }
        result?.let {
            // 收藏状态
            viewModel.collectedState.postValue(it.isFav())
            // 帖子数据
            it.topicDetail?.let {
                viewModel.topicData.postValue(it)
            }
        }
    }

}
