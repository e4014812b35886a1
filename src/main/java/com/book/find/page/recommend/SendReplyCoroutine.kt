/*
 * Shows loading, sends the reply for recommendId, refreshes only on a non-null result, and then
 * hides loading.
 */
package com.book.find.page.recommend

import com.book.find.http.FindApi
import com.dorvilin.base.rxhttp.await.await

// 发送回复
suspend fun FragmentFindRecommendDetail.sendReplyCoroutine(commendId: String, content: String) {
    showLoading(true)
    val data = FindApi.sendReply(recommendId, commendId, content).await()
    if (data != null) { // 回复成功
        refreshData()
    }
    dismissLoading()
}
