/*
 * Builds the collected-content preview list for a user home page by calling five favourite
 * endpoints one after another and emitting the combined Items to the view model's itemsFlowAlt.
 * Each request suspends before the next starts, so item order follows call order: topics, the
 * first entry of each of two getCollectSays queries, a subject, then a subject article.
 */
package com.book.find.page.home

import com.book.find.http.FindApi
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.Items

class MyCollectPostCoroutine(private val viewModel: UserHomePageViewModel) {
    
    suspend fun load() {
        val items = Items()
        
        // 收藏话题预览
        FindApi.getCollectTopics().await {
        }?.topicList?.let { topicList ->
            if (topicList.isNotEmpty()) {
                // At most four topics go into one preview item; the true flag is passed here but
                // omitted for the topic preview on the send page.
                val previewItem = PreviewTopicItem(topicList.take(4), true)
                items.add(previewItem)
            }
        }
        
        // 收藏书单预览
        FindApi.getCollectSays(1, 3).await {
        }?.list?.firstOrNull()?.let {
            val collectSayItem = PreviewShuDanItem(it, true)
            items.add(collectSayItem)
        }
        
        // 收藏说说预览
        FindApi.getCollectSays(1, 2).await {
        }?.list?.firstOrNull()?.let {
            val collectSayItem = PreviewShuoShuoItem(it, true)
            items.add(collectSayItem)
        }
        
        // 收藏专栏预览
        FindApi.getMyFavSubjectList(1).await {
        }?.data?.firstOrNull()?.subject?.let {
            val previewItem = PreviewSubjectItem(it)
            items.add(previewItem)
        }
        
        // 收藏专栏文章预览
        FindApi.getMyFavSubjectArticleList(1).await {
        }?.data?.firstOrNull()?.subjectArticle?.let {
            val previewItem = PreviewSubjectArticleItem(it, true)
            items.add(previewItem)
        }
        
        // Emits once, after all requests; sections that produced nothing are simply absent, and an
        // empty Items is still emitted.
        viewModel.itemsFlowAlt.value.emit(items)
    }
}
