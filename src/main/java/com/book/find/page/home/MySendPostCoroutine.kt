/*
 * Builds the published-content preview list for the home page of the user named by
 * viewModel.queryText and emits it through itemsFlow. Requests run in sequence, and the first
 * result of each is wrapped as a preview item in call order. The topic and subject-article
 * sections are fetched only when isMe reports that queryText is the current user; those two
 * endpoints take no user argument.
 */
package com.book.find.page.home

import com.book.find.http.FindApi
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.Items
import app.util2.AppServices

class MySendPostCoroutine(private val viewModel: UserHomePageViewModel) {
    
    suspend fun load() {
        val items = Items()
        
        // 话题预览 (仅本人主页显示)
        if (AppServices.getUserCenterService().isMe(viewModel.queryText)) {
            FindApi.getMySendTopics().await {
            }?.topicList?.let { topicList ->
                if (topicList.isNotEmpty()) {
                    val previewItem = PreviewTopicItem(topicList.take(4))
                    items.add(previewItem)
                }
            }
        }
        
        // 发布的书单预览
        FindApi.getMySendSays(3, 1, viewModel.queryText, 1).await {
        }?.list?.firstOrNull()?.let {
            val mySayItem = PreviewShuDanItem(it)
            items.add(mySayItem)
        }
        
        // 发布的书评预览
        FindApi.getMySendSays(1, 1, viewModel.queryText, 1).await {
        }?.list?.firstOrNull()?.let {
            val mySayItem = PreviewShuPingItem(it)
            items.add(mySayItem)
        }
        
        // 发布的说说预览
        FindApi.getMySendSays(2, 1, viewModel.queryText, 1).await {
        }?.list?.firstOrNull()?.let {
            val mySayItem = PreviewShuoShuoItem(it)
            items.add(mySayItem)
        }
        
        // 专栏文章发布预览 (仅本人主页显示)
        if (AppServices.getUserCenterService().isMe(viewModel.queryText)) {
            FindApi.getMySendSubjectArticleList(1).await {
            }?.data?.firstOrNull()?.let {
                // False is passed here, while the collect page passes true for its subject-article
                // preview.
                val previewItem = PreviewSubjectArticleItem(it, false)
                items.add(previewItem)
            }
        }
        
        // Emits even when every section is empty; this page uses itemsFlow while the collect page
        // uses itemsFlowAlt.
        viewModel.itemsFlow.value.emit(items)
    }
}
